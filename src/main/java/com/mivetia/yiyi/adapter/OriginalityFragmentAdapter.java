/*
 * Supplies a view pager with four fixed tabs of creative orders, pairing each title with an
 * OriginalityListFragment built once in the constructor from a status code.
 */
package com.mivetia.yiyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivetia.yiyi.activity.mine.originalityorder.OriginalityListFragment;

import java.util.ArrayList;
import java.util.List;

public class OriginalityFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * Titles and fragments share index order; getCount uses this length, so each title needs a
	 * fragment at the same index.
	 */
	private static final String titles[] = { "全部", "待付款", "进行中",
			"已完成" };

	private List<OriginalityListFragment> fragments;

	public OriginalityFragmentAdapter(FragmentManager fm) {
		super(fm);

		fragments = new ArrayList<OriginalityListFragment>();

		// The codes follow the title order, so position 0 gets 1000 and position 3 gets 1090.
		fragments.add(OriginalityListFragment.newInstance(1000));

		fragments.add(OriginalityListFragment.newInstance(1010));

		fragments.add(OriginalityListFragment.newInstance(1020));

		fragments.add(OriginalityListFragment.newInstance(1090));
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the pre-built fragment for the position instead of creating a new one.
		return fragments.get(position);
	}

	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
