/*
 * Part of the API stand-in (see ApiServer): the home tab's topics and focus images, topic and
 * case details, likes, customisation requests, specials and search.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stub.ApiServer.array;
import static stub.ApiServer.obj;
import static stub.ApiServer.page;

final class HomeApi {
    private final ApiServer api;

    private HomeApi(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        HomeApi home = new HomeApi(api);
        api.route("homepage/getNewHomeInfo", home::homeInfo);
        api.route("topic/getTopicDetailsInfo", home::topicDetails);
        api.route("topic/clickSnspraise", home::like);
        api.route("topic/getCaseListByodesignerId", home::casesOfDesigner);
        api.route("case/getCaseDetailsInfo", home::caseDetails);
        api.route("case/messageBoard", home::messageBoard);
        api.route("specialTopics/{specialId}/topicInfo", home::specialInfo);
        api.route("specialTopics/{pageSize}/{pageNo}", home::specials);
        api.route("search/searchInfo", home::search);
    }

    private Object homeInfo(ApiServer.Request r) {
        return obj("topicList", page(api.data.getJSONArray("topics"), r.getInt("pageNo", 1), r.getInt("pageSize", 5)),
                "focusImages", api.data.getJSONArray("focusImages"));
    }

    /** A case as the app reads it, with its designer. */
    private JSONObject caseOf(String caseId) {
        JSONObject theCase = api.need("cases", "caseId", caseId).clone();
        theCase.put("designerData", api.find("caseDesigners", "odesignerId", theCase.get("odesignerId")));
        return theCase;
    }

    private Object topicDetails(ApiServer.Request r) {
        JSONObject topic = api.need("topics", "topicId", r.need("topicId"));
        JSONArray cases = new JSONArray();
        for (Object caseId : array(topic, "cases")) {
            JSONObject theCase = caseOf((String) caseId);
            JSONArray caseList = new JSONArray();
            caseList.add(theCase);
            cases.add(obj("odesigner", theCase.remove("designerData"), "caseLists", caseList));
        }
        JSONArray products = new JSONArray();
        for (Object productId : array(topic, "products")) {
            JSONObject product = api.need("products", "productId", productId);
            products.add(obj("productId", product.get("productId"), "productName", product.get("productName"),
                    "productDesc", product.get("description"), "priceDesc", "¥" + product.get("price"),
                    "imageUrl", product.getJSONArray("images").getJSONObject(0).get("imageUrl"),
                    "topicId", topic.get("topicId")));
        }
        int pageNo = r.getInt("pageNo", 1);
        int pageSize = r.getInt("pageSize", 10);
        return obj("topic", topic, "cases", page(cases, pageNo, pageSize),
                "topicProductList", page(products, pageNo, pageSize));
    }

    /** A like raises the topic's (objectType 2) or case's (3) count once per user. */
    private Object like(ApiServer.Request r) {
        boolean topic = "2".equals(r.need("objectType"));
        JSONObject target = topic ? api.need("topics", "topicId", r.need("param"))
                : api.need("cases", "caseId", r.need("param"));
        JSONArray likers = array(target, "likers");
        String liker = r.get("deviceId") + "/" + r.get("uToken");
        if (!likers.contains(liker)) {
            likers.add(liker);
            target.put("snspraiseNum", String.valueOf(target.getIntValue("snspraiseNum") + 1));
        }
        return obj("result", obj("snspraiseNum", target.getIntValue("snspraiseNum")));
    }

    private Object casesOfDesigner(ApiServer.Request r) {
        JSONArray cases = new JSONArray();
        for (Object o : api.data.getJSONArray("cases")) {
            JSONObject theCase = (JSONObject) o;
            if (r.need("odesignerId").equals(theCase.getString("odesignerId"))) {
                cases.add(caseOf(theCase.getString("caseId")));
            }
        }
        return obj("caseList", cases);
    }

    private Object caseDetails(ApiServer.Request r) {
        return obj("cases", caseOf(r.need("caseId")));
    }

    /** A customisation request for a product or case: kept with its contact. */
    private Object messageBoard(ApiServer.Request r) {
        JSONObject request = obj("ownerId", r.need("ownerId"), "contacts", r.need("contacts"),
                "contactName", r.need("contactName"), "contactDesc", r.need("contactDesc"),
                "userId", api.user(r).get("userId"));
        array(api.data, "demands").add(request);
        return obj("result", request);
    }

    private Object specialInfo(ApiServer.Request r) {
        return obj("topicInfo", api.need("specials", "specialtopicId", r.need("specialId")));
    }

    private Object specials(ApiServer.Request r) {
        return obj("topicPage", obj("list", page(api.data.getJSONArray("specials"),
                Integer.parseInt(r.need("pageNo")), Integer.parseInt(r.need("pageSize")))));
    }

    /** Topics and products whose names or texts hold the keyword. */
    private Object search(ApiServer.Request r) {
        String keyword = r.need("keyword");
        JSONArray topics = new JSONArray();
        for (Object o : api.data.getJSONArray("topics")) {
            JSONObject topic = (JSONObject) o;
            if ((topic.getString("topicTitle") + topic.getString("topicName") + topic.getString("comments")).contains(keyword)) {
                topics.add(topic);
            }
        }
        JSONArray products = new JSONArray();
        for (Object o : api.data.getJSONArray("products")) {
            JSONObject product = (JSONObject) o;
            if ((product.getString("productName") + product.getString("description")).contains(keyword)) {
                products.add(product);
            }
        }
        return obj("topicList", topics, "productList", products);
    }
}
