/*
 * Builds day groups from one page of WishImageInfo off the main thread and appends them to
 * WishTimeLineFragment's listAdapter when it finishes. Each run groups only its own page, so a day
 * that spans two pages ends up as two groups in the adapter.
 */
package com.mivetia.yiyi.activity.wish;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivetia.yiyi.model.WishGroupInfo;
import com.mivetia.yiyi.model.WishImageInfo;
import com.mivetia.yiyi.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

final class WishFragmentGroupTask extends AsyncTask {
    final WishTimeLineFragment fragment;
    private final List imageList;

    WishFragmentGroupTask(WishTimeLineFragment wishTimeLineFragment, List images) {
        super();
        fragment = wishTimeLineFragment;
        imageList = images;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Remains null when the page is null or empty; onPostExecute still forwards it to
        // addItems.
        ArrayList<WishGroupInfo> groups = null;
        if (imageList != null && !imageList.isEmpty()) {
            groups = new ArrayList<>();
            int size = imageList.size();
            WishGroupInfo wishGroupInfo = null;
            for (int i = 0; i < size; i++) {
                WishImageInfo wishImageInfo = (WishImageInfo) imageList.get(i);
                // Day keys come from DateUtils.formatDay. Index 0 always opens a group, which is
                // why wishGroupInfo is set before the else branch uses it; for example, A, B, B
                // gives [A], [B, B].
                if (i == 0 || !TextUtils.equals(DateUtils.formatDay(wishImageInfo.createdOn), DateUtils.formatDay(((WishImageInfo) imageList.get(i - 1)).createdOn))) {
                    wishGroupInfo = new WishGroupInfo();
                    wishGroupInfo.createOn = wishImageInfo.createdOn;
                    wishGroupInfo.list = new ArrayList<>();
                    wishGroupInfo.list.add(wishImageInfo);
                    groups.add(wishGroupInfo);
                } else {
                    wishGroupInfo.list.add(wishImageInfo);
                }
            }
        }
        return groups;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        fragment.listAdapter.addItems(list);
    }
}
