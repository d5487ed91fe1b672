/*
 * Full-screen viewer that loads the image URL passed under the "image" extra into a zoomable
 * PhotoView. ImageLoadListener shows and hides the progress bar, and a tap closes the screen.
 */
package com.mivetia.yiyi.activity.home.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.view.photoview.PhotoView;

/**
 * 查看图片的activity
 */
public class ScaleImageActivity extends BaseActivity {
    private PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_scaleimage);
        photoView = (PhotoView) findViewById(R.id.image);
        // The progress bar must be assigned before displayImage, since ImageLoadListener reads it
        // as soon as loading starts.
        progressBar = (ProgressBar) findViewById(R.id.progress);
        photoView.setOnViewTapListener(new PhotoTapExitListener(this));
        // Without an "image" extra nothing is loaded and the screen closes.
        if (getIntent().hasExtra("image")) {
            ImageLoader.getInstance().displayImage(
                    getIntent().getStringExtra("image"),
                    photoView,
                    new ImageLoadListener(this));
        } else {
            finish();
        }
    }

    /**
     * Package-visible so ImageLoadListener can reach it.
     */
    ProgressBar progressBar;

    /**
     * 启动当前Activity
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ScaleImageActivity.class);
        intent.putExtra("image", url);
        context.startActivity(intent);
    }
}
