/*
 * Lists past conversations from the local "session" content provider, newest first, through a
 * CursorLoader. Tapping a row opens MessageActivity with that row's receiverId, avatar and
 * nickname. Swiping reveals a delete item that posts "message/deleteGroup" as request 101. Only
 * when that response arrives is the local session row removed, using the receiverId remembered in
 * pendingReceiverId. The activity is registered with EventBus from onCreate to onDestroy.
 */
package com.mivetia.yiyi.activity.home.message;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.SessionListAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuCreator;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuListView;

import de.greenrobot.event.EventBus;

/**
 * 历史会话列表界面 以ListView的形式来列出用户已经浏览该应用的所有会话信息
 */
public class SessionActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
    private SessionListAdapter sessionAdapter;//列表布局适配器
    private SwipeMenuListView listView; //历史会话ListView
    /**
     * Written by each delete tap and read in onResult; a second delete before the first reply
     * overwrites it.
     */
    String pendingReceiverId; //待删除会话
    SwipeMenuCreator menuCreator;//会话删除 左划动画效果生成器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_session);
        //EventBus机制事件注册
        EventBus.getDefault().register(this);
        setTitle("消息列表");
        listView = (SwipeMenuListView) findViewById(android.R.id.list);
        listView.setEmptyView(findViewById(android.R.id.empty));
        //设置会话删除 左划动画
        menuCreator = new SessionSwipeMenuCreator(this);
        listView.setMenuCreator(menuCreator);
        //设置单击会话 查看聊天记录事件的监听器
        listView.setOnItemClickListener(this);
        //设置滑动菜单项点击事件的监听器
        listView.setOnMenuItemClickListener(this);
        sessionAdapter = new SessionListAdapter(context);
        listView.setAdapter(sessionAdapter);
        //加载session
        getSupportLoaderManager().initLoader(0, null, this);
    }

    //删除会话的监听器
    @Override
    public final boolean onMenuItemClick(int position, int index) {
        final Cursor cursor; // 待删除会话的游标
        // Index 0 is the single delete item that SessionSwipeMenuCreator adds for view type 0.
        switch (index) {
            case 0://如果删除一个会话
                cursor = sessionAdapter.getCursor();//会话数据库的游标
                // The shared adapter cursor is moved to the swiped row before the group_id,
                // last_messageid and receiverId columns are read.
                cursor.moveToPosition(position);
                String groupId = cursor.getString(cursor.getColumnIndex("group_id"));
                String messageId = cursor.getString(cursor.getColumnIndex("last_messageid"));
                pendingReceiverId = cursor.getString(cursor.getColumnIndex("receiverId"));
                //后台设置
                RequestParams params = new RequestParams();
                params.put("groupId", groupId);
                params.put("lastMessageId", messageId);
                //请求删除会话
                post("message/deleteGroup", params, BaseRespData.class, 101, true, "正在删除会话");
                break;
        }
        return false;
    }

    /**
     * 按消息时间倒序加载会话列表
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Uri uri = Uri.parse("content://com.mivetia.yiyi/session");
        // No selection, so every stored session is listed, ordered by message_time descending.
        return new CursorLoader(context, uri, null, null, null, "message_time DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        sessionAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        sessionAdapter.swapCursor(null);
    }

    //单击会话, 查看聊天记录
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = sessionAdapter.getCursor();
        // The row's columns are passed under the same extra keys that MessageActivity.onCreate
        // reads.
        cursor.moveToPosition(position);
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("designerUserId", cursor.getString(cursor.getColumnIndex("receiverId")));
        intent.putExtra("avatar", cursor.getString(cursor.getColumnIndex("avatar")));
        intent.putExtra("nickname", cursor.getString(cursor.getColumnIndex("nickname")));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(0);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final void onResult(int id, BaseRespData data) {
        super.onResult(id, data);
        // Request 101 here is the delete; the local row is removed only if a receiverId was
        // captured.
        if (id == 101 && !TextUtils.isEmpty(pendingReceiverId)) {
            //服务器删除成功后, 删除本地保存的会话
            Uri uri = Uri.parse("content://com.mivetia.yiyi/session");
            // Removes every session row with that receiverId; a change notification on this URI
            // makes the loader refresh the list.
            context.getContentResolver().delete(uri, "receiverId=?", new String[]{pendingReceiverId});
        }
    }

    /**
     * 接收EventBus事件
     */
    public void onEventMainThread(EventMessage message) {
        if (message.getCode() != 300) {
            message.getCode();
        }
    }
}
