/*
 * Pager adapter for the guide screens. It serves a fixed list of page views and gives each page a
 * click listener that holds this adapter.
 */
package com.mivetia.yiyi.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.GuideActivity;

import java.util.List;

/**
 * 引导页：点击任一页进入应用，与跳过相同
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final List<View> views;
    private final GuideActivity activity;

    public ViewPagerAdapter(List<View> views, GuideActivity activity, int tag) {
        this.views = views;
        this.activity = activity;
        for (View view : views) {
            view.setOnClickListener(new PagerClickListener(this));
        }
    }

    /**
     * 与“跳过”相同：从设置进入时关闭，否则进入首页
     */
    void onPageClick() {
        // performClick runs whatever listener the activity put on tvSkip, so a page click and the
        // skip button behave the same. The activity's layout must contain tvSkip.
        activity.findViewById(R.id.tvSkip).performClick();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns each page view as its own key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added when its page is instantiated and removed when it is destroyed. It
        // must not still have a parent when it is added again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
