/*
 * Part of the API stand-in (see ApiServer): conversations between users. A message sent by one
 * user is seen by the other; text, image and voice messages; unread counts; history by page.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.ApiServer.array;
import static stub.ApiServer.obj;
import static stub.ApiServer.page;

final class MessageApi {
    private final ApiServer api;

    private MessageApi(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        MessageApi message = new MessageApi(api);
        api.route("message/getGroupList", message::groups);
        api.route("message/getIncrementMessage", message::increment);
        api.route("message/getChatList", message::chatList);
        api.route("message/sendMessage", r -> message.send(r, "1"));
        api.route("message/sendImageMessage", r -> message.send(r, "2"));
        api.route("message/sendVoiceMessage", r -> message.send(r, "3"));
        api.route("message/deleteGroup", message::deleteGroup);
    }

    private static String groupId(String a, String b) {
        return a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a;
    }

    /** The messages between me and the other user that I have not deleted, oldest first. */
    private List<JSONObject> conversation(String me, String other) {
        List<JSONObject> messages = new ArrayList<JSONObject>();
        for (Object o : array(api.data, "messages")) {
            JSONObject m = (JSONObject) o;
            boolean between = me.equals(m.getString("from")) && other.equals(m.getString("to"))
                    || other.equals(m.getString("from")) && me.equals(m.getString("to"));
            if (between && !array(m, "deletedFor").contains(me)) {
                messages.add(m);
            }
        }
        return messages;
    }

    /** A message as one side sees it; reading it marks it read when it was sent to me. */
    private static JSONObject view(JSONObject m, String me) {
        boolean fromMe = me.equals(m.getString("from"));
        if (!fromMe) {
            m.put("read", true);
        }
        return obj("messageId", m.get("messageId"), "content", m.get("content"), "messageType", m.get("messageType"),
                "receiverId", fromMe ? m.get("to") : m.get("from"), "fromMe", fromMe, "sendTime", m.get("sendTime"));
    }

    private Object groups(ApiServer.Request r) {
        String me = api.user(r).getString("userId");
        Map<String, List<JSONObject>> byOther = new LinkedHashMap<String, List<JSONObject>>();
        for (Object o : array(api.data, "messages")) {
            JSONObject m = (JSONObject) o;
            String other = me.equals(m.getString("from")) ? m.getString("to") : me.equals(m.getString("to")) ? m.getString("from") : null;
            if (other != null && !byOther.containsKey(other) && !conversation(me, other).isEmpty()) {
                byOther.put(other, conversation(me, other));
            }
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> entry : byOther.entrySet()) {
            List<JSONObject> messages = entry.getValue();
            JSONObject last = messages.get(messages.size() - 1);
            int unread = 0;
            for (JSONObject m : messages) {
                unread += me.equals(m.getString("to")) && !m.getBooleanValue("read") ? 1 : 0;
            }
            JSONObject other = api.need("users", "userId", entry.getKey());
            String type = last.getString("messageType");
            groups.add(obj("groupId", groupId(me, entry.getKey()), "receiverId", entry.getKey(),
                    "latestUpdateDate", last.get("sendTime"), "latestMessage",
                    "2".equals(type) ? "[图片]" : "3".equals(type) ? "[语音]" : last.get("content"),
                    "lastMessageId", last.get("messageId"), "newMessageNum", String.valueOf(unread),
                    "nickname", other.get("nickname"), "avatorUrl", other.get("avatarUrl")));
        }
        groups.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("latestUpdateDate"),
                ((JSONObject) a).getLongValue("latestUpdateDate")));
        return obj("groups", page(groups, r.getInt("pageNo", 1), r.getInt("pageSize", 30)));
    }

    /** The messages to me from the receiver that I have not read yet. */
    private Object increment(ApiServer.Request r) {
        String me = api.user(r).getString("userId");
        JSONArray messages = new JSONArray();
        for (JSONObject m : conversation(me, r.need("receiverId"))) {
            if (me.equals(m.getString("to")) && !m.getBooleanValue("read")) {
                messages.add(view(m, me));
            }
        }
        return obj("messages", messages);
    }

    /** History a page at a time: page 1 holds the newest messages. */
    private Object chatList(ApiServer.Request r) {
        String me = api.user(r).getString("userId");
        List<JSONObject> all = conversation(me, r.need("receiverId"));
        JSONArray newestFirst = new JSONArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            newestFirst.add(all.get(i));
        }
        JSONArray messages = new JSONArray();
        for (Object m : page(newestFirst, r.getInt("pageNo", 1), r.getInt("pageSize", 20))) {
            messages.add(view((JSONObject) m, me));
        }
        return obj("messages", messages);
    }

    /** Sends a text (type 1), image (2) or voice (3) message; answers with what is newer than maxId. */
    private Object send(ApiServer.Request r, String type) {
        String me = api.user(r).getString("userId");
        String receiverId = r.need("receiverId");
        api.need("users", "userId", receiverId);
        String content;
        if ("1".equals(type)) {
            content = r.need("message");
        } else if (r.files.containsKey("message")) {
            content = api.saveFile(r.files.get("message"), "2".equals(type) ? ".jpg" : ".amr");
        } else {
            throw new ApiServer.Refused("400", "缺少文件");
        }
        JSONArray all = array(api.data, "messages");
        long id = 1000;
        for (Object o : all) {
            id = Math.max(id, ((JSONObject) o).getLongValue("messageId"));
        }
        all.add(obj("messageId", String.valueOf(id + 1), "from", me, "to", receiverId, "messageType", type,
                "content", content, "sendTime", System.currentTimeMillis(), "read", false));
        long maxId = r.get("maxId") == null ? 0 : Long.parseLong(r.get("maxId"));
        JSONArray messages = new JSONArray();
        for (JSONObject m : conversation(me, receiverId)) {
            if (m.getLongValue("messageId") > maxId) {
                messages.add(view(m, me));
            }
        }
        return obj("messages", messages);
    }

    /** Hides a conversation's messages up to lastMessageId from me; the other side keeps them. */
    private Object deleteGroup(ApiServer.Request r) {
        String me = api.user(r).getString("userId");
        String[] pair = r.need("groupId").split("-");
        String other = me.equals(pair[0]) ? pair[1] : pair[0];
        long lastMessageId = Long.parseLong(r.need("lastMessageId"));
        for (JSONObject m : conversation(me, other)) {
            if (m.getLongValue("messageId") <= lastMessageId) {
                array(m, "deletedFor").add(me);
            }
        }
        return null;
    }
}
