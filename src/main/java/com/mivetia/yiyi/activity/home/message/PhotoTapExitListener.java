/*
 * Closes ScaleImageActivity when the photo view is tapped once.
 */
package com.mivetia.yiyi.activity.home.message;

import com.mivetia.yiyi.view.photoview.PhotoViewAttacher;

/** 点击图片退出页面的监听 **/

final class PhotoTapExitListener implements PhotoViewAttacher.OnViewTapListener {
    final ScaleImageActivity activity;

    PhotoTapExitListener(ScaleImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewTap() {
        activity.finish();
    }
}
