/*
 * Shows a two-item list dialog and passes the tap to the listener. Index 0, the first item, calls
 * onTakePhoto and any other index calls onPickFromGallery. The cancel button has no listener, so
 * it only closes the dialog.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 选择图片来源：拍照或相册
 */
public final class PickPhotoDialog {
    /**
     * 选择的来源
     */
    public interface PhotoCaptureListener {
        void onTakePhoto();

        void onPickFromGallery();
    }

    private PickPhotoDialog() {
    }

    public static AlertDialog show(Context context, final PhotoCaptureListener listener) {
        return new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onTakePhoto();
                        } else {
                            listener.onPickFromGallery();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
