/*
 * Part of the API stand-in (see ApiServer): wish lists, their images (uploads included), comments
 * and likes on an image, and a user's public wish columns.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stub.ApiServer.array;
import static stub.ApiServer.obj;
import static stub.ApiServer.page;

final class WishApi {
    private final ApiServer api;

    private WishApi(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        WishApi wish = new WishApi(api);
        api.route("wishlist/{userId}/getWishListInfo", wish::wishLists);
        api.route("wishlist/addWishListInfo", wish::saveList);
        api.route("wishlist/delWishListInfo", wish::deleteList);
        api.route("wishlist/{wishListId}/itemInfo", wish::items);
        api.route("wishlist/addWishListImg", wish::upload);
        api.route("wishlist/addToWishList", wish::addToList);
        api.route("wishlist/deleteFromWishList", wish::deleteItem);
        api.route("wishlist/imagelist", wish::imageList);
        api.route("wishlist/getWishlistItemComment", wish::comments);
        api.route("wishlist/addWishlistItemComment", wish::addComment);
        api.route("wishlist/clickLikeWishlistItem", wish::like);
        api.route("wishlist/{userId}/simpleColumns", wish::simpleColumns);
    }

    /** A list as the app reads it: cover, count and both spellings of its id and share flag. */
    private static JSONObject summary(JSONObject list) {
        JSONArray images = array(list, "images");
        return obj("wishListId", list.get("wishListId"), "wishlistId", list.get("wishListId"),
                "wishTitle", list.get("wishTitle"), "wishDescription", list.get("wishDescription"),
                "imageUrl", images.isEmpty() ? null : images.getJSONObject(0).get("imageUrl"),
                "imageNum", String.valueOf(images.size()), "shareable", list.getBooleanValue("shareable"),
                "isAuth", list.getBooleanValue("shareable") ? 1 : 0);
    }

    /** A user's lists: all of them for the owner, the shared ones for others. */
    private JSONArray listsOf(String userId, JSONObject viewer) {
        boolean owner = viewer != null && userId.equals(viewer.getString("userId"));
        JSONArray lists = new JSONArray();
        for (Object o : api.data.getJSONArray("wishLists")) {
            JSONObject list = (JSONObject) o;
            if (userId.equals(list.getString("userId")) && (owner || list.getBooleanValue("shareable"))) {
                lists.add(list);
            }
        }
        return lists;
    }

    private Object wishLists(ApiServer.Request r) {
        JSONArray summaries = new JSONArray();
        for (Object list : listsOf(r.need("userId"), api.optionalUser(r))) {
            summaries.add(summary((JSONObject) list));
        }
        return obj("wishLists", summaries);
    }

    /** The user's own list; another user's or a missing one refuses. */
    private JSONObject ownList(ApiServer.Request r) {
        JSONObject list = api.need("wishLists", "wishListId", r.need("wishListId"));
        if (!api.user(r).getString("userId").equals(list.getString("userId"))) {
            throw new ApiServer.Refused("403", "不能修改别人的心愿单");
        }
        return list;
    }

    /** wishListId "0" makes a new list; another id edits that list. */
    private Object saveList(ApiServer.Request r) {
        JSONObject user = api.user(r);
        JSONObject list;
        if ("0".equals(r.need("wishListId"))) {
            list = obj("wishListId", "wl" + System.nanoTime(), "userId", user.get("userId"), "images", new JSONArray());
            api.data.getJSONArray("wishLists").add(list);
        } else {
            list = ownList(r);
        }
        list.put("wishTitle", r.need("wishTitle"));
        list.put("wishDescription", r.need("wishDescription"));
        list.put("shareable", Boolean.parseBoolean(r.get("shareable")));
        return summary(list);
    }

    private Object deleteList(ApiServer.Request r) {
        api.data.getJSONArray("wishLists").remove(ownList(r));
        return null;
    }

    private Object items(ApiServer.Request r) {
        JSONObject list = api.need("wishLists", "wishListId", r.need("wishListId"));
        for (Object image : array(list, "images")) {
            ((JSONObject) image).put("wishlistId", list.get("wishListId"));
        }
        return obj("pictureDetail", obj("items", array(list, "images")));
    }

    private int nextItemId() {
        int max = 0;
        for (Object o : api.data.getJSONArray("wishLists")) {
            for (Object image : array((JSONObject) o, "images")) {
                max = Math.max(max, ((JSONObject) image).getIntValue("itemId"));
            }
        }
        return max + 1;
    }

    /** An image from a product carries its designer's avatar and nickname; an upload, the uploader's avatar. */
    private JSONObject addImage(JSONObject list, JSONObject user, String imageUrl, String productId, String designerId) {
        JSONObject designer = api.find("designers", "designerId", designerId);
        JSONObject image = obj("itemId", String.valueOf(nextItemId()), "wishlistId", list.get("wishListId"),
                "imageUrl", imageUrl, "productId", productId == null ? "0" : productId, "designerId", designerId,
                "avatarUrl", (designer != null ? designer : user).get("avatarUrl"),
                "designerNickname", designer != null ? designer.get("nickname") : "", "customTag", "", "description", "",
                "createdOn", System.currentTimeMillis(), "comments", new JSONArray(), "praises", new JSONArray());
        array(list, "images").add(0, image);
        return image;
    }

    /** A photo from the camera or gallery, uploaded as the file part. */
    private Object upload(ApiServer.Request r) {
        JSONObject list = ownList(r);
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) {
            throw new ApiServer.Refused("400", "缺少图片");
        }
        return addImage(list, api.user(r), api.saveFile(file, ".jpg"), null, null);
    }

    private Object addToList(ApiServer.Request r) {
        return addImage(ownList(r), api.user(r), r.need("imageUrl"), r.get("productId"), r.get("designerId"));
    }

    private Object deleteItem(ApiServer.Request r) {
        JSONArray images = array(ownList(r), "images");
        String itemId = r.need("itemId");
        if (!images.removeIf(o -> itemId.equals(((JSONObject) o).getString("itemId")))) {
            throw new ApiServer.Refused("404", "图片不在这个心愿单里");
        }
        return null;
    }

    /** Every image in the user's lists, newest first, a page at a time. */
    private Object imageList(ApiServer.Request r) {
        JSONArray images = new JSONArray();
        for (Object list : listsOf(api.user(r).getString("userId"), api.user(r))) {
            for (Object image : array((JSONObject) list, "images")) {
                ((JSONObject) image).put("wishlistId", ((JSONObject) list).get("wishListId"));
                images.add(image);
            }
        }
        images.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("createdOn"), ((JSONObject) a).getLongValue("createdOn")));
        return obj("pictureList", page(images, r.getInt("pageNo", 1), r.getInt("pageSize", 20)));
    }

    private JSONObject item(String itemId) {
        for (Object o : api.data.getJSONArray("wishLists")) {
            for (Object image : array((JSONObject) o, "images")) {
                if (itemId.equals(((JSONObject) image).getString("itemId"))) {
                    return (JSONObject) image;
                }
            }
        }
        throw new ApiServer.Refused("404", "图片不存在");
    }

    private Object comments(ApiServer.Request r) {
        JSONObject item = item(r.need("itemId"));
        return obj("itemPraiseAndComment", obj("itemId", item.getIntValue("itemId"), "avatarUrl", item.get("avatarUrl"),
                "description", item.get("description"), "designerNickname", item.get("designerNickname"),
                "praiseList", array(item, "praises"), "commentList", array(item, "comments")));
    }

    private Object addComment(ApiServer.Request r) {
        JSONObject user = api.user(r);
        JSONArray comments = array(item(r.need("itemId")), "comments");
        JSONObject comment = obj("commentId", comments.size() + 1, "commenterId", user.getIntValue("userId"),
                "content", r.need("content"), "createdOn", System.currentTimeMillis(),
                "nickname", user.get("nickname"), "avatarUrl", user.get("avatarUrl"));
        comments.add(comment);
        return comment;
    }

    /** like=true adds the user's like once; false takes it back. */
    private Object like(ApiServer.Request r) {
        JSONObject user = api.user(r);
        JSONArray praises = array(item(r.need("itemId")), "praises");
        int userId = user.getIntValue("userId");
        praises.removeIf(o -> ((JSONObject) o).getIntValue("praiserId") == userId);
        if (Boolean.parseBoolean(r.need("like"))) {
            praises.add(obj("praiseId", praises.size() + 1, "praiserId", userId,
                    "nickname", user.get("nickname"), "avatarUrl", user.get("avatarUrl")));
        }
        return obj("praiseNum", praises.size());
    }

    private Object simpleColumns(ApiServer.Request r) {
        JSONObject user = api.need("users", "userId", r.need("userId"));
        JSONArray columns = new JSONArray();
        for (Object list : listsOf(user.getString("userId"), null)) {
            JSONObject summary = summary((JSONObject) list);
            if (summary.get("imageUrl") != null) {
                columns.add(summary.get("imageUrl"));
            }
        }
        return obj("user", obj("userId", user.get("userId"), "nickname", user.get("nickname"),
                "avatar", user.get("avatarUrl"), "introduction", user.get("introduction"),
                "district", user.get("districtFullName"), "genger", user.get("gender"), "wishColumns", columns));
    }
}
