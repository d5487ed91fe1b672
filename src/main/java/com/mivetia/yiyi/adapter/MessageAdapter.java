/*
 * Binds chat messages from a database cursor into list rows. newView inflates a row and caches its
 * child views in a MessageViewHolder tag. bindView reads one cursor row's fromme, message_type,
 * message_content and receiver_id columns to fill that holder. The message type picks which of the
 * text, image or voice views is shown. The fromme flag picks the side, bubble background, text
 * colour, voice icon and which avatar is shown. The adapter starts without a cursor, so rows
 * appear only after a cursor is supplied.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;

/**
 * 聊天界面，消息列表Adapter
 */
public class MessageAdapter extends CursorAdapter {

    /**
     * Created once in the constructor and reused by newView for every row.
     */
    private LayoutInflater inflater;

    /** 封装资源*/
    private Resources resources;
    /**会话好友头像*/
    String partnerAvatarUrl;
    /** 会话好友昵称 */
    String partnerNickname;


    /**
     * Passes a null cursor with auto-requery on; the partner avatar and nickname stay fixed for
     * the adapter's lifetime and are used for every received message.
     */
    public MessageAdapter(Context context,String avatarUrl,String partnerNickname) {
        super(context, null, true);

        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.partnerAvatarUrl = avatarUrl;
        this.partnerNickname = partnerNickname;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The tag is the holder set in newView, so every view reaching here carries one.
        MessageViewHolder holder = (MessageViewHolder)view.getTag();

        // Only the value 1 counts as sent by the current user; any other value, including 0, is
        // drawn as a received message.
        int fromMe = cursor.getInt(cursor.getColumnIndex("fromme"));
        // The type is compared as text: "1" is text, "2" is image, "3" is voice, and any other
        // value leaves the three content views as the recycled row last had them.
        String messageType = cursor.getString(cursor.getColumnIndex("message_type"));
        String messageContent = cursor.getString(cursor.getColumnIndex("message_content"));
        String receiverId = cursor.getString(cursor.getColumnIndex("receiver_id"));

        // 设置信息
        if (TextUtils.equals(messageType, "1")) {// 文字
           holder.content.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.voice.setVisibility(View.GONE);

            holder.content.setText(messageContent);
            // Drops any bitmap left from an image message previously bound to this recycled row.
            holder.image.setImageBitmap(null);
        } else if(TextUtils.equals(messageType, "2")) {// 图片

            holder.content.setVisibility(View.GONE);
            holder.voice.setVisibility(View.GONE);
            // For image messages, message_content holds the image address, which the loader
            // fetches into the image view.
            holder.image.setVisibility(View.VISIBLE);

            // 加载图片
            ImageLoader.getInstance().displayImage(
                    messageContent,// 图片地址
                    holder.image // 图片显示
            );
        } else if(TextUtils.equals(messageType, "3")) {// 语音
            holder.content.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.voice.setVisibility(View.VISIBLE);

            // 清除图片
            holder.image.setImageBitmap(null);
        }

        // 通过布局重力值进行调整左右位置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
        // 设置信息
        if (fromMe == 1) {

            // 设置头像——自己
            holder.nickname.setVisibility(View.GONE);
            holder.myAvatar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the partner avatar's space reserved on the left.
            holder.avatar.setVisibility(View.INVISIBLE);

            // 设置背景
            holder.container.setBackgroundResource(R.drawable.replybox);

            // Colours come from the Resources captured in the constructor; sent bubbles use white
            // text, received ones black.
            holder.content.setTextColor(resources.getColor(R.color.white));

            holder.voice.setImageResource(R.drawable.ic_message_voice_from_me);

            // END moves the bubble to the trailing side for sent messages; the same params object
            // is changed in place and reapplied below.
            layoutParams.gravity = Gravity.END;
            // 加载图片-自己头像
            ImageLoader.getInstance().displayImage(
                    JApplication.getInstance().getUserData().getAvatarUrl(), // 原图地址
                    holder.myAvatar // 图片显示
            );
        } else {

            // The nickname is shown only on received messages, with the partner nickname given to
            // the constructor.
            holder.nickname.setVisibility(View.VISIBLE);
            holder.myAvatar.setVisibility(View.INVISIBLE);
            holder.avatar.setVisibility(View.VISIBLE);

            // 设置背景
            holder.container.setBackgroundResource(R.drawable.replybox_no_me);

            holder.content.setTextColor(resources.getColor(R.color.black));

            holder.voice.setImageResource(R.drawable.ic_message_voice);

            layoutParams.gravity = Gravity.START;
            // 加载图片-会话好友头像
            holder.nickname.setText(partnerNickname);
            ImageLoader.getInstance().displayImage(
                    partnerAvatarUrl, // 原图地址
                    holder.avatar // 图片显示
            );
        }
        // Reapplying the params makes the container lay out again with the new gravity; the cast
        // above requires the container's parent to be a LinearLayout.
        holder.container.setLayoutParams(layoutParams);


        // New listeners on each bind capture this row's type and content, so a recycled row never
        // acts on the message it showed before.
        holder.container.setOnClickListener(new MessageImageClickListener(this, messageType, messageContent));
        // The avatar click gets this message's receiver_id.
        holder.avatar.setOnClickListener(new MessageUserClickListener(this, receiverId));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        MessageViewHolder holder = new MessageViewHolder();

        // Inflating against the parent without attaching lets the list view attach the row itself
        // while the layout params still suit the parent.
        View view = inflater.inflate(R.layout.listitem_message, parent, false);

        // 设置信息位置
        holder.avatar = (ImageView) view.findViewById(R.id.ivMessageLogo);
        // 接收到的消息才有昵称
        holder.nickname = (TextView) view.findViewById(R.id.txt_message_nickname);
        holder.content = (TextView) view.findViewById(R.id.txt_message_text);
        holder.image = (ImageView) view.findViewById(R.id.img_message_image);

        // 设置我的
        holder.myAvatar = (ImageView) view.findViewById(R.id.ivMessageLogoFromMe);

        //设置信息容器
        holder.container = (FrameLayout) view.findViewById(R.id.view_message_container);
        // 语音
        holder.voice = (ImageView) view.findViewById(R.id.img_message_voice);

        // Storing the holder as the tag spares bindView from looking up child views on every bind.
        view.setTag(holder);
        return view;
    }

    /**
     * ViewHolder 辅助类
     */
    private static final class MessageViewHolder {
        ImageView avatar;// 头像
        TextView nickname;// 昵称
        TextView content;// 文字内容
        ImageView image;// 图片内容
        ImageView voice;// 声音内容
          /**
           * Its LinearLayout params gravity decides left or right placement.
           */
          FrameLayout container;// 容器-左右（是否自己）
        ImageView myAvatar;// 自己的头像
    }
}
