/*
 * Tap handler for a WishImageFragment's photo view; a tap toggles the bars only when the
 * fragment's activity is a WishImagePagerActivity and does nothing in any other host.
 */
package com.mivetia.yiyi.activity.wish;

import com.mivetia.yiyi.view.photoview.PhotoViewAttacher;

final class WishImageTapListener implements PhotoViewAttacher.OnViewTapListener
{
	final WishImageFragment fragment;

	WishImageTapListener(WishImageFragment wishImageFragment)
	{
		fragment = wishImageFragment;
	}

	@Override
	public final void onViewTap()
	{
		if (fragment.activity instanceof WishImagePagerActivity)
		{
			((WishImagePagerActivity) fragment.activity).toggleBars();
		}
	}
}
