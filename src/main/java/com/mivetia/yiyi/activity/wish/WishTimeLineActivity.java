/*
 * Shows the images of one wish list, the WishData passed as "data", either as a grid or as a
 * day-grouped list, switched by a toolbar item. requestWishDetail fetches the items under what
 * 100, and onResult fills gridAdapter directly and listAdapter through WishTimeLineGroupTask. Grid
 * cell 0 opens PickPhotoDialog; the picked or captured image is compressed and uploaded under what
 * 200, after which the detail is fetched again and event 302 is posted. Pull-to-refresh and event
 * 302 also re-fetch, and events 1111 and 2222 close the screen. EventBus registration in onCreate
 * is paired with the unregister in onDestroy.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.WishTimeLineGridAdapter;
import com.mivetia.yiyi.adapter.WishTimelineAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.WishData;
import com.mivetia.yiyi.model.WishImageInfo;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.ListUtils;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.PickPhotoDialog;
import com.mivetia.yiyi.view.refresh.PullToRefreshBase;
import com.mivetia.yiyi.view.refresh.PullToRefreshGridView;
import com.mivetia.yiyi.view.refresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class WishTimeLineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnLoadMoreListener {

    private PullToRefreshGridView gridView;
    private PullToRefreshListView listView;

    WishTimelineAdapter listAdapter;
    private WishTimeLineGridAdapter gridAdapter;
    private List<WishImageInfo> imageList;
    /**
     * 1 shows the list view and 2 the grid view; it starts on the grid.
     */
    private int viewMode = 2;

    /**
     * Set by WishPhotoPickListener before the camera opens, and saved and restored under "photo"
     * so it survives the activity being recreated while the camera is in front.
     */
    File photoFile;
    /**
     * Read from the Intent in onCreate; it must be present, because setTitle and every request
     * dereference it.
     */
    WishData wishData;

    /**
     * If the file is missing, the exception is only printed and the request is still sent without
     * a file part; the response comes back under what 200.
     */
    private void uploadImage(File file) {
        RequestParams params = new RequestParams();
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("wishListId", wishData.wishListId);
        post("wishlist/addWishListImg", params, BaseRespData.class, 200, true, "正在上传图片");
    }

    /**
     * The wish list id goes into the path; for example, id 7 requests "wishlist/7/itemInfo".
     */
    private void requestWishDetail() {
        get(String.format("wishlist/%s/itemInfo",wishData.wishListId), null, BaseRespData.class, 100);
    }

    private void switchViewMode() {
        if (viewMode == 1) {
            gridView.setVisibility(View.GONE);
            // The hidden view's adapter is detached, so only the visible view stays bound to its
            // adapter.
            gridView.setAdapter((ListAdapter) null);
            listView.setVisibility(View.VISIBLE);
            ((ListView) listView.getRefreshableView()).setAdapter(listAdapter);
        } else if (viewMode == 2) {
            listView.setVisibility(View.GONE);
            listView.setAdapter((ListAdapter) null);
            gridView.setVisibility(View.VISIBLE);
            gridView.getRefreshableView().setAdapter(gridAdapter);
        }
    }

    @Override
    protected final void onResult(int what, BaseRespData data) {
        super.onResult(what, data);
        switch (what) {
            case 100:
                // Both indicators are stopped because a refresh can be started from either view.
                listView.setRefreshing(false);
                gridView.setRefreshing(false);
                // Both adapters are cleared first, so a reload replaces the items instead of
                // appending duplicates.
                listAdapter.clear();
                gridAdapter.clear();
                // The items are nested as data.data, then "pictureDetail", then "items".
                imageList = JSON.parseArray(JSON.parseObject(data.data).getJSONObject("pictureDetail").getString("items"), WishImageInfo.class);
                // The list view is filled asynchronously by the group task, while the grid gets
                // the flat list right away.
                new WishTimeLineGroupTask(this, imageList).execute();
                gridAdapter.addItems(imageList);
                // hasMore is false when the wish list has no images.
                listView.setHasMore(ListUtils.isNotEmpty(imageList));
                gridView.setHasMore(ListUtils.isNotEmpty(imageList));
                break;
            case 200:
                requestWishDetail();
                EventBus.getDefault().post(new EventMessage(302, null));
                break;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_wish_list) {
            // Toggles between 1 and 2; invalidateOptionsMenu re-runs onCreateOptionsMenu so the
            // icon follows the mode.
            if (viewMode == 1) {
                viewMode = 2;
            } else {
                viewMode = 1;
            }
            invalidateOptionsMenu();
            switchViewMode();
        } else if (item.getItemId() == R.id.action_wish_setting) {
            startActivity(new Intent(context, EditWishActivity.class).putExtra("data", wishData));
        }
        return false;
    }

    @Override
    public final void onLoadMore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3021:
                    // The gallery Uri is turned into a file path and compressed; an empty result
                    // path means nothing is uploaded.
                    String pickedPhotoPath = ImageUtils.compressImage(ImageUtils.getPathFromUri(context, data.getData()), 70);
                    if (!TextUtils.isEmpty(pickedPhotoPath))
                        uploadImage(new File(pickedPhotoPath));
                    break;
                case 3022:
                    // photoFile can be null if no capture was started or the state was not
                    // restored, in which case nothing is uploaded.
                    if (photoFile != null) {
                        String capturedPhotoPath = ImageUtils.compressImage(photoFile.getAbsolutePath(), 70);
                        if (!TextUtils.isEmpty(capturedPhotoPath))
                            uploadImage(new File(capturedPhotoPath));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_wish_time_line);
        EventBus.getDefault().register(this);
        wishData = (WishData) getIntent().getSerializableExtra("data");
        setTitle(wishData.wishTitle);
        gridView = (PullToRefreshGridView) findViewById(R.id.grid_wish_time_line);
        listView = (PullToRefreshListView) findViewById(R.id.list_wish_time_line);
        toolbar.setOnMenuItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        gridView.setOnRefreshListener(this);
        gridView.setOnLoadMoreListener(this);
        gridView.setOnItemClickListener(this);
        listView.setOnItemClickListener(this);
        listAdapter = new WishTimelineAdapter(context, false);
        gridAdapter = new WishTimeLineGridAdapter(context);
        ((ListView) listView.getRefreshableView()).setDivider(new ColorDrawable(Color.TRANSPARENT));
        ((ListView) listView.getRefreshableView()).setDividerHeight((int) CommonUtils.dpToPx(5.0F));
        // Binds the default grid view before the first response arrives.
        switchViewMode();
        requestWishDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wish_time_line, menu);
        // The icon depends on the current viewMode, so each toggle shows a different icon.
        if (viewMode == 1) {
            menu.findItem(R.id.action_wish_list).setIcon(R.drawable.grid);
        } else if (viewMode == 2) {
            menu.findItem(R.id.action_wish_list).setIcon(R.drawable.time);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventMessage eventMessage) {
        // Codes 1111 and 2222 close this screen; 302 reloads it, including the 302 this activity
        // posts itself after an upload.
        if (eventMessage.getCode() == 1111 || eventMessage.getCode() == 2222) {
            finish();
        } else if (eventMessage.getCode() == 302) {
            requestWishDetail();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only grid taps are handled. isFastClick keeps a double tap from opening two
        // screens.
        if (parent == gridView.getRefreshableView() && !JApplication.isFastClick()) {
            // Grid cell 0 is the add-photo cell, so image cells are shifted by one; for example,
            // tapping cell 3 opens the pager at index 2.
            if (position == 0) {
                PickPhotoDialog.show(context, new WishPhotoPickListener(this));
            } else {
                Intent intent = new Intent(context, WishImagePagerActivity.class);
                intent.putExtra("position", position - 1);
                // The whole grid list is passed, so the pager can swipe through every image.
                intent.putExtra("list", (ArrayList) gridAdapter.getItems());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        requestWishDetail();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target file after recreation, so the 3022 result can still find the
        // photo.
        if (savedInstanceState != null)
            if (savedInstanceState.containsKey("photo")) {
                photoFile = new File(savedInstanceState.getString("photo"));
            }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null)
            outState.putString("photo", photoFile.getAbsolutePath());
    }

}
