/*
 * Fragment pager for wish images, backed directly by the caller's list. removeItem deletes from
 * that list and refreshes, so the page count follows the list.
 */
package com.mivetia.yiyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mivetia.yiyi.activity.wish.WishImageFragment;
import com.mivetia.yiyi.model.WishImageInfo;

import java.util.List;

/**
 * 心愿图片的翻页：使用页面的图片列表本身，删除后页面随之减少
 */
public class WishImageFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<WishImageInfo> images;

    public WishImageFragmentAdapter(FragmentManager fm, List<WishImageInfo> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return WishImageFragment.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page after notifyDataSetChanged. Without
        // it, the fragment for a removed image could stay at its old position.
        return POSITION_NONE;
    }

    public void removeItem(int position) {
        // The caller's list shrinks as well. position must be in range, or List.remove throws.
        images.remove(position);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return images.isEmpty();
    }
}
