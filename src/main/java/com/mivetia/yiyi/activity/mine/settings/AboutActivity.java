/*
 * Shows the about screen. Its rows let the user copy the WeChat and QQ contact texts to the
 * clipboard, open the dialer with the shown phone number, or open a fixed Weibo page in a browser.
 * onCreate looks up the rows and labels and makes this activity the click listener for all four
 * rows, so onClick has to map each row id to its action.
 */
package com.mivetia.yiyi.activity.mine.settings;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;

/**
 *  关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout weChatLayout;
    private LinearLayout qqLayout;
    private LinearLayout phoneLayout;
    private LinearLayout weiboLayout;

    private TextView weChatText;
    private TextView qqText;
    private TextView phoneText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        titleView.setText("");
        titleDivider.setVisibility(View.GONE);

        toolbar.setNavigationIcon(R.drawable.ic_backward_white);//return
        toolbar.setBackgroundResource(getResources().getColor(R.color.transparent));

        weChatLayout = (LinearLayout)findViewById(R.id.lyWeChat);
        qqLayout = (LinearLayout)findViewById(R.id.lyQQ);
        phoneLayout = (LinearLayout)findViewById(R.id.lyPhone);
        weiboLayout = (LinearLayout)findViewById(R.id.lyWeibo);

        weChatText = (TextView)findViewById(R.id.tvWeChat);
        qqText = (TextView)findViewById(R.id.tvQQ);
        phoneText = (TextView)findViewById(R.id.tvPhone);

        weChatLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
    }

    /**
     * Uses the plain-text setText form of the clipboard service. The text is trimmed here as well,
     * so a caller's own trim does no harm, and text must not be null.
     */
    private static void copyToClipboard(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text.trim());
    }

    public void onClick(View view) {
        // JApplication.isFastClick guards against a quick repeated tap firing the same action
        // twice; when it reports a fast click, nothing happens.
        if (!JApplication.isFastClick()) {
            Intent intent;
            switch (view.getId()) {
                case R.id.lyWeChat:
                    copyToClipboard(weChatText.getText().toString().trim(), context);
                    showToast("已复制到剪贴板");
                    break;

                case R.id.lyQQ:
                    copyToClipboard(qqText.getText().toString().trim(), context);
                    showToast("已复制到剪贴板");
                    break;

                case R.id.lyPhone:
                    // ACTION_DIAL only fills in the dialer, so the user still confirms the call.
                    // For example, a label of " 123 " becomes tel:123.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneText.getText().toString().trim()));
                    startActivity(intent);
                    break;

                case R.id.lyWeibo:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://weibo.example/u/1234567890"));
                    startActivity(intent);
                    break;
            }
        }
    }
}
