/*
 * Supplies a view pager with five fixed tabs of service orders, pairing each title with a
 * ServiceListFragment built once in the constructor from a status code.
 */
package com.mivetia.yiyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivetia.yiyi.activity.mine.designorder.ServiceListFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * Titles and fragments share index order; getCount uses this length, so each title needs a
	 * fragment at the same index.
	 */
	private static final String titles[] = { "全部", "待付款", "待确认", "待交付",
			"已完成" };

	private List<ServiceListFragment> fragments;

	public ServiceFragmentAdapter(FragmentManager fm) {
		super(fm);

		fragments = new ArrayList<ServiceListFragment>();

		// The codes follow the title order, so position 0 gets 1000 and position 4 gets 1090.
		fragments.add(ServiceListFragment.newInstance(1000));

		fragments.add(ServiceListFragment.newInstance(1010));

		fragments.add(ServiceListFragment.newInstance(1030));

		fragments.add(ServiceListFragment.newInstance(1040));

		fragments.add(ServiceListFragment.newInstance(1090));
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
