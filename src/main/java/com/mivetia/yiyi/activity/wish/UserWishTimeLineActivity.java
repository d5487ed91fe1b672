/*
 * Shows the images of one wish list either as a timeline list or as a grid, switched from the
 * toolbar. onCreate needs a wishData extra, else it finishes; it requests
 * wishlist/<wishListId>/itemInfo with code 100. onResult parses pictureDetail.items, hands the
 * images to UserWishGroupTask together with this activity and adds them to the grid adapter.
 * Tapping a grid cell opens WishImagePagerActivity on the whole image list at that position.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.AppListAdapter;
import com.mivetia.yiyi.adapter.WishTimelineAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.WishData;
import com.mivetia.yiyi.model.WishImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 某用户心愿单时间线
 */
public class UserWishTimeLineActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener {
    private ListView wishListView;
    private GridView wishGridView;


    /**
     * Package-private and never filled in this class; UserWishGroupTask, which gets this activity,
     * is handed the images.
     */
    WishTimelineAdapter listAdapter;
    private AppListAdapter<WishImageInfo> gridAdapter;

    private int viewMode = 1;//1 显示时间线列表,2 显示网格

    private WishData wishData;

    public static void start(Context context, WishData wishData) {
        Intent intent = new Intent(context, UserWishTimeLineActivity.class);
        intent.putExtra("wishData", wishData);
        context.startActivity(intent);
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData respData) {
        super.onResult(requestCode, respData);

        if (requestCode == 100) {
            JSONObject object = JSON.parseObject(respData.data);
            // The same parsed list feeds both views: the task for the timeline and the grid
            // adapter directly.
            List<WishImageInfo> wishImageInfos = JSON.parseArray(object.getJSONObject("pictureDetail").getString("items"), WishImageInfo.class);

            new UserWishGroupTask(this, wishImageInfos).execute();

            gridAdapter.addItems(wishImageInfos);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_userwish_timeline);
        wishListView = (ListView) findViewById(R.id.wish_list);
        wishGridView = (GridView) findViewById(R.id.wish_grid);

        listAdapter = new WishTimelineAdapter(context, true);
        // The grid adapter also gets a reference to this activity.
        gridAdapter = new UserWishImageGridAdapter(this, context);


        wishListView.setAdapter(listAdapter);
        wishGridView.setAdapter(gridAdapter);
        toolbar.setOnMenuItemClickListener(this);

        wishGridView.setOnItemClickListener(this);

        if (getIntent().hasExtra("wishData")) {
            wishData = (WishData) getIntent().getSerializableExtra("wishData");
            setTitle(wishData.wishTitle);

            get(String.format("wishlist/%s/itemInfo", wishData.wishListId), null, BaseRespData.class, 100);
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wish_userwish, menu);

        // Mode 1 shows the grid icon and mode 2 the time icon; invalidateOptionsMenu after a
        // toggle runs this again.
        if (viewMode == 1) {

            MenuItem mi_viewMode = menu.findItem(R.id.action_wish_list);

            mi_viewMode.setIcon(R.drawable.grid);
        } else if (viewMode == 2) {

            MenuItem mi_viewMode = menu.findItem(R.id.action_wish_list);

            mi_viewMode.setIcon(R.drawable.time);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_wish_list) {
            if (viewMode == 1) {
                viewMode = 2;
            } else {
                viewMode = 1;
            }

            invalidateOptionsMenu();

            // Both views are filled from the same reply, so switching only swaps visibility and
            // needs no reload.
            if (viewMode == 1) {

                wishGridView.setVisibility(View.GONE);
                wishListView.setVisibility(View.VISIBLE);

            } else if (viewMode == 2) {
                wishListView.setVisibility(View.GONE);
                wishGridView.setVisibility(View.VISIBLE);

            }
        }
        // Returns true for every item, including ones other than action_wish_list.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, WishImagePagerActivity.class);
        intent.putExtra("position", position);
        // The whole grid list goes as one serializable extra with the tapped position, so the
        // pager can open at that image; isOthers is always true from this screen.
        intent.putExtra("list", (ArrayList) gridAdapter.getItems());
        intent.putExtra("isOthers", true);
        startActivity(intent);
    }
}
