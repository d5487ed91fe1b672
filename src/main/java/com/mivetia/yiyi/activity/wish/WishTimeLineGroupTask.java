/*
 * Turns the wish list's images into per-day WishGroupInfo groups on a background thread and
 * appends them to WishTimeLineActivity's listAdapter, which onResult has already cleared. Only
 * adjacent items are merged, so the order of the server's list decides the grouping.
 */
package com.mivetia.yiyi.activity.wish;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivetia.yiyi.model.WishGroupInfo;
import com.mivetia.yiyi.model.WishImageInfo;
import com.mivetia.yiyi.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

final class WishTimeLineGroupTask extends AsyncTask {
    final WishTimeLineActivity activity;
    private final List imageList;

    WishTimeLineGroupTask(WishTimeLineActivity wishTimeLineActivity, List images) {
        super();
        activity = wishTimeLineActivity;
        imageList = images;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Null for a null or empty list, and addItems receives that null.
        ArrayList<WishGroupInfo> groups = null;
        if (imageList != null && !imageList.isEmpty()) {
            groups = new ArrayList<>();
            int size = imageList.size();
            WishGroupInfo wishGroupInfo = null;
            for (int i = 0; i < size; i++) {
                WishImageInfo wishImageInfo = (WishImageInfo) imageList.get(i);
                // Each group takes createOn from its first item. A later item joins only if its
                // formatDay string equals that of the item right before it; for example, days A,
                // A, B become [A, A] and [B].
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
        activity.listAdapter.addItems(list);
    }
}
