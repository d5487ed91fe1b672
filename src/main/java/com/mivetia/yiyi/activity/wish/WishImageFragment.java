/*
 * Shows one wish image full size with zoom and its caption. newInstance stores the WishImageInfo
 * in the arguments; onCreate reads it back and builds caching display options, onViewCreated binds
 * the views, starts the image load and sets the tap listener, and onDestroyView cancels the load
 * and releases the attacher. progressBar and photoViewAttacher are package-private, and the load
 * and tap listeners are given this fragment.
 */
package com.mivetia.yiyi.activity.wish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseFragment;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.WishImageInfo;
import com.mivetia.yiyi.view.photoview.PhotoView;
import com.mivetia.yiyi.view.photoview.PhotoViewAttacher;

public class WishImageFragment extends BaseFragment {

    public static WishImageFragment newInstance(WishImageInfo item) {
        WishImageFragment f = new WishImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        f.setArguments(args);
        return f;
    }

    private WishImageInfo imageInfo;
    private PhotoView photoView;

    PhotoViewAttacher photoViewAttacher;

    ProgressBar progressBar;

    private DisplayImageOptions displayOptions;
    private TextView descText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("item"))
            imageInfo = (WishImageInfo) bundle.getSerializable("item");

        // Images are cached in memory and on disk and decoded at a power-of-two sample size to
        // save memory on large images; resetViewBeforeLoading false keeps the old bitmap until the
        // new one is ready.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .resetViewBeforeLoading(false).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wish_image, container, false);
    }

    @Override
    public void onDestroyView() {
        // The load is cancelled before the bitmap is cleared so it does not set an image after
        // teardown; cleanup then releases the attacher from the view.
        ImageLoader.getInstance().cancelDisplayTask(photoView);
        photoView.setImageBitmap(null);
        photoViewAttacher.cleanup();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = (PhotoView) view.findViewById(R.id.img_wish_image);
        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        // The attacher adds zoom and pan to photoView, and the scale type is set through it.
        photoViewAttacher = new PhotoViewAttacher(photoView);
        photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);

        descText = (TextView) view.findViewById(R.id.txt_wish_desc);

        // Without an item the image and caption stay blank, but the tap listener is still set.
        if (imageInfo != null) {
            ImageLoader.getInstance().displayImage(imageInfo.imageUrl, photoView, displayOptions, new WishImageLoadListener(this));

            // The caption shown is the image's customTag.
            descText.setText(imageInfo.customTag);
        }
        photoViewAttacher.setOnViewTapListener(new WishImageTapListener(this));
    }
}
