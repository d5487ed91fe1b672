package com.mivetia.yiyi.activity.home.message;

import android.view.View;

final class ImageLoadListener implements com.nostra13.universalimageloader.core.e.a {
	final ScaleImageActivity activity;
	ImageLoadListener(ScaleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		// a() shows the progress bar and c() hides it. b() and d() leave it as it is.
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void b() {

	}

	@Override
	public final void c() {
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void d() {

	}
}
