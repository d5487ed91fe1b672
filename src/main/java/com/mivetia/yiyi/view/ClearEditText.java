/*
 * EditText that shows a delete icon at its right edge while it holds text and clears the text when
 * that icon is tapped. It watches its own text changes to add or remove the icon.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.mivetia.yiyi.R;

/**
 * 有内容时右侧显示清除按钮的输入框
 */
public class ClearEditText extends EditText implements TextWatcher {
    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = getResources().getDrawable(R.drawable.delete);
        // The bounds are half the intrinsic size, e.g. a 48-pixel icon draws at 24 pixels.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() / 2, clearIcon.getIntrinsicHeight() / 2);
        addTextChangedListener(this);
        // Sets the starting icon state for text given in the layout, which was applied before the
        // watcher was attached.
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Replacing all compound drawables also clears any left, top or bottom drawable set
        // elsewhere.
        setCompoundDrawables(null, null, length() > 0 ? clearIcon : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch counts only on release, only while the icon is shown, and only when x falls
        // within the icon's width from the right padding edge; that event is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // setText triggers afterTextChanged, which hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
