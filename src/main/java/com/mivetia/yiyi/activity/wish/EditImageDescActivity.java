/*
 * Shows the activity_wish_imagedesc layout under an image-description title; this code sets up the
 * screen only and handles no input.
 */
package com.mivetia.yiyi.activity.wish;

import android.os.Bundle;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

/**
 * 编辑图片描述
 */
public class EditImageDescActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_imagedesc);
        setTitle("图片描述");
    }
}
