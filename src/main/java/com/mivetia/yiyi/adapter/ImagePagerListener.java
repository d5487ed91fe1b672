/*
 * Tap listener on a pager photo that finishes the adapter's activity, so a single tap on the full
 * image closes the viewer.
 */
package com.mivetia.yiyi.adapter;

import com.mivetia.yiyi.view.photoview.PhotoViewAttacher;

/**
 * 点击大图关闭页面
 */
final class ImagePagerListener implements PhotoViewAttacher.OnViewTapListener {
    private final ImagePagerAdapter adapter;

    ImagePagerListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap() {
        adapter.activity.finish();
    }
}
