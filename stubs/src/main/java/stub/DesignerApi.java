/*
 * Part of the API stand-in (see ApiServer): designer certification, the service station, the
 * designer's services (categories, image uploads, the JSON-body save) and design orders.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stub.ApiServer.array;
import static stub.ApiServer.obj;
import static stub.ApiServer.page;

final class DesignerApi {
    private final ApiServer api;
    private final MineApi mine;

    private DesignerApi(ApiServer api, MineApi mine) {
        this.api = api;
        this.mine = mine;
    }

    static DesignerApi register(ApiServer api, MineApi mine) {
        DesignerApi designer = new DesignerApi(api, mine);
        api.route("certified/findDesigner", designer::findDesigner);
        api.route("certified/certifiedDesigner", designer::certify);
        api.route("designer/updateSiteInfo", designer::updateSite);
        api.route("services/getServiceList", designer::services);
        api.route("services/queryCategory", designer::categories);
        api.route("services/productDetail", designer::serviceDetail);
        api.route("services/updateImage", designer::uploadImage);
        api.route("services/deleteImage", designer::deleteImage);
        api.route("services/uploadServiceInfo", designer::saveService);
        api.route("getOrderList", designer::orders);
        api.route("operateOrder", designer::operate);
        return designer;
    }

    /** The designer entry of the signed-in user; a user who is no designer refuses. */
    private JSONObject ownStation(ApiServer.Request r) {
        JSONObject user = api.user(r);
        JSONObject station = api.find("designers", "userId", user.getString("userId"));
        if (station == null) {
            throw new ApiServer.Refused("403", "您还不是设计师");
        }
        return station;
    }

    /** A user's certification data: the designer's own, or what the user sent before. */
    private Object findDesigner(ApiServer.Request r) {
        JSONObject user = api.user(r);
        JSONObject station = api.find("designers", "userId", user.getString("userId"));
        JSONObject designer = station != null ? station : api.find("certifications", "userId", user.getString("userId"));
        if (designer == null) {
            return obj("designer", obj("nickname", user.get("nickname")));
        }
        // The certification fields only: the screen shows the user's own avatar.
        return obj("designer", obj("nickname", designer.get("nickname"), "servicePhone", designer.get("servicePhone"),
                "districtCode", designer.get("districtCode"), "shortName", designer.get("shortName"),
                "tag", designer.get("tag"), "imageUrls", designer.get("imageUrls")));
    }

    private Object certify(ApiServer.Request r) {
        JSONObject user = api.user(r);
        JSONObject request = obj("userId", user.get("userId"), "nickname", r.need("nickname"),
                "servicePhone", r.need("servicePhone"), "districtCode", r.need("districtCode"), "tag", r.need("tag"),
                "imageUrls", r.get("imageUrls"), "shortName", mine.districtName(r.need("districtCode")), "status", "审核中");
        JSONArray certifications = array(api.data, "certifications");
        certifications.removeIf(o -> user.getString("userId").equals(((JSONObject) o).getString("userId")));
        certifications.add(request);
        return request;
    }

    /** Changes the fields sent: siteName, servicePhone, siteNotice or districtCode. */
    private Object updateSite(ApiServer.Request r) {
        JSONObject station = ownStation(r);
        if (!station.getString("designerId").equals(r.need("designerId"))) {
            throw new ApiServer.Refused("403", "不能修改别人的小站");
        }
        for (String field : new String[]{"siteName", "servicePhone", "siteNotice"}) {
            if (r.get(field) != null) {
                station.put(field, r.get(field));
            }
        }
        if (r.get("districtCode") != null) {
            station.put("districtCode", r.get("districtCode"));
            station.put("designerArea", mine.districtShortName(r.get("districtCode")));
        }
        return station;
    }

    private Object services(ApiServer.Request r) {
        JSONArray services = new JSONArray();
        for (Object o : api.data.getJSONArray("products")) {
            JSONObject product = (JSONObject) o;
            if (r.need("designerId").equals(product.getString("designerId")) && "S".equals(product.getString("productType"))) {
                services.add(product);
            }
        }
        return obj("serviceList", services);
    }

    private Object categories(ApiServer.Request r) {
        JSONArray children = new JSONArray();
        for (Object o : api.data.getJSONArray("categories")) {
            if (r.need("parentId").equals(((JSONObject) o).getString("parentId"))) {
                children.add(o);
            }
        }
        return obj("pcchildrenList", children);
    }

    /** A service as the editor reads it: the base service (type 1) apart from the custom ones. */
    private Object serviceDetail(ApiServer.Request r) {
        JSONObject product = api.need("products", "productId", r.need("productId"));
        JSONArray images = new JSONArray();
        for (Object o : array(product, "images")) {
            JSONObject image = (JSONObject) o;
            images.add(obj("imageId", image.get("imageId"), "imageUrl", image.get("imageUrl"), "description", ""));
        }
        return obj("productId", product.get("productId"), "productName", product.get("productName"),
                "description", product.get("description"), "categoryId", product.get("catalogId"),
                "categoryName", product.get("catalogName"), "keywords", product.get("keywords"),
                "baseServiceInfo", product.get("baseServiceInfo"), "images", images,
                "customServiceInfo", array(product, "customServiceInfo"));
    }

    /**
     * Image type "S" is one of the station's introduction images: it is kept with the station.
     * Other images wait, with the station too, for the service that names their URLs.
     */
    private Object uploadImage(ApiServer.Request r) {
        JSONObject station = ownStation(r);
        byte[] image = r.files.get("serviceImage");
        if (image == null || image.length == 0) {
            throw new ApiServer.Refused("400", "缺少图片");
        }
        JSONObject stored = obj("imageId", String.valueOf(System.nanoTime()), "imageUrl", api.saveFile(image, ".jpg"), "description", "");
        array(station, "S".equals(r.get("imageType")) ? "images" : "uploads").add(stored);
        return stored;
    }

    /** Deletes the designer's image that the id names: a station image, an upload or a service's image. */
    private Object deleteImage(ApiServer.Request r) {
        JSONObject station = ownStation(r);
        String imageId = r.need("imageId");
        List<JSONArray> lists = new ArrayList<JSONArray>(Arrays.asList(array(station, "images"), array(station, "uploads")));
        for (Object o : api.data.getJSONArray("products")) {
            if (station.getString("designerId").equals(((JSONObject) o).getString("designerId"))) {
                lists.add(array((JSONObject) o, "images"));
            }
        }
        for (JSONArray images : lists) {
            if (images.removeIf(image -> imageId.equals(((JSONObject) image).getString("imageId")))) {
                return null;
            }
        }
        throw new ApiServer.Refused("404", "图片不存在");
    }

    /** The service wizard's save, sent as a JSON body whose appUser carries the token. */
    private Object saveService(ApiServer.Request r) {
        JSONObject body = JSON.parseObject(r.need("body"));
        ApiServer.Request owner = new ApiServer.Request();
        owner.params.put("uToken", body.getJSONObject("appUser").getString("uToken"));
        JSONObject station = ownStation(owner);
        JSONObject product = body.getJSONObject("appProduct");
        JSONArray serviceInfos = JSON.parseArray(product.getString("serviceInfos"));
        JSONObject base = null;
        JSONArray custom = new JSONArray();
        for (Object o : serviceInfos) {
            JSONObject info = (JSONObject) o;
            if ("1".equals(info.getString("serviceType"))) {
                base = info;
            } else {
                custom.add(info);
            }
        }
        if (base == null || product.getString("productName") == null) {
            throw new ApiServer.Refused("400", "服务信息不完整");
        }
        String productId = product.getString("productId");
        JSONObject saved = "-1".equals(productId) ? null : api.find("products", "productId", productId);
        if (saved == null) {
            // A new service waits for review before it is on sale.
            saved = obj("productId", String.valueOf(400 + api.data.getJSONArray("products").size()), "productType", "S",
                    "designerId", station.get("designerId"), "nickname", station.get("nickname"),
                    "avatarUrl", station.get("avatarUrl"), "siteName", station.get("siteName"),
                    "designerUserId", station.get("userId"), "statusValue", "审核中", "viewTimes", 0,
                    "comments", new JSONArray());
            api.data.getJSONArray("products").add(saved);
        }
        JSONObject category = api.find("categories", "categoryId", product.get("categoryId"));
        JSONArray images = new JSONArray();
        List<String> urls = Arrays.asList(product.getString("imageUrls").split(","));
        for (int i = 0; i < urls.size(); i++) {
            images.add(obj("imageId", saved.getString("productId") + "-" + (i + 1), "imageUrl", urls.get(i)));
        }
        saved.put("productName", product.get("productName"));
        saved.put("description", product.get("description"));
        saved.put("keywords", product.get("keywords"));
        saved.put("catalogId", product.get("categoryId"));
        saved.put("catalogName", category == null ? "" : category.get("categoryName"));
        saved.put("price", base.getDoubleValue("price"));
        saved.put("baseServiceInfo", base);
        saved.put("images", images);
        saved.put("customServiceInfo", custom);
        return obj("productId", saved.get("productId"));
    }

    private static final JSONObject STATUS_FILTERS = obj("1030", "103", "1040", "104", "1090", "108,109");

    /** The designer's orders in a tab (1000 all, 1030 to confirm, 1040 to deliver, 1090 done). */
    private Object orders(ApiServer.Request r) {
        JSONObject station = ownStation(r);
        String filter = STATUS_FILTERS.getString(r.need("orderStatus"));
        JSONArray orders = new JSONArray();
        for (Object o : array(api.data, "designOrders")) {
            JSONObject order = (JSONObject) o;
            boolean inTab = filter == null || Arrays.asList(filter.split(",")).contains(order.getString("orderStatus"));
            if (station.getString("designerId").equals(order.getString("designerId")) && inTab) {
                orders.add(order);
            }
        }
        return obj("orderList", page(orders, r.getInt("pageNo", 1), r.getInt("pageSize", 20)));
    }

    /** "C" accepts an order waiting for confirmation (103 to 104); "S" delivers it (104 to 108). */
    private Object operate(ApiServer.Request r) {
        JSONObject station = ownStation(r);
        JSONObject order = api.need("designOrders", "orderId", r.need("orderId"));
        if (!station.getString("designerId").equals(order.getString("designerId"))) {
            throw new ApiServer.Refused("403", "不是您的订单");
        }
        String operation = r.need("operation");
        if ("C".equals(operation) && "103".equals(order.getString("orderStatus"))) {
            order.put("orderStatus", "104");
        } else if ("S".equals(operation) && "104".equals(order.getString("orderStatus"))) {
            order.put("orderStatus", "108");
        } else {
            throw new ApiServer.Refused("400", "订单当前状态不能这样操作");
        }
        return order;
    }

    /** A design order as the detail screen reads it. */
    JSONObject orderDetail(JSONObject order) {
        JSONObject buyer = api.need("users", "userId", order.get("buyerId"));
        JSONObject station = api.need("designers", "designerId", order.get("designerId"));
        return obj("orderInfo", obj("orderId", order.get("orderId"), "createDate", order.getLongValue("orderDate"),
                        "orderType", "S", "status", order.get("orderStatus")),
                "buyerInfo", obj("nickname", buyer.get("nickname"), "avatar", buyer.get("avatarUrl"),
                        "userId", buyer.get("userId"), "mobilePhone", buyer.get("mobilePhone")),
                "designerInfo", obj("designerId", station.get("designerId"), "siteName", station.get("siteName"),
                        "nickname", station.get("nickname"), "designerUserId", station.get("userId")),
                "serviceList", order.get("serviceList"),
                "amountInfo", obj("totalAmount", order.getDoubleValue("orderAmount"), "days", order.getIntValue("days")));
    }
}
