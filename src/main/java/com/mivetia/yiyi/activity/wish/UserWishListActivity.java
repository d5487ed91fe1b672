/*
 * Shows one user's wish lists in a grid and opens a list's timeline when a cell is tapped. start
 * puts the user id in the intent; onCreate finishes without it, otherwise it sets up the adapter
 * and requests wishlist/<userId>/getWishListInfo with code 100. onResult parses the wishLists
 * array from the reply and replaces the grid's items with it.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.UserWishGridAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.WishData;

import java.util.List;

/**
 * 某用户的心愿单列表
 */
public class UserWishListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserWishListActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    private GridView wishGrid;

    private String userId;
    private UserWishGridAdapter gridAdapter;

    @Override
    protected final void onResult(int requestCode, BaseRespData respData) {
        super.onResult(requestCode, respData);

        if (requestCode == 100) {
            // 加载心愿单列表数据
            JSONObject object = JSON.parseObject(respData.data);
            String wishLists = object.getString("wishLists");

            // Old items are dropped before the new ones are added, so a repeated reply does not
            // duplicate cells.
            if (gridAdapter.getCount() > 0) {
                gridAdapter.clear();
            }

            List<WishData> wishDatas = JSON.parseArray(wishLists, WishData.class);

            gridAdapter.addItems(wishDatas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_user_wishlist);
        setTitle("心愿单");

        wishGrid = (GridView) findViewById(R.id.grid_wish);
        // The empty view shows while the adapter has no items.
        wishGrid.setEmptyView(findViewById(android.R.id.empty));

        wishGrid.setOnItemClickListener(this);

        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
            // The adapter is created only when a user id is present; without one the screen
            // finishes and no request is made.
            gridAdapter = new UserWishGridAdapter(context);
            wishGrid.setAdapter(gridAdapter);

            get(String.format("wishlist/%s/getWishListInfo", userId), null, BaseRespData.class, 100, true);
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hands the tapped WishData on; the timeline screen loads its images by its wishListId.
        UserWishTimeLineActivity.start(context, (WishData) gridAdapter.getItem(position));
    }
}
