/*
 * A horizontal RecyclerView grid that can fade its left and right edges. The constructor makes the
 * layout manager horizontal, applies the base attributes, then row height and row count. draw()
 * checks whether any child crosses a fade boundary; if none does it draws normally, otherwise it
 * draws the middle once and each fading strip again into an offscreen bitmap masked by a gradient.
 */
package com.mivetia.yiyi.view.horizontal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.mivetia.yiyi.R;

/**
 * HorizontalGridView is a horizontal grid view that uses {@link GridLayoutManager}
 * and can fade its left and right edges.
 */
public class HorizontalGridView extends BaseGridView {

    /**
     * Offsets move each fade boundary outward from the padding edge; a child triggers fading only
     * past paddingLeft - leftFadeOffset or beyond width - paddingRight + rightFadeOffset.
     */
    private int leftFadeOffset;
    private int rightFadeOffset;
    private boolean hasLeftFade;
    private boolean hasRightFade;

    /**
     * A strip of width 0 is skipped in draw even when its edge needs fading.
     */
    private int leftFadeWidth;
    private int rightFadeWidth;
    private Paint fadePaint = new Paint();
    private LinearGradient leftFadeGradient;
    private LinearGradient rightFadeGradient;
    /**
     * Offscreen buffers reused between frames and set to null whenever their edge needs no fading.
     */
    private Bitmap leftFadeBitmap;
    private Bitmap rightFadeBitmap;
    private Rect fadeRect = new Rect();

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        layoutManager.setHorizontalOrientation();

        readAttributes(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lbHorizontalGridView);
        TypedValue typedValue = a.peekValue(R.styleable.lbHorizontalGridView_rowHeight);
        // The rowHeight attribute can be a dimension converted to pixels, for example 48dp becomes
        // 96 at density 2, or an integer used as is.
        int rowHeight = (typedValue != null && typedValue.type == TypedValue.TYPE_DIMENSION) ?
                a.getDimensionPixelSize(R.styleable.lbHorizontalGridView_rowHeight, 0) :
                a.getInt(R.styleable.lbHorizontalGridView_rowHeight, 0);
        layoutManager.setRowHeight(rowHeight);
        requestLayout();

        int numberOfRows = a.getInt(R.styleable.lbHorizontalGridView_numberOfRows, 1);
        layoutManager.setFocusScrollStrategy(numberOfRows);
        requestLayout();
        a.recycle();

        // Clears the will-not-draw flag so the framework calls this draw override instead of only
        // dispatching to children.
        setWillNotDraw(false);

        fadePaint = new Paint();
        // DST_IN keeps the bitmap's existing pixels scaled by the gradient's alpha, which produces
        // the fade.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void draw(Canvas canvas) {
        // we want to walk through children to see if further fading is necessary
        boolean shouldFadeLeftEdge = false;
        if (hasLeftFade) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (GridLayoutManager.getChildLeft(child) <
                        getPaddingLeft() - leftFadeOffset) {
                    // there is at least one child that we must fade
                    shouldFadeLeftEdge = true;
                    break;
                }
            }
        }

        // we want to walk through children in reverse order to see if further fading is necessary
        boolean shouldFadeRightEdge = false;
        if (hasRightFade) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (GridLayoutManager.getChildRight(child) >
                        getWidth() - getPaddingRight() + rightFadeOffset) {
                    // there is at least one child that we must fade
                    shouldFadeRightEdge = true;
                    break;
                }
            }
        }

        // release the bitmaps of edges that are not faded
        if (shouldFadeLeftEdge == false) {
            leftFadeBitmap = null;
        }
        if (shouldFadeRightEdge == false) {
            rightFadeBitmap = null;
        }
        boolean fading = shouldFadeLeftEdge || shouldFadeRightEdge;
        if (!fading) {
            super.draw(canvas);
            return;
        }


        // compute the outer bounds of the fading areas
        int edgeRight = getWidth();
        int edgeLeft = 0;
        if (hasLeftFade) {
            // For example, paddingLeft 40, leftFadeOffset 10 and leftFadeWidth 20 give edgeLeft
            // 10: the strip spans x 10 to 30, and the clip below starts at 30.
            edgeLeft = getPaddingLeft() - leftFadeOffset - leftFadeWidth;
        }
        if (hasRightFade) {
            // For example, width 500, paddingRight 40, rightFadeOffset 10 and rightFadeWidth 20
            // give edgeRight 490: the strip spans 470 to 490, and the clip ends at 470.
            edgeRight = getWidth() - getPaddingRight() + rightFadeOffset + rightFadeWidth;
        }

        // clip children since fading shader will be drawn into child
        int restoreTo = canvas.save();

        // Both strips are left out of the main pass because they are painted from the faded
        // bitmaps afterwards; without this, unfaded content would show beneath them.
        int leftClip = edgeLeft + (hasLeftFade ? leftFadeWidth : 0);
        int rightClip = edgeRight - (hasRightFade ? rightFadeWidth : 0);
        canvas.clipRect(leftClip, 0, rightClip, getHeight());

        // call the base class draw() method, which will trigger dispatch->drawChild
        super.draw(canvas);

        // restore
        canvas.restoreToCount(restoreTo);


        Canvas bitmapCanvas = new Canvas();
        fadeRect.top = 0;
        fadeRect.bottom = getHeight();

        if (shouldFadeLeftEdge && leftFadeWidth > 0) {
            // Reallocates only when the bitmap is missing or the strip width or view height
            // changed, so steady frames reuse the bitmap.
            if (leftFadeBitmap == null || leftFadeBitmap.getWidth() != leftFadeWidth ||
                    leftFadeBitmap.getHeight() != getHeight()) {
                leftFadeBitmap = Bitmap.createBitmap(leftFadeWidth, getHeight(),
                        Bitmap.Config.ARGB_8888);
            }
            Bitmap fadeBitmap = leftFadeBitmap;
            fadeBitmap.eraseColor(0x0);
            bitmapCanvas.setBitmap(fadeBitmap);

            int restoreCount2 = bitmapCanvas.save();
            bitmapCanvas.clipRect(0, 0, leftFadeWidth, getHeight());

            // Shifting by -edgeLeft lines the bitmap's x 0 up with the strip's left edge, so
            // super.draw renders just that slice into it.
            bitmapCanvas.translate(-edgeLeft, 0);
            super.draw(bitmapCanvas);
            bitmapCanvas.restoreToCount(restoreCount2);

            fadePaint.setShader(leftFadeGradient);
            // Drawn after the content so the DST_IN paint fades the pixels already in the bitmap.
            bitmapCanvas.drawRect(0, 0, leftFadeWidth, getHeight(), fadePaint);

            fadeRect.left = 0;
            fadeRect.right = leftFadeWidth;

            // Translating back afterwards leaves the canvas matrix unchanged for the right strip.
            canvas.translate(edgeLeft, 0);
            canvas.drawBitmap(fadeBitmap, fadeRect, fadeRect, null);
            canvas.translate(-edgeLeft, 0);
        }

        if (shouldFadeRightEdge && rightFadeWidth > 0) {
            if (rightFadeBitmap == null || rightFadeBitmap.getWidth() != rightFadeWidth ||
                    rightFadeBitmap.getHeight() != getHeight()) {
                rightFadeBitmap = Bitmap.createBitmap(rightFadeWidth, getHeight(),
                        Bitmap.Config.ARGB_8888);
            }
            Bitmap fadeBitmap = rightFadeBitmap;
            fadeBitmap.eraseColor(0x0);
            bitmapCanvas.setBitmap(fadeBitmap);

            int restoreCount2 = bitmapCanvas.save();
            bitmapCanvas.clipRect(0, 0, rightFadeWidth, getHeight());

            // The shift here is the right strip's left edge, 470 in the example above.
            bitmapCanvas.translate(-(edgeRight - rightFadeWidth), 0);
            super.draw(bitmapCanvas);
            bitmapCanvas.restoreToCount(restoreCount2);

            fadePaint.setShader(rightFadeGradient);
            bitmapCanvas.drawRect(0, 0, rightFadeWidth, getHeight(), fadePaint);

            fadeRect.left = 0;
            fadeRect.right = rightFadeWidth;
            canvas.translate(edgeRight - rightFadeWidth, 0);
            canvas.drawBitmap(fadeBitmap, fadeRect, fadeRect, null);
            canvas.translate(-(edgeRight - rightFadeWidth), 0);
        }
    }
}
