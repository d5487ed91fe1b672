/*
 * Builds one creative-category page per RecommendListData entry. Each page is a new
 * OriginalityFragment given the entry's catalogId, and the entry's catalogName is its tab title.
 */
package com.mivetia.yiyi.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivetia.yiyi.activity.home.originality.OriginalityFragment;
import com.mivetia.yiyi.model.RecommendListData;

import java.util.List;

/**
 * 创意Adapter
 */
public class OriginalityAdapter extends FragmentPagerAdapter {

	private List<RecommendListData> catalogs;

	public OriginalityAdapter(FragmentManager fm, List<RecommendListData> catalogs) {
		super(fm);

		// Keeps the caller's list reference, so the page count follows the list's size when
		// getCount is called.
		this.catalogs = catalogs;
	}

	@Override
	public int getCount() {
		return catalogs.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Creates a fresh fragment on each call; the pager's fragment manager keeps it for reuse
		// at that position.
		OriginalityFragment fr = new OriginalityFragment();
		Bundle args = new Bundle();
		// The fragment receives its category through the "catalogId" argument key.
		args.putString("catalogId", catalogs.get(position).catalogId);
		fr.setArguments(args);
		return fr;
	}

	public CharSequence getPageTitle(int position) {
		return catalogs.get(position).catalogName;
	}
}
