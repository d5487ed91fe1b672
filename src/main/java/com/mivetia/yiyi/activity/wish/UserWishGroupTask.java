/*
 * Splits a list of WishImageInfo into WishGroupInfo day groups on an AsyncTask background thread,
 * then appends the groups to UserWishTimeLineActivity's listAdapter on the main thread. Each item
 * is compared only with the one before it, so the input must already be ordered by time for each
 * day to form a single group.
 */
package com.mivetia.yiyi.activity.wish;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivetia.yiyi.model.WishGroupInfo;
import com.mivetia.yiyi.model.WishImageInfo;
import com.mivetia.yiyi.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

final class UserWishGroupTask extends AsyncTask {
    final UserWishTimeLineActivity activity;
    private final List imageList;

    UserWishGroupTask(UserWishTimeLineActivity userWishTimeLineActivity, List images) {
        super();
        activity = userWishTimeLineActivity;
        imageList = images;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Stays null for a null or empty list, and onPostExecute passes that null on to addItems.
        ArrayList<WishGroupInfo> groups = null;
        if (imageList != null && !imageList.isEmpty()) {
            groups = new ArrayList<>();
            int size = imageList.size();
            WishGroupInfo wishGroupInfo = null;
            for (int i = 0; i < size; i++) {
                WishImageInfo wishImageInfo = (WishImageInfo) imageList.get(i);
                // A group starts at index 0 or when the formatted day differs from the previous
                // item's; for example, days A, A, B, A give the groups [A, A], [B], [A].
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
