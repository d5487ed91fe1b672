/*
 * Shows a list dialog of three photo actions plus Cancel and routes the chosen row to a
 * PhotoSourceListener.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 编辑图片：拍照替换、从相册替换或删除
 */
public final class EditPhotoDialog {
    /**
     * 选择的操作
     */
    public interface PhotoSourceListener {
        void onTakePhoto();

        void onPickFromGallery();

        /** 删除图片 */
        void onExtraOption();
    }

    private EditPhotoDialog() {
    }

    /**
     * Returns the dialog already shown, so callers can dismiss it.
     */
    public static AlertDialog show(Context context, final PhotoSourceListener listener) {
        return new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index: 0 takes a photo, 1 picks from the gallery, and
                        // any other value (row 2) runs the extra option; Cancel has a null
                        // listener and calls none of these.
                        if (which == 0) {
                            listener.onTakePhoto();
                        } else if (which == 1) {
                            listener.onPickFromGallery();
                        } else {
                            listener.onExtraOption();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
