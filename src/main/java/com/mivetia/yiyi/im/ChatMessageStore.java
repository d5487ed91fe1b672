/*
 * Reads and writes chat messages through the app's content provider under the message path.
 * getLastMessageId finds the highest stored message_id for one receiver. saveMessages upserts a
 * batch for one receiver, keyed on message_id. Both methods are static and keep no state between
 * calls.
 */
package com.mivetia.yiyi.im;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.mivetia.yiyi.model.MessageInfo;

import java.util.List;

/**
 * 聊天消息仓库
 */
public final class ChatMessageStore {
    /**
     * Returns the highest message_id, compared as a number, of this receiver's messages. It
     * returns "0" when receiverId is empty, nothing matches, or the query throws; exceptions are
     * printed and swallowed.
     */
    public static String getLastMessageId(Context context, String receiverId) {
        String messageId = "0";
        if (TextUtils.isEmpty(receiverId)) {
            return messageId;
        }
        Cursor cur = null;
        try {
            // Casting message_id to an integer makes "10" sort above "9", which a text sort would
            // reverse; only the first row of the result is read.
            Uri uri = Uri.parse("content://com.mivetia.yiyi/message");
            cur = context.getContentResolver().query(uri, null,
                    "receiver_id=?",
                    new String[]{receiverId}, "CAST(message_id AS INTEGER) DESC");
            if (cur != null && cur.moveToFirst()) {
                messageId = cur.getString(cur.getColumnIndex("message_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return messageId;
    }

    /**
     * 保存消息
     */
    public static void saveMessages(Context context, String receiverId, List<MessageInfo> messageInfos) {
        // A null or empty batch returns before any provider call.
        if (messageInfos == null || messageInfos.isEmpty()) {
            return;
        }
        for (MessageInfo messageInfo : messageInfos) {
            // An empty receiverId skips every message, because it is checked inside the loop for
            // each entry; null entries are skipped one at a time.
            if (TextUtils.isEmpty(receiverId) || messageInfo == null) {
                continue;
            }
            Uri uri = Uri.parse("content://com.mivetia.yiyi/message");
            ContentValues contentValues = new ContentValues();
            contentValues.put("message_time", messageInfo.sendTime);
            contentValues.put("receiver_id", receiverId);
            contentValues.put("fromme", messageInfo.fromMe ? 1 : 0);
            contentValues.put("message_type", messageInfo.messageType);
            contentValues.put("message_id", messageInfo.messageId);
            contentValues.put("message_content", messageInfo.content);

            //创建游标对象
            Cursor cursor = context.getContentResolver().query(uri, null,
                    "message_id=?",
                    new String[]{messageInfo.messageId}, null);

            // The lookup uses message_id alone, not the receiver. A message_id already stored
            // under another receiver is therefore updated, and its receiver_id set to this
            // receiverId, rather than inserted twice.
            if (cursor.moveToNext()) {
                //messageId已存在则更新
                context.getContentResolver().update(uri, contentValues,
                        "message_id=?",
                        new String[]{messageInfo.messageId});
            } else {
                context.getContentResolver().insert(uri, contentValues);
            }
            cursor.close();
        }
    }
}
