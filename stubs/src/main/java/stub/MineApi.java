/*
 * Part of the API stand-in (see ApiServer): the signed-in user's account: log out, password,
 * feedback, avatar upload, profile edits, shipping addresses and the district list.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stub.ApiServer.array;
import static stub.ApiServer.obj;

final class MineApi {
    private final ApiServer api;

    private MineApi(ApiServer api) {
        this.api = api;
    }

    static MineApi register(ApiServer api) {
        MineApi mine = new MineApi(api);
        api.route("logout", mine::logout);
        api.route("user/resetPassword", mine::resetPassword);
        api.route("user/feedback", mine::feedback);
        api.route("user/updateAvatar", mine::updateAvatar);
        api.route("user/editUser", mine::editUser);
        api.route("user/getAddressList", mine::addresses);
        api.route("user/addAddressInfo", mine::addAddress);
        api.route("user/updateAddressInfo", mine::updateAddress);
        api.route("user/deleteAddressInfo", mine::deleteAddress);
        return mine;
    }

    /** Logging out makes the token stale: the next login hands out a new one. */
    private Object logout(ApiServer.Request r) {
        JSONObject user = api.user(r);
        user.put("uToken", "token-" + user.getString("userId") + "-" + System.nanoTime());
        return null;
    }

    private Object resetPassword(ApiServer.Request r) {
        JSONObject user = api.user(r);
        if (!r.need("oldPassword").equals(user.getString("password"))) {
            throw new ApiServer.Refused("102", "原密码错误");
        }
        user.put("password", r.need("newPassword"));
        return null;
    }

    private Object feedback(ApiServer.Request r) {
        JSONObject feedback = obj("content", r.need("content"), "contactInfo", r.get("contactInfo"),
                "time", System.currentTimeMillis());
        array(api.data, "feedbacks").add(feedback);
        return feedback;
    }

    private Object updateAvatar(ApiServer.Request r) {
        JSONObject user = api.user(r);
        byte[] avatar = r.files.get("avatar");
        if (avatar == null || avatar.length == 0) {
            throw new ApiServer.Refused("400", "缺少头像");
        }
        user.put("avatarUrl", api.saveFile(avatar, ".jpg"));
        return obj("avatarUrl", user.get("avatarUrl"));
    }

    /** The district's full name, province first, from the district list. */
    String districtName(String code) {
        String name = districtName(api.data.getJSONArray("regions"), code, "", true);
        return name == null ? "" : name;
    }

    /** The district's own name, as the region pickers show it. */
    String districtShortName(String code) {
        String name = districtName(api.data.getJSONArray("regions"), code, "", false);
        return name == null ? "" : name;
    }

    private static String districtName(JSONArray regions, String code, String prefix, boolean full) {
        for (Object o : regions) {
            JSONObject region = (JSONObject) o;
            String name = (full ? prefix : "") + region.getString("districtName");
            if (region.getString("districtCode").equals(code)) {
                return name;
            }
            String child = districtName(array(region, "children"), code, name, full);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private Object editUser(ApiServer.Request r) {
        JSONObject user = api.user(r);
        for (String field : new String[]{"nickname", "gender", "introduction", "districtCode"}) {
            if (r.get(field) != null) {
                user.put(field, r.get(field));
            }
        }
        user.put("districtFullName", districtName(user.getString("districtCode")));
        return ApiServer.publicUser(user);
    }

    private JSONArray addressesOf(String userId) {
        JSONArray addresses = new JSONArray();
        for (Object o : array(api.data, "addresses")) {
            JSONObject address = (JSONObject) o;
            if (userId.equals(address.getString("userId"))) {
                address.put("districtFullName", districtName(address.getString("districtCode")));
                address.put("fullAddress", address.getString("districtFullName") + address.getString("address"));
                addresses.add(address);
            }
        }
        return addresses;
    }

    private Object addresses(ApiServer.Request r) {
        return obj("addressList", addressesOf(api.user(r).getString("userId")));
    }

    /** Fills an address from the request; a default address makes the user's others non-default. */
    private JSONObject fill(JSONObject address, ApiServer.Request r, String userId) {
        if (!PHONE.matcher(r.need("mobilePhone")).matches()) {
            throw new ApiServer.Refused("400", "手机号不正确");
        }
        address.put("consignee", r.need("consignee"));
        address.put("mobilePhone", r.need("mobilePhone"));
        address.put("districtCode", r.need("districtCode"));
        address.put("address", r.need("address"));
        if ("1".equals(r.get("defaultAddress"))) {
            for (Object o : addressesOf(userId)) {
                ((JSONObject) o).put("defaultAddress", "0");
            }
            address.put("defaultAddress", "1");
        }
        return address;
    }

    private static final java.util.regex.Pattern PHONE = java.util.regex.Pattern.compile("1\\d{10}");

    private Object addAddress(ApiServer.Request r) {
        String userId = api.user(r).getString("userId");
        JSONObject address = obj("addressId", String.valueOf(System.nanoTime()), "userId", userId, "defaultAddress", "0");
        fill(address, r, userId);
        array(api.data, "addresses").add(address);
        return address;
    }

    private JSONObject ownAddress(ApiServer.Request r) {
        JSONObject address = api.need("addresses", "addressId", r.need("addressId"));
        if (!api.user(r).getString("userId").equals(address.getString("userId"))) {
            throw new ApiServer.Refused("403", "不能修改别人的地址");
        }
        return address;
    }

    private Object updateAddress(ApiServer.Request r) {
        return fill(ownAddress(r), r, api.user(r).getString("userId"));
    }

    private Object deleteAddress(ApiServer.Request r) {
        array(api.data, "addresses").remove(ownAddress(r));
        return null;
    }
}
