/*
 * Turns a tab click into a ViewPager page change, and reports a click on the tab that is already
 * current through the indicator's reselect listener, if one is set.
 */
package com.mivetia.yiyi.view;

import android.view.View;

final class TabPageIndicatorItemClickListener implements View.OnClickListener {

	final TabPageIndicator indicator;
	
	TabPageIndicatorItemClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void onClick(View v) {
		TabPageIndicator.TabPageIndicatorTabView tabView = (TabPageIndicator.TabPageIndicatorTabView) v;
		
		// Read before setCurrentItem so a repeat click on the showing tab can be told apart from a
		// switch; reading it afterwards would compare the new page with itself.
		final int oldSelected = indicator.viewPager.getCurrentItem();
		
		final int newSelected = tabView.getIndex();
		
		indicator.viewPager.setCurrentItem(newSelected);
		
		if (oldSelected == newSelected && indicator.tabReselectedListener != null) {
			TabPageIndicator.OnTabReselectedListener listener = indicator.tabReselectedListener;
			listener.onTabReselected(newSelected);
		}
	}

}
