/*
 * A dialog with an optional title, a message and a single confirm button, inflated from its own
 * layout in onCreate. Because the views do not exist until onCreate runs, setTitle and setMessage
 * called earlier park their text in the pending fields, and onCreate replays it once the views are
 * found. setSureText has no such buffering, so it must be called after the dialog has been
 * created.
 */
package com.mivetia.yiyi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivetia.yiyi.R;

public final class SureAlertDialog extends Dialog {
    private Button sureButton;
    private TextView titleView, messageView;
    private View titleLine;
    private CharSequence pendingTitle, pendingMessage;

    /**
     * The title view and its divider line are made visible only when a title is applied to the
     * views; text given before onCreate is held in pendingTitle instead.
     */
    @Override
    public final void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
        } else {
            pendingTitle = title;
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The layout must contain the title, title line, message and button ids looked up below,
        // or the later setText calls fail.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_alert, null);

        titleView = (TextView) view.findViewById(android.R.id.title);
        titleLine = view.findViewById(R.id.line_dialog_title);
        messageView = (TextView) view.findViewById(android.R.id.message);
        sureButton = (Button) view.findViewById(R.id.btn_dialog_sure);
        setContentView(view);

        // Pending values are replayed only after setContentView, so the setters now find non-null
        // views; a null title or message given before creation counts as never set and is not
        // replayed.
        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        if (pendingTitle != null) {
            setTitle(pendingTitle);
        }
    }

    public SureAlertDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    public final void setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
        } else {
            pendingMessage = message;
        }
    }

    /**
     * sureButton is assigned only in onCreate, so calling this before the dialog is created
     * dereferences null; each call installs a new click listener.
     */
    public final void setSureText(String text) {
        sureButton.setText(text);
        sureButton.setOnClickListener(new SureClickListener(this));
    }
}
