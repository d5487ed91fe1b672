/*
 * Builds and shows a dialog with no title from the dialog_share layout, pinned to the bottom of
 * the screen at full width. The four buttons share one click listener, which always dismisses the
 * dialog first and then calls the listener method that matches the button's id. The cancel button
 * falls to the default case and only dismisses. The caller gets back the Dialog that is already
 * showing.
 */
package com.mivetia.yiyi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivetia.yiyi.R;

/**
 * 分享面板：微信好友、朋友圈、新浪微博
 */
public final class ShareDialog {
    /**
     * 选择分享到的平台
     */
    public interface ShareDialogListener {
        void onWechatShare();

        void onWechatCircleShare();

        void onSinaShare();
    }

    private ShareDialog() {
    }

    public static Dialog show(Context context, final ShareDialogListener listener) {
        final Dialog dialog = new Dialog(context);
        // A window feature must be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.share_wechat:
                        listener.onWechatShare();
                        break;
                    case R.id.share_wechat_circle:
                        listener.onWechatCircleShare();
                        break;
                    case R.id.share_sina:
                        listener.onSinaShare();
                        break;
                    default:
                        break;
                }
            }
        };
        dialog.findViewById(R.id.share_wechat).setOnClickListener(onClick);
        dialog.findViewById(R.id.share_wechat_circle).setOnClickListener(onClick);
        dialog.findViewById(R.id.share_sina).setOnClickListener(onClick);
        dialog.findViewById(R.id.share_cancel).setOnClickListener(onClick);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // setLayout is called after show() so that the full-width size applies to the window that
        // is now showing.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
