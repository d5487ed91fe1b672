/*
 * Lists the station's introduction images in a horizontal grid filled from the DesignerData passed
 * in as "data", and adds new images by photo upload. The grid adapter is a public static field, so
 * ServiceStationImageEditActivity can replace or remove entries in it. The adapter exists from
 * onCreate until onDestroy sets it back to null. uploadImage is shared with that edit page, and
 * each page's onResult handles request 101 in its own way.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.DesignServiceImageGridAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.DesignerData;
import com.mivetia.yiyi.model.StationImageData;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.view.PickPhotoDialog;
import com.mivetia.yiyi.view.horizontal.HorizontalGridView;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 小站介绍图片: the station's images and an add cell; a tap on an image opens it for editing.
 */
public class ServiceStationIntroductionImageActivity extends BaseActivity {

    /**
     * A newer onCreate replaces this adapter and any onDestroy clears it, so users outside this
     * class check it for null before each use.
     */
    public static DesignServiceImageGridAdapter imageAdapter;

    HorizontalGridView imageGridView;

    File photoFile;

    /**
     * Station images go up as image type "S"; the answer, request 101, is the stored image.
     */
    static void uploadImage(BaseActivity activity, File photoFile) {
        RequestParams params = new RequestParams();
        // The upload is filed under the logged-in user's designer id.
        params.put("designerId", JApplication.getInstance().getUserData().getDesignerId());
        params.put("imageType", "S");
        try {
            params.put("serviceImage", photoFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        activity.post("services/updateImage", params, BaseRespData.class, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_station_images);
        setTitle("小站介绍图片");
        imageGridView = (HorizontalGridView) findViewById(R.id.grid_station_images);
        imageGridView.getViewTreeObserver().addOnGlobalLayoutListener(new IntroductionImageLayoutListener(this));
        imageAdapter = new DesignServiceImageGridAdapter(context);
        imageGridView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new IntroductionImageItemClickListener(this));
        DesignerData designer = (DesignerData) getIntent().getSerializableExtra("data");
        // Without a "data" extra, the grid starts with no images.
        if (designer != null) {
            imageAdapter.addImages(designer.images);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageAdapter = null;
    }

    final void onAddImageClick() {
        // The entry point for adding an image; the pick dialog reports the choice to
        // IntroductionImagePhotoListener.
        PickPhotoDialog.show(context, new IntroductionImagePhotoListener(this));
    }

    @Override
    protected final void onResult(int reqId, BaseRespData resp) {
        super.onResult(reqId, resp);
        if (reqId == 101) {
            // Here request 101 means a new image, so the stored image the server returns is
            // appended, whereas the edit page treats the same answer as a replacement.
            imageAdapter.addImage(JSON.parseObject(resp.data, StationImageData.class));
        }
    }

    @Override
    protected void onActivityResult(int reqId, int resultId, Intent intent) {
        super.onActivityResult(reqId, resultId, intent);
        String path = null;
        // Request 3022 reads the camera file in photoFile and request 3021 resolves the picker's
        // returned Uri to a path; both are compressed before upload, and an empty path means
        // nothing is sent.
        if (resultId == RESULT_OK && reqId == 3022 && photoFile != null) {
            path = ImageUtils.compressImage(photoFile.getAbsolutePath(), 70);
        } else if (resultId == RESULT_OK && reqId == 3021) {
            Uri uri = intent.getData();
            path = ImageUtils.compressImage(ImageUtils.getPathFromUri(context, uri), 70);
        }
        if (!TextUtils.isEmpty(path)) {
            uploadImage(this, new File(path));
        }
    }
}
