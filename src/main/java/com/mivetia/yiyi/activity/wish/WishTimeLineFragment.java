/*
 * Paged, day-grouped timeline of the logged-in user's wish images. onRefresh asks for page 1 under
 * what 200 and onLoadMore for page pageNo + 1 under what 300, 20 images per page each time;
 * onResult hands each page to WishFragmentGroupTask, which appends groups to listAdapter. Events
 * 103 and 302 trigger autoRefresh, and 104 empties the list.
 */
package com.mivetia.yiyi.activity.wish;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseListFragment;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.adapter.WishTimelineAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.WishImageInfo;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.ListUtils;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WishTimeLineFragment extends BaseListFragment {

    /**
     * Created in onViewCreated; WishFragmentGroupTask appends to it when each page finishes
     * grouping.
     */
    WishTimelineAdapter listAdapter;

    /**
     * 200 is a refresh, which first empties the list, and 300 is a next page. Both parse
     * "pictureList" and hand it to the grouping task, which appends to the adapter.
     */
    @Override
    protected final void onResult(int what, BaseRespData data) {
        super.onResult(what, data);
        switch (what) {
            case 200:
                listAdapter.clear();
            // Case 200 has no break, so after clearing it runs the parse and grouping code of case
            // 300.
            case 300:
                List<WishImageInfo> imageList = JSON.parseArray(JSON.parseObject(data.data).getString("pictureList"), WishImageInfo.class);
                // Each page is grouped on its own, so a day split across two pages shows as two
                // groups.
                new WishFragmentGroupTask(this, imageList).execute();
                // An empty page sets hasMore to false, which ends further loading.
                getRefreshLayout().setHasMore(ListUtils.isNotEmpty(imageList));
                break;
        }
    }

    @Override
    public final void onLoadMore() {
        RequestParams requestParams = new RequestParams();
        // Uses the logged-in user's own wish list id.
        requestParams.put("wishListId", JApplication.getInstance().getUserData().getWishListId());
        // Requests the page after pageNo; with pageNo 1 this asks for page 2.
        requestParams.put("pageNo", pageNo + 1);
        requestParams.put("pageSize", 20);
        get("wishlist/imagelist", requestParams, BaseRespData.class, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage.getCode() == 103 || eventMessage.getCode() == 302) {
            autoRefresh();
        } else if (eventMessage.getCode() == 104) {
            // 104 clears the list without sending a new request.
            listAdapter.clear();
        }
    }

    @Override
    public void onRefresh() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("wishListId", JApplication.getInstance().getUserData().getWishListId());
        requestParams.put("pageNo", "1");
        requestParams.put("pageSize", 20);
        get("wishlist/imagelist", requestParams, BaseRespData.class, 200);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        listAdapter = new WishTimelineAdapter(context, false);
        getListView().setDivider(new ColorDrawable(Color.TRANSPARENT));
        getListView().setDividerHeight((int) CommonUtils.dpToPx(5.0F));
        setListAdapter(listAdapter);
        // Loads only when logged in, since both requests read the user's data for the wish list
        // id.
        if (app.isLogin()) {
            autoRefresh();
        }
    }
}
