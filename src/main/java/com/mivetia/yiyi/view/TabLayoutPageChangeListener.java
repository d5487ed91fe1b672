/*
 * Keeps a TabLayout in step with a ViewPager: while pages scroll, the tab strip follows the page
 * index plus its fractional offset, and once a page is selected the tab at the same index is
 * selected.
 */
package com.mivetia.yiyi.view;

import android.support.v4.view.ViewPager;

/**
 * 实现OnPageChangeListener监听器接口
 *
 */
final class TabLayoutPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	
	final TabLayout tabLayout;
	
	private int scrollState;
	
	TabLayoutPageChangeListener(TabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		scrollState = state;
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Position 2 with offset 0.5, for example, means the pager is halfway from page 2 to page
		// 3.
		tabLayout.setScrollPosition(position, positionOffset);
	}
	
	@Override
	public final void onPageSelected(int position) {
		tabLayout.getTabAt(position).select();
	}
}
