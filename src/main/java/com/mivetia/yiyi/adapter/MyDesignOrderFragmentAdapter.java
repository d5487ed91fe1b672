/*
 * Supplies a view pager with four fixed tabs of designer orders, pairing each title with a
 * MyDesignOrderListFragment built once in the constructor from a status code.
 */
package com.mivetia.yiyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivetia.yiyi.activity.mine.designer.MyDesignOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyDesignOrderFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Titles and fragments share index order; getCount uses this array's length, so every title
     * needs a matching fragment.
     */
    private static final String titles[] = {"全部", "待确认", "待交付",
            "已完成"};

    private List<MyDesignOrderListFragment> fragments;

    public MyDesignOrderFragmentAdapter(FragmentManager fm) {
        super(fm);

        fragments = new ArrayList<MyDesignOrderListFragment>();

        // The codes are added in the same order as the titles, so position 0 gets 1000 and
        // position 3 gets 1090.
        fragments.add(MyDesignOrderListFragment.newInstance(1000));

        fragments.add(MyDesignOrderListFragment.newInstance(1030));

        fragments.add(MyDesignOrderListFragment.newInstance(1040));

        fragments.add(MyDesignOrderListFragment.newInstance(1090));
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the pre-built instance; FragmentPagerAdapter calls getItem only when the
        // fragment manager does not already hold a fragment for that position.
        return fragments.get(position);
    }

    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
