/*
 * Shows a full-screen swipeable gallery built from the "images" string list in the intent,
 * starting at the "index" extra, with a dot indicator bound to the pager.
 */
package com.mivetia.yiyi.activity.home.theme;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.ImagePagerAdapter;
import com.mivetia.yiyi.view.CirclePageIndicator;

import java.util.ArrayList;

public class ThemeImagePagerActiivty extends BaseActivity {

    private ViewPager viewPager;
    private CirclePageIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_image_pager);
        hideToolbar();

        viewPager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.focusIndicator);

        // The index defaults to 0; setCurrentItem runs after the adapter is set so the pages
        // exist, and ViewPager clamps an index past the end to the last page.
        int location = getIntent().getIntExtra("index", 0);
        ArrayList<String> images = getIntent().getStringArrayListExtra(
                "images");

        viewPager.setAdapter(new ImagePagerAdapter(this, images));
        indicator.setViewPager(viewPager);

        viewPager.setCurrentItem(location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pager reference is dropped after the base teardown.
        viewPager = null;
    }
}
