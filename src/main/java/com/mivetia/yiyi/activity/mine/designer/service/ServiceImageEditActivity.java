package com.mivetia.yiyi.activity.mine.designer.service;

import android.os.Bundle;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

/**
 * Only sets the layout and title. It returns no result.
 */
public class ServiceImageEditActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_designer_imageedit);

		setTitle("图片编辑");
	}
}
