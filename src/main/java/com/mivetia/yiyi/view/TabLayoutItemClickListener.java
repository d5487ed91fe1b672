/*
 * Handles a click on a TabLayout tab view by selecting the tab that view holds.
 */
package com.mivetia.yiyi.view;

import android.view.View;

import com.mivetia.yiyi.utils.LogUtils;

final class TabLayoutItemClickListener implements View.OnClickListener {

	final TabLayout tabLayout;
	
	TabLayoutItemClickListener(TabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view must be a TabLayout.TabView, or this cast throws ClassCastException.
		TabLayout.TabView tabView = (TabLayout.TabView) v;

		String message = "执行点击事件：" + tabView.getTab().getText();
		LogUtils.log();
		
		TabLayout.Tab tab = tabView.getTab();

		tab.select();
	}

}
