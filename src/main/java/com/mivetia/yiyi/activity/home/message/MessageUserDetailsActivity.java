/*
 * Shows another user's public profile and a grid of their wish images, fetched once from
 * "wishlist/<userId>/simpleColumns" as request 100. The response's "user" object fills the avatar,
 * nickname, district and introduction views and replaces the grid's items. Tapping the wish header
 * or any grid cell opens UserWishListActivity for the same user. If the activity is started
 * without a "userId" extra, it closes itself.
 */
package com.mivetia.yiyi.activity.home.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.wish.UserWishListActivity;
import com.mivetia.yiyi.adapter.AppListAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.UserWishListInfo;

public class MessageUserDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String userId;
    private AppListAdapter<String> wishAdapter;
    private ImageView avatarView;
    private TextView nicknameView, districtView, introView;
    private GridView wishGrid;

    /**
     * Entry point that puts the id under the "userId" key that onCreate checks.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MessageUserDetailsActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_user_details);
        setTitle("详细资料");
        avatarView=(ImageView)findViewById(R.id.ivAvatarUrl);
        nicknameView = (TextView) findViewById(R.id.tvUserName);
        districtView = (TextView) findViewById(R.id.tvUserAddr);
        introView = (TextView) findViewById(R.id.tvUserRemark);
        wishGrid = (GridView) findViewById(R.id.gridView);
        // UserWishAdapter treats each item as an image URL string.
        wishAdapter = new UserWishAdapter(this, context);
        wishGrid.setAdapter(wishAdapter);
        findViewById(R.id.view_wishlist).setOnClickListener(this);
        //设置心愿列表的点击事件
        wishGrid.setOnItemClickListener(this);

        // Without the extra, no request is made and the screen closes.
        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
            get(String.format("wishlist/%s/simpleColumns", userId), null, BaseRespData.class, 100, true);
        } else {
            finish();
        }
    }

    @Override
    protected final void onResult(int id, BaseRespData data) {
        super.onResult(id, data);
        // A missing or empty body leaves the views untouched.
        if (id == 100 && data != null && !TextUtils.isEmpty(data.data)) {
            JSONObject object = JSON.parseObject(data.data);
            // The "user" object supplies avatar, nickname, district, introduction and wishColumns.
            UserWishListInfo user = JSON.parseObject(object.getString("user"), UserWishListInfo.class);
            ImageLoader.getInstance().displayImage(user.avatar, this.avatarView);
            nicknameView.setText(user.nickname);
            //地区
            districtView.setText(user.district);
            //简介
            introView.setText(user.introduction);
            // Clearing first makes a repeated response replace the grid instead of appending to
            // it.
            wishAdapter.clear();
            wishAdapter.addItems(user.wishColumns);
        }
    }

    /**
     * 点击“心愿”, 跳入UserWishList
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_wishlist) {
            // An empty grid makes the header tap do nothing.
            if (!wishAdapter.isEmpty()) {
                UserWishListActivity.start(context, userId);
            }
        }
    }

    //心愿列表点击事件的响应
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position is ignored; every cell opens the same full list.
        UserWishListActivity.start(context, userId);
    }
}
