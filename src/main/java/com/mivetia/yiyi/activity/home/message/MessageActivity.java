/*
 * Runs a one-to-one chat with a single peer, whose id comes from the "designerUserId" extra.
 * Messages are read from the local "message" content provider through a CursorLoader, and shown
 * oldest first in MessageAdapter. Outgoing text, image and voice messages are posted to the server
 * as request 101. Pulling down to refresh fetches a page of history as request 200. Both responses
 * are written into the local store through ChatMessageStore, which is how they reach the list. The
 * listener classes TextSendListener, VoiceRecordListener and PhotoPickListener call back into
 * sendMessage and the package-visible fields below.
 */
package com.mivetia.yiyi.activity.home.message;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.MessageAdapter;
import com.mivetia.yiyi.enums.ContentType;
import com.mivetia.yiyi.im.ChatMessageStore;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.MessageInfo;
import com.mivetia.yiyi.services.MessageService;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.utils.LogUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.PickPhotoDialog;
import com.mivetia.yiyi.view.message.MessageSendView;
import com.mivetia.yiyi.view.message.RecordVoiceView;
import com.mivetia.yiyi.view.refresh.PullToRefreshLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 聊天类型的activity, 承载多种类型的消息
 */
public class MessageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * receiverId is the peer's id and keys the service, the loader query, every request and every
     * local save.
     */
    private String receiverId, nickname;
    private String avatarUrl;
    private int pageNo;
    private ListView listView;
    private MessageAdapter chatAdapter; //列表adapter
    private PullToRefreshLayout refreshLayout;
    private Intent serviceIntent;//服务
    /**
     * Holds the next history page to request: the first refresh asks for pageNo 1, and each
     * request-200 response raises it, so the next pull asks for 2, then 3.
     */
    private AtomicInteger pageCounter = new AtomicInteger(1); //数据加载起始页
    /**
     * Set by PhotoPickListener before the camera opens, and kept across recreation by
     * onSave/onRestoreInstanceState, so the camera result branch can still find the file.
     */
    File photoFile; //相机拍摄文件存储
    RecordVoiceView voiceView; //录音指示窗口
    MessageSendView sendView;//消息发送布局
    /**
     * Set by VoiceRecordListener to the recording length after integer division by 1000.
     */
    long voiceDuration; // 语音时长

    public MessageActivity() {
        pageNo = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_message);
        nickname = getIntent().getStringExtra("nickname");
        setTitle(nickname);

        avatarUrl = getIntent().getStringExtra("avatar");//消息发送者头像
        receiverId = getIntent().getStringExtra("designerUserId");//消息发送者ID
        //初始化UI组件
        voiceView = (RecordVoiceView) findViewById(R.id.record_state_view);
        sendView = (MessageSendView) findViewById(R.id.chat_editor);
        listView = (ListView) findViewById(android.R.id.list);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.swipe_refresh);
        //判断自己是否发送给自己的消息
        if (TextUtils.equals(receiverId, app.getUserData().getUserId())) {
            showToast("您不能和自己聊天");
            finish();
        } else {
            //启动消息服务, 接收对方的消息
            LogUtils.log();
            // The service is told which peer to receive for through "extra_receiverid"; onDestroy
            // stops it only when this branch ran.
            serviceIntent = new Intent(context, MessageService.class);
            serviceIntent.putExtra("extra_receiverid", receiverId);
            startService(serviceIntent);
        }
        //设置单击图片事件的监听器, 弹出PickPhotoDialog
        findViewById(R.id.editor_more).setOnClickListener(this);
        //设置发送文本消息事件的监听
        sendView.setSendListener(new TextSendListener(this));
        //设置录音事件的监听器
        sendView.setRecordListener(new VoiceRecordListener(this));
        //设置拉动刷新监听器
        refreshLayout.setOnRefreshListener(this);
        //实例化聊天列表adapter
        chatAdapter = new MessageAdapter(context, avatarUrl, nickname);
        listView.setAdapter(chatAdapter);
        listView.setSelection(chatAdapter.getCount());//定位到列表最后一行
        //初始化loader加载数据
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /**
     * 发送消息到服务器
     */
    void sendMessage(ContentType contentType, String content) {
        // Null or empty content sends nothing, so an empty text box posts no request.
        if (!TextUtils.isEmpty(content)) {
            RequestParams params = new RequestParams();
            params.put("receiverId", receiverId);
            // Along with the content, the request carries the newest locally stored message id for
            // this peer; the response's "messages" array is saved in onResult.
            params.put("maxId", ChatMessageStore.getLastMessageId(context, receiverId));
            String router = "";
            switch (contentType) {
                case TEXT:
                    params.put("message", content);
                    router = "message/sendMessage";
                    break;
                case IMAGE:
                    // Image and audio upload the file itself; if the file cannot be found, the
                    // trace is printed and the request is still posted without a "message" field.
                    try {
                        params.put("message", new File(content));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    router = "message/sendImageMessage";
                    break;
                case AUDIO:
                    try {
                        params.put("message", new File(content));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    router = "message/sendVoiceMessage";
                    break;
            }
            // Request id 101 routes the response to the first branch of onResult.
            post(router, params, BaseRespData.class, 101, true);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects only rows whose receiver_id is this peer, ascending by message_time, so the
        // newest message ends up at the bottom; CursorLoader reloads when this URI is notified of
        // changes.
        Uri uri = Uri.parse("content://com.mivetia.yiyi/message");
        //指定条件查询 接受者为当前receiverId的信息
        return new CursorLoader(context, uri, null, "receiver_id=?", new String[]{receiverId},
                "message_time ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor hands over the loader-owned cursor without closing the old one, since the
        // loader manages cursor lifetimes.
        chatAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        chatAdapter.swapCursor(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResult(int id, BaseRespData data) {
        super.onResult(id, data);
        if (id == 101) {//发送消息反馈
            // The response body is JSON whose "messages" field holds an array of MessageInfo.
            JSONObject obj = JSON.parseObject(data.data);
            //解析返回的消息并保存在数据库
            List<MessageInfo> datalist = JSON.parseArray(obj.getString("messages"), MessageInfo.class);
            ChatMessageStore.saveMessages(context, receiverId, datalist);
            //发出消息, 通知刷新会话列表
            EventBus.getDefault().post(new EventMessage(300, null));
        } else if (id == 200) {//拉动刷新反馈
            // The page advances only when a response arrives, so a pull with no reply asks for the
            // same page again.
            pageCounter.incrementAndGet();//当前加载数据页码递增, 可以看出起始值为1
            refreshLayout.setRefreshing(false);

            JSONObject obj = JSON.parseObject(data.data);
            List<MessageInfo> datalist = JSON.parseArray(obj.getString("messages").toString(), MessageInfo.class);
            // The pulled page is stored locally instead of being put into the adapter directly;
            // the loader's cursor then shows it.
            ChatMessageStore.saveMessages(getApplicationContext(), receiverId, datalist);
        }
    }

    @Override
    public void onRefresh() {
        //发出get拉动刷新数据的请求
        RequestParams params = new RequestParams();
        params.put("receiverId", receiverId);
        // Twenty rows per page; with pageCounter at 3, this asks for rows of page 3.
        params.put("pageNo", pageCounter.intValue());
        params.put("pageSize", 20);
        get("message/getChatList", params, BaseRespData.class, 200);
    }

    @Override
    protected void onDestroy() {
        LogUtils.log();
        // serviceIntent is null when the chat was refused for the user's own id, so there is
        // nothing to stop.
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        // Loader 0 is the message query created in onCreate.
        getSupportLoaderManager().destroyLoader(0);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//结果返回成功
            String path = null;
            // 3022 is the camera branch and reads photoFile; 3021 is the gallery branch and
            // resolves the path from the returned URI. Both compress the image and send the result
            // as an IMAGE message.
            if (requestCode == 3022) {
                //拍照后, 获得保存此照片的路径再压缩图片 然后发送IMAGE类型的消息
                path = ImageUtils.compressImage(photoFile.getAbsolutePath(), 60);
                sendMessage(ContentType.IMAGE, path);
            } else if (requestCode == 3021) {
                //从相册中选取照片, 获得保存此照片的路径再压缩图片 然后发送IMAGE类型的消息
                path = ImageUtils.compressImage(ImageUtils.getPathFromUri(context, data.getData()), 60);
                sendMessage(ContentType.IMAGE, path);
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds photoFile from the saved path, so a camera result that arrives after the
        // activity is recreated still knows which file was written.
        if (savedInstanceState != null && savedInstanceState.containsKey("photo")) {
            photoFile = new File(savedInstanceState.getString("photo"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the path only when a photo has been started; otherwise the "photo" key is absent
        // and restore skips it.
        if (photoFile != null) {
            outState.putString("photo", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View v) {
        // editor_more is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.editor_more://弹出PickPhotoDialog, 选取图片, 的确定监听器为PhotoPickListener
                PickPhotoDialog.show(context, new PhotoPickListener(this));
                break;
        }
    }
}
