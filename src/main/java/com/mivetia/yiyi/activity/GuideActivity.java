/*
 * Full-screen walkthrough that pages through five inflated guide layouts in a ViewPager, with a
 * row of five dots tracking the current page. The activity is its own page listener: each page
 * change restyles the dots and hides the skip text on the last page. The "tag" intent extra is
 * stored in launchTag and handed to both the pager adapter and the skip listener. When it is 1,
 * skipping just closes the guide; otherwise skipping records the guide as seen and opens
 * MainActivity.
 */
package com.mivetia.yiyi.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.utils.Log;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.ViewPagerAdapter;
import com.mivetia.yiyi.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private List<View> guideViews;
    private LinearLayout dotsLayout;
    /**
     * One dot per guide page; the fixed length of 5 matches the five views added in onCreate and
     * is also used to detect the last page.
     */
    private ImageView[] dots = null;
    /**
     * Scratch reference reused while building each dot; after initDots it points at the last dot.
     */
    private ImageView dot = null;
    private ViewPagerAdapter pagerAdapter;
    private TextView skipView;
    private ViewPager viewPager;
    /**
     * Value of the "tag" extra, 0 when absent; read by GuideSkipClickListener and passed to
     * ViewPagerAdapter.
     */
    int launchTag;
    SharedUtils guidePreferences;

    /**
     * Needs viewPager and dotsLayout already found, so it runs at the end of onCreate. The first
     * dot gets dotunselected and the rest dotselected, the same styling onPageSelected gives for
     * position 0. The dots get the page listener registered only here, so this method is what
     * wires onPageSelected to the pager.
     */
    private void initDots() {
        this.dots = new ImageView[5];
        int i = 0;
        while (i < this.dots.length) {
            this.dot = new ImageView(this);
            // This FrameLayout params object is replaced two lines later; only the LinearLayout
            // params with 15/5 margins stay on the dot.
            this.dot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(15, 5, 15, 5);
            this.dot.setLayoutParams(params);
            this.dots[i] = this.dot;
            if (i == 0) {
                this.dots[i].setBackgroundResource(R.drawable.dotunselected);
            } else {
                this.dots[i].setBackgroundResource(R.drawable.dotselected);
            }
            this.dotsLayout.addView(this.dots[i]);
            i++;
        }
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        resetSwipe();
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.dotsLayout = (LinearLayout) findViewById(R.id.guide_dots);
        this.skipView = (TextView) findViewById(R.id.tvSkip);
        LayoutInflater inflater = LayoutInflater.from(this);
        this.guideViews = new ArrayList<>();
        // Page order is guide5 first, then guide1 to guide4; page index i matches dots[i].
        this.guideViews.add(inflater.inflate(R.layout.viewpager_guide5, null));
        this.guideViews.add(inflater.inflate(R.layout.viewpager_guide1, null));
        this.guideViews.add(inflater.inflate(R.layout.viewpager_guide2, null));
        this.guideViews.add(inflater.inflate(R.layout.viewpager_guide3, null));
        this.guideViews.add(inflater.inflate(R.layout.viewpager_guide4, null));
        this.launchTag = getIntent().getIntExtra("tag", 0);
        this.pagerAdapter = new ViewPagerAdapter(this.guideViews, this, this.launchTag);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Must be set before a skip click can happen, since GuideSkipClickListener writes
        // isFirstIn through it.
        this.guidePreferences = new SharedUtils(this.context);
        this.skipView.setOnClickListener(new GuideSkipClickListener(this));
        initDots();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        int i;
        Log.i(TAG, (position == this.dots.length - 1) + "------");
        if (position == this.dots.length - 1) {
            this.skipView.setVisibility(View.GONE);
        } else {
            this.skipView.setVisibility(View.VISIBLE);
        }
        for (i = 0; i < this.dots.length; i++) {
            this.dots[i].setBackgroundResource(R.drawable.dotunselected);
            if (position != i) {
                this.dots[i].setBackgroundResource(R.drawable.dotselected);
            }
        }
    }
}
