package com.mivetia.yiyi.activity.wish;

import android.view.View;

/**
 * a() shows the fragment's progress bar and d() only hides it. b() and c() also hide it and call
 * update on the attacher.
 */
final class WishImageLoadListener implements com.nostra13.universalimageloader.core.e.a {
    final WishImageFragment fragment;

    WishImageLoadListener(WishImageFragment wishImageFragment) {
        fragment = wishImageFragment;
    }

    @Override
    public final void a() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b() {
        fragment.progressBar.setVisibility(View.GONE);
        // update is called after the bar is hidden so the attacher works from the drawable now in
        // the view.
        fragment.photoViewAttacher.update();
    }

    @Override
    public final void c() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.photoViewAttacher.update();
    }

    @Override
    public final void d() {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
