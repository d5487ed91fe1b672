/*
 * An ImageView that attaches a PhotoViewAttacher to itself when constructed, which takes over its
 * touch handling for zoom and drag. Tap listeners are passed straight to that attacher.
 */
package com.mivetia.yiyi.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }
}
