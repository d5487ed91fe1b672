/*
 * Declares the content provider for chat data through the simpleprovider library. The annotated
 * nested classes define a message table and a session table, with each column given as a constant
 * whose value is the column name. ChatMessageStore and SessionSaver reach these tables by the
 * paths "message" and "session" under the authority returned here. The keys they put into
 * ContentValues must match these column names.
 */
package com.mivetia.yiyi.im;

import de.triplet.simpleprovider.AbstractProvider;
import de.triplet.simpleprovider.Column;
import de.triplet.simpleprovider.Table;

/**
 * 消息与会话数据Provider
 */
public class ScheduleProvider extends AbstractProvider {
    /**
     * Returned to the library as the schema version; it is the value to raise when the table
     * definitions change.
     */
    private static final int SCHEMA_VERSION = 1;

    @Override
    protected String getAuthority() {
        return ProviderConstant.AUTHORITY;
    }

    @Override
    protected int getSchemaVersion() {
        return SCHEMA_VERSION;
    }

    @Table("message")
    public static class MessageTable {
        /**
         * _id is the integer primary key in both tables. Lookups use message_id or receiverId
         * instead, and neither carries a unique constraint here, so the savers query before they
         * insert.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String KEY_ID = "_id";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_FROMME = "fromme";
        @Column(Column.FieldType.INTEGER)
        public static final String KEY_MESSAGETYPE = "message_type";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_MESSAGE_ID = "message_id";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_MESSAGE_TIME = "message_time";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_RECEIVER_ID = "receiver_id";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_MESSAGE_CONTENT = "message_content";
    }

    @Table("session")
    public static class SessionTable {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String KEY_ID = "_id";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_RECEIVERID = "receiverId";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_MESSAGEID = "last_messageid";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_NICKNAME = "nickname";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_AVATAR = "avatar";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_MESSAGE = "message";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_MESSAGE_TIME = "message_time";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_NEWMESSAGENUM = "message_number";
        @Column(Column.FieldType.TEXT)
        public static final String KEY_GROUPID = "group_id";
    }
}
