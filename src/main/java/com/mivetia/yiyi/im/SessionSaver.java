/*
 * Upserts conversation summaries into the provider's session table, one row per receiverId. Each
 * entry is looked up by receiverId, then updated when a row exists or inserted otherwise. Null or
 * empty input returns at once, and null entries are skipped.
 */
package com.mivetia.yiyi.im;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.mivetia.yiyi.model.SessionInfo;

import java.util.List;

/**
 * 会话内容保存器
 */
public final class SessionSaver {
    public static void saveSessions(Context context, List<SessionInfo> sessionInfos) {
        if (sessionInfos == null || sessionInfos.isEmpty()) {
            return;
        }
        for (SessionInfo sessionInfo : sessionInfos) {
            if (sessionInfo == null) {
                continue;
            }
            //生成ContentValues对象
            Uri uri = Uri.parse("content://com.mivetia.yiyi/session");
            // Every field is written on both paths, so an update overwrites the whole stored
            // session, including the unread count in message_number and the group_id.
            ContentValues contentValues = new ContentValues();
            contentValues.put("last_messageid", sessionInfo.lastMessageId);
            contentValues.put("avatar", sessionInfo.avatorUrl);
            contentValues.put("message", sessionInfo.latestMessage);
            contentValues.put("message_time", sessionInfo.latestUpdateDate);
            contentValues.put("nickname", sessionInfo.nickname);
            contentValues.put("receiverId", sessionInfo.receiverId);
            contentValues.put("message_number", sessionInfo.newMessageNum);
            contentValues.put("group_id", sessionInfo.groupId);

            //创建游标对象
            Cursor cursor = context.getContentResolver().query(uri, null,
                    "receiverId=?",
                    new String[]{sessionInfo.receiverId}, null);

            // Only whether a first row exists matters. If a receiverId matches several rows, the
            // update changes all of them, since it uses the same selection.
            if (cursor.moveToNext()) {
                //receiverId已存在则更新
                context.getContentResolver().update(uri, contentValues,
                        "receiverId=?",
                        new String[]{sessionInfo.receiverId});
            } else {
                context.getContentResolver().insert(uri, contentValues);
            }
            cursor.close();
        }
    }
}
