/*
 * Builds an alert-styled dialog from the dialog_alert layout with a title, title divider, message
 * and two buttons. Title and message set before onCreate are held in pending fields and applied
 * once the views exist, so they can be set before the dialog is shown. The button setters read the
 * button fields, which are only assigned in onCreate, so they must be called after the dialog has
 * been created, e.g. after show().
 */
package com.mivetia.yiyi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivetia.yiyi.R;

/**
 * 自定义Dialog
 */
public final class MyAlertDialog extends Dialog {

  private TextView messageView;
  private TextView titleView;
  private View titleLine;
  private Button sureButton;
  private Button cancelButton;
  private CharSequence pendingMessage;
  private CharSequence pendingTitle;

  public MyAlertDialog(Context context) {
    super(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
  }

  /** 设置说明信息 */
  public final void setMessage(CharSequence message) {
    if (messageView != null) {
      messageView.setText(message);
    } else {
      pendingMessage = message;
    }
  }

  /** 设置确定按钮文本和事件 */
  public final void setSureButton(String text, final DialogInterface.OnClickListener listener) {
    sureButton.setText(text);
    sureButton.setOnClickListener(new MyAlertDialogButtonClickListener(this, listener));
  }

  /** 设置取消按钮文本和事件 */
  public final void setCancelButton(String text, DialogInterface.OnClickListener listener) {
    cancelButton.setText(text);
    cancelButton.setOnClickListener(new MyAlertDialogCancelClickListener(this, listener));
  }

  @Override protected final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert, null);
    titleView = (TextView) view.findViewById(android.R.id.title);
    titleLine = view.findViewById(R.id.line_dialog_title);
    messageView = (TextView) view.findViewById(android.R.id.message);
    sureButton = (Button) view.findViewById(R.id.btn_dialog_sure);
    cancelButton = (Button) view.findViewById(R.id.btn_dialog_cancel);
    // Pending text is applied only after setContentView and the view lookups, because setMessage
    // and setTitle store the text again while their views are null.
    setContentView(view);
    if (pendingMessage != null) {
      setMessage(pendingMessage);
    }
    if (pendingTitle != null) {
      // Goes through this class's override, so the title and its divider become visible.
      setTitle(pendingTitle);
    }
  }

  /** 设置标题 */
  @Override public final void setTitle(CharSequence title) {
    if (titleView != null) {
      titleView.setText(title);
      // Title and divider are shown only once a title is set; before that their visibility comes
      // from the layout.
      titleView.setVisibility(View.VISIBLE);
      titleLine.setVisibility(View.VISIBLE);
    } else {
      pendingTitle = title;
    }
  }
}
