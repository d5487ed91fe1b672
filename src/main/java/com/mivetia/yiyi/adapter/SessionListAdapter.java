/*
 * Binds chat sessions from a database cursor into list rows. newView inflates a row and caches its
 * child views in a SessionViewHolder tag. bindView reads the avatar, nickname, last message,
 * unread count and message time columns into that holder. The adapter starts without a cursor, so
 * rows appear only after a cursor is supplied.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.utils.DateUtils;

/**
 * 消息列表项
 */
public class SessionListAdapter extends CursorAdapter {

    private LayoutInflater inflater;

    public SessionListAdapter(Context context) {
        // Passes a null cursor with auto-requery on; rows appear once a cursor is supplied.
        super(context, null, true);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The tag is the holder set in newView, so every view reaching here carries one.
        SessionViewHolder holder = (SessionViewHolder) view.getTag();


        String avatarUrl = cursor.getString(cursor.getColumnIndex("avatar"));
        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        String content = cursor.getString(cursor.getColumnIndex("message"));
        // The count is read as an int and boxed; the comparison below unboxes it again.
        Integer unreadCount = cursor.getInt(cursor.getColumnIndex("message_number"));
        // The stored time is a long and is turned into display text by DateUtils.formatTime.
        long createTime = cursor.getLong(cursor.getColumnIndex("message_time"));

        // The avatar URL is loaded on every bind, replacing whatever picture the recycled row
        // held.
        ImageLoader.getInstance().displayImage(
                avatarUrl, // 原图的地址
                holder.avatar // 头像
        );
        holder.nickname.setText(nickname);
        holder.content.setText(content);
        holder.createTime.setText(DateUtils.formatTime(createTime));

        // 设置未查看消息的数量
        if (unreadCount > 0) {
            // A positive count shows the badge with its number, so 3 displays as "3".
            holder.unreadCount.setVisibility(View.VISIBLE);
            holder.unreadCount.setText(String.valueOf(unreadCount));
        } else {
            // Zero or a negative count hides the badge and frees its space.
            holder.unreadCount.setVisibility(View.GONE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        SessionViewHolder holder = new SessionViewHolder();

        // Inflating against the parent without attaching lets the list view attach the row while
        // the layout params still suit the parent.
        View view = inflater.inflate(R.layout.listitem_home_session, parent, false);

        // 设置信息
        holder.avatar = (ImageView) view.findViewById(R.id.img_session_image);
        holder.nickname = (TextView) view.findViewById(R.id.txt_session_nickname);
        holder.content = (TextView) view.findViewById(R.id.txt_session_content);
        holder.createTime = (TextView) view.findViewById(R.id.txt_session_createtime);
        holder.unreadCount = (TextView) view.findViewById(R.id.txt_session_msg_number);

        // Storing the holder as the tag spares bindView from looking up child views on every bind.
        view.setTag(holder);
        return view;
    }

    /**
     * ViewHolder 辅助类
     */
    private static final class SessionViewHolder {
        ImageView avatar;// 头像
        TextView nickname;// 昵称
        TextView content;// 内容
        TextView createTime;// 创建时间
        TextView unreadCount;// 未读消息数量
    }
}
