/*
 * Splash screen shown for 2000 ms. It reads whether the guide was already seen from the
 * "isFirstIn" preference and may show a channel-specific image based on CommonUtils.getChannel. It
 * then hands navigation to WelcomeNavigator.
 */
package com.mivetia.yiyi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.SharedUtils;

public class WelcomeActivity extends Activity {
    private ImageView channelImage;
    /**
     * Copied from isFirstIn, which GuideSkipClickListener sets to true; read by WelcomeNavigator
     * after the delay.
     */
    boolean guideSeen;
    SharedUtils sharedUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        this.channelImage = (ImageView) findViewById(R.id.iv_channel);
        this.sharedUtils = new SharedUtils(this);
        this.guideSeen = this.sharedUtils.getBoolean("isFirstIn");
        // Only "baidu" and "pp" show an image and "tongyong" hides it; any other channel leaves
        // the image view as the layout defines it.
        if (TextUtils.equals("baidu", CommonUtils.getChannel(this))) {
            this.channelImage.setVisibility(View.VISIBLE);
            this.channelImage.setBackgroundResource(R.drawable.ic_baidu_channel_bg);
        } else if (TextUtils.equals("pp", CommonUtils.getChannel(this))) {
            this.channelImage.setVisibility(View.VISIBLE);
            this.channelImage.setBackgroundResource(R.drawable.ic_pp_channel_bg);
        } else if (TextUtils.equals("tongyong", CommonUtils.getChannel(this))) {
            this.channelImage.setVisibility(View.GONE);
        }
        // The Handler is bound to this main thread, so the navigation runs on the UI thread after
        // 2000 ms.
        new Handler().postDelayed(new WelcomeNavigator(this), 2000);
    }
}
