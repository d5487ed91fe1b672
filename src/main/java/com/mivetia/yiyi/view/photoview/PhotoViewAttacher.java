/*
 * Zooms and pans an ImageView by changing the view's own scale and translation. Every touch goes
 * to a ScaleGestureDetector and a GestureDetector. A pinch multiplies the scale, a double tap
 * switches between 1 and 2, and a drag moves the view only while it is zoomed. All scale changes
 * go through setScale, which keeps the scale within 1..3 and re-clamps the translation so the
 * view's edges never move inside its bounds.
 */
package com.mivetia.yiyi.view.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片缩放：双指缩放、双击放大或还原、放大后拖动，单击交给监听
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    /**
     * 单击图片
     */
    public interface OnViewTapListener {
        void onViewTap();
    }

    private static final float MAX_SCALE = 3f;
    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener tapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The pinch factor is relative to the previous event, so it multiplies the
                        // current scale: 1.5 × 1.2 gives 1.8.
                        setScale(PhotoViewAttacher.this.imageView.getScaleX() * detector.getScaleFactor());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(PhotoViewAttacher.this.imageView.getScaleX() > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                ImageView view = PhotoViewAttacher.this.imageView;
                if (view.getScaleX() > 1f) {
                    // distanceX is the old position minus the new one, so it is subtracted to
                    // follow the finger.
                    view.setTranslationX(clamp(view.getTranslationX() - distanceX, view.getWidth(), view.getScaleX()));
                    view.setTranslationY(clamp(view.getTranslationY() - distanceY, view.getHeight(), view.getScaleY()));
                }
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    private static float clamp(float translation, int size, float scale) {
        // A view scaled about its center overhangs each side by size*(scale-1)/2. For example,
        // width 400 at scale 2 allows a translation of -200..200, while scale 1 allows only 0.
        float max = size * (scale - 1) / 2;
        return Math.max(-max, Math.min(max, translation));
    }

    private void setScale(float scale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        // Translation is re-clamped with the new scale, so zooming out pulls the view back, and at
        // scale 1 it returns to 0.
        imageView.setTranslationX(clamp(imageView.getTranslationX(), imageView.getWidth(), scale));
        imageView.setTranslationY(clamp(imageView.getTranslationY(), imageView.getHeight(), scale));
    }

    /**
     * 图片换了之后回到原始大小
     */
    public void update() {
        setScale(1f);
    }

    /**
     * 不再处理触摸
     */
    public void cleanup() {
        imageView.setOnTouchListener(null);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时拖动图片，不交给ViewPager翻页
        v.getParent().requestDisallowInterceptTouchEvent(imageView.getScaleX() > 1f);
        // Returning true keeps this listener receiving the rest of the gesture.
        return true;
    }
}
