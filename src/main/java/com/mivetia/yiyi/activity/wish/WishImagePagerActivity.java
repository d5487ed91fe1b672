/*
 * Full-screen pager over the WishImageInfo list passed in the Intent as "list", opened at the
 * index in "position". The position field tracks the page on screen, and every action reads
 * imageList.get(position): refreshPageInfo fills the title and designer bar, tapping the bar opens
 * design details, and the delete menu item shows a confirm dialog whose listener calls
 * deleteCurrentImage. The delete request answers in onResult with what 100, which removes the
 * image, posts event 302 and closes the screen once no page is left. When isOthers is set, the
 * delete menu is not inflated.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.design.DesignDetailsActivity;
import com.mivetia.yiyi.adapter.WishImageFragmentAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.WishImageInfo;
import com.mivetia.yiyi.utils.DateUtils;
import com.mivetia.yiyi.utils.DialogUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WishImagePagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, View.OnClickListener {

    WishImageFragmentAdapter pagerAdapter;
    List<WishImageInfo> imageList;
    /**
     * Index into imageList of the page on screen; it must stay within the list's range, because
     * refreshPageInfo and the click handlers index with it directly.
     */
    int position = 0;
    private RelativeLayout userLayout;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private ViewPager viewPager;
    private View bottomBar;
    private View titleBar;
    /**
     * Starts true to match the bars being shown on open; only toggleBars flips it.
     */
    private boolean barsVisible = true;
    /**
     * Animation length in milliseconds for both bars.
     */
    private final int animDuration = 300;
    private boolean isOthers = false;

    /**
     * Sends the wishListId and itemId of the current image; the answer reaches onResult under what
     * 100.
     */
    void deleteCurrentImage() {
        RequestParams params = new RequestParams();
        params.put("wishListId", imageList.get(position).wishlistId);
        params.put("itemId", imageList.get(position).itemId);
        post("wishlist/deleteFromWishList", params, BaseRespData.class, 100);
    }

    private void refreshPageInfo() {
        // Two-line title of the date and a one-based counter; for example, position 2 in a list of
        // 5 shows the date, then "3/5".
        titleView.setText(DateUtils.formatDate(imageList.get(position).createdOn) + "\n" + (position + 1) + "/" + imageList.size());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        ImageLoader.getInstance().displayImage(imageList.get(position).avatarUrl, avatarView);
        nicknameView.setText("来自 @" + imageList.get(position).designerNickname);
    }

    @Override
    protected final void onResult(int what, BaseRespData data) {
        super.onResult(what, data);
        switch (what) {
            case 100:
                // The URL is read before removeItem, while position still indexes the deleted
                // image.
                JApplication.getInstance().removeWishImage(imageList.get(position).imageUrl);
                pagerAdapter.removeItem(position);
                // Event 302 makes WishTimeLineActivity and WishTimeLineFragment reload their
                // lists.
                EventBus.getDefault().post(new EventMessage(302, null));
                Toast.makeText(context, "删除心愿单成功", Toast.LENGTH_SHORT).show();
                // With no pages left there is nothing to show, so the screen closes.
                if (pagerAdapter.isEmpty()) {
                    finish();
                } else {
                    // Steps back one page, clamped at 0; for example, deleting index 3 selects 2,
                    // and deleting index 0 stays on 0, which now holds the next image.
                    viewPager.setCurrentItem(Math.max(0, position - 1));
                    refreshPageInfo();
                }
                break;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_wish_delete) {
            // Only the confirm dialog's listener starts the delete, so the request is never sent
            // from the menu tap itself.
            DialogUtils.showConfirmDialog(context, "确定删除记录？", new DeleteWishConfirmListener(this));
        } else {
            item.getItemId();
        }
        // Returning false reports the menu click as not consumed.
        return false;
    }

    /**
     * Called from WishImageTapListener. The bottom bar moves down and the title bar up by their
     * own heights, and translation 0 brings both back. The flag flips at once rather than when the
     * animation ends, so a second tap mid-animation reverses from the current point.
     */
    public final synchronized void toggleBars() {
        if (barsVisible) {
            bottomBar.animate().translationY(bottomBar.getHeight()).setDuration(animDuration).start();
            titleBar.animate().translationY(-titleBar.getHeight()).setDuration(animDuration).start();
        } else {
            bottomBar.animate().translationY(0).setDuration(animDuration).start();
            titleBar.animate().translationY(0).setDuration(animDuration).start();
        }
        barsVisible = !barsVisible;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_wish_user:
                // A productId of "0" opens nothing; any other value opens DesignDetailsActivity
                // with that id.
                if (!TextUtils.equals("0", imageList.get(position).productId)) {
                    startActivity(new Intent(context, DesignDetailsActivity.class).putExtra("productId", imageList.get(position).productId));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_imagepager);
        resetSwipe();
        viewPager = (ViewPager) findViewById(R.id.pager);
        // bottomBar and userLayout are found by the same id, so the bar that slides away is also
        // the clickable user area.
        bottomBar = findViewById(R.id.view_wish_user);
        titleBar = findViewById(R.id.view_title);
        userLayout = (RelativeLayout) findViewById(R.id.view_wish_user);
        avatarView = (CircleImageView) findViewById(R.id.img_user_avatar);
        nicknameView = (TextView) findViewById(R.id.txt_user_nickname);
        toolbar.setOnMenuItemClickListener(this);
        userLayout.setOnClickListener(this);
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
        }
        // The Intent must carry "list", because imageList stays null otherwise and refreshPageInfo
        // dereferences it.
        if (getIntent().hasExtra("list")) {
            imageList = (ArrayList<WishImageInfo>) getIntent().getSerializableExtra("list");
        }
        if (getIntent().hasExtra("isOthers")) {
            isOthers = getIntent().getBooleanExtra("isOthers", false);
            // Rebuilds the menu so onCreateOptionsMenu sees the new isOthers value.
            supportInvalidateOptionsMenu();
        }
        refreshPageInfo();
        pagerAdapter = new WishImageFragmentAdapter(getSupportFragmentManager(), imageList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        // The listener is added after setCurrentItem, so the initial jump does not call
        // onPageSelected; position was already set from the Intent.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isOthers) {
            getMenuInflater().inflate(R.menu.menu_wish_imagepager, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The parameter shadows the field, so this. is needed to store it.
        this.position = position;
        refreshPageInfo();
    }

}
