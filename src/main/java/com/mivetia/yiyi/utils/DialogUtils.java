/*
 * Shows simple AlertDialogs: a confirm dialog with OK and Cancel, where only OK runs the given
 * listener, and a message dialog with one OK button.
 */
package com.mivetia.yiyi.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 提示框
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener onOk) {
        // The null negative listener makes Cancel only dismiss the dialog.
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null).show();
    }

    public static void showMessage(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
