/*
 * Part of the API stand-in (see ApiServer): catalogs, services and products, stores and their
 * suppliers, design stations, product details, the cart count and order details.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stub.ApiServer.obj;
import static stub.ApiServer.page;

final class DiscoverApi {
    private final ApiServer api;

    private DiscoverApi(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        DiscoverApi discover = new DiscoverApi(api);
        api.route("product/getNewFoundInfo", r -> obj("serviceCatalogList", api.data.getJSONArray("catalogs")));
        api.route("product/getFoundInfo", r -> obj("productCatalogList", api.data.getJSONArray("productCatalogs"),
                "serviceCatalogList", api.data.getJSONArray("catalogs")));
        api.route("mall/{pageSize}/{pageNo}/suppliers", r -> obj("suppliers", page(api.data.getJSONArray("suppliers"),
                r.getInt("pageNo", 1), r.getInt("pageSize", 10))));
        api.route("getHomeInfo", discover::hotSale);
        api.route("services/serviceList", discover::serviceList);
        api.route("services/serviceContents", discover::serviceContents);
        api.route("product/shoppinginfo", discover::shoppingInfo);
        api.route("designer/getPersonalSiteInfo", discover::siteInfo);
        api.route("product/getProductDetail", discover::productDetail);
        api.route("ShoppingCart/cartInfo", discover::cartInfo);
    }

    /** Products of a catalog (or of any of its children), in the seed's order. */
    private JSONArray products(String catalogId, String productType) {
        JSONArray products = new JSONArray();
        for (Object o : api.data.getJSONArray("products")) {
            JSONObject product = (JSONObject) o;
            boolean inCatalog = catalogId == null || catalogId.equals(product.getString("catalogId"))
                    || catalogId.equals(String.valueOf(product.getIntValue("catalogId") / 10));
            if (inCatalog && (productType == null || productType.equals(product.getString("productType")))) {
                products.add(product);
            }
        }
        return products;
    }

    /** 因人而艺: every design service, most viewed first. */
    private Object hotSale(ApiServer.Request r) {
        JSONArray services = products(null, "S");
        services.sort((a, b) -> ((JSONObject) b).getIntValue("viewTimes") - ((JSONObject) a).getIntValue("viewTimes"));
        return obj("mainInfoList", page(services, r.getInt("pageNo", 1), r.getInt("pageSize", 10)));
    }

    private Object serviceList(ApiServer.Request r) {
        return obj("serviceList", page(products(r.need("catalogId"), "S"), r.getInt("pageNo", 1), r.getInt("pageSize", 20)));
    }

    /** The drawer of a catalog: its parent's child catalogs with their service counts. */
    private Object serviceContents(ApiServer.Request r) {
        String catalogId = r.need("catalogId");
        JSONArray screening = new JSONArray();
        for (Object o : api.data.getJSONArray("catalogs")) {
            JSONObject catalog = (JSONObject) o;
            JSONArray children = catalog.getJSONArray("children");
            boolean here = catalogId.equals(catalog.getString("catalogId"));
            for (Object c : children) {
                here |= catalogId.equals(((JSONObject) c).getString("catalogId"));
            }
            if (here) {
                for (Object c : children) {
                    JSONObject child = (JSONObject) c;
                    screening.add(obj("catalogId", child.getString("catalogId"), "catalogName", child.get("catalogName"),
                            "numProduct", products(child.getString("catalogId"), "S").size()));
                }
            }
        }
        return obj("screeningList", screening);
    }

    private Object shoppingInfo(ApiServer.Request r) {
        return obj("productList", page(products(r.need("catalogId"), null), r.getInt("pageNo", 1), r.getInt("pageSize", 10)));
    }

    private Object siteInfo(ApiServer.Request r) {
        JSONObject station = api.need("designers", "designerId", r.need("designerId")).clone();
        JSONArray services = new JSONArray();
        for (Object o : api.data.getJSONArray("products")) {
            if (station.getString("designerId").equals(((JSONObject) o).getString("designerId"))) {
                services.add(o);
            }
        }
        station.put("serviceList", page(services, r.getInt("pageNo", 1), r.getInt("pageSize", 10)));
        return obj("designerInfo", station);
    }

    private Object productDetail(ApiServer.Request r) {
        JSONObject product = api.need("products", "productId", r.need("productId"));
        product.put("viewTimes", product.getIntValue("viewTimes") + 1);
        return obj("product", product, "comments", product.getJSONArray("comments"));
    }

    private Object cartInfo(ApiServer.Request r) {
        JSONObject cart = api.find("carts", "userId", api.user(r).getString("userId"));
        return obj("cartInfo", cart == null ? obj("quantity", 0, "isEmpty", true) : cart);
    }
}
