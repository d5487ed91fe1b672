/*
 * Shows a seek bar with a text label for the base delivery time, and wires a layout listener and a
 * change listener, each given this activity.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.os.Bundle;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;

public class DeliveryTimeActivity extends BaseActivity {

	SeekBar seekBar;
	TextView dayText;
	int[] seekBarLocation = new int[2];
	int trackWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_designer_deliverytime);
		setTitle("基础交付时间");
		seekBar = (SeekBar) findViewById(R.id.seekbar_service_date);
		dayText = (TextView) findViewById(R.id.txt_service_date);
		seekBar.getViewTreeObserver().addOnGlobalLayoutListener(new DeliveryTimeLayoutListener(this));
		seekBar.setOnSeekBarChangeListener(new DeliveryTimeSeekListener(this));
		if (DesignAddServiceActivity.baseServiceInfo != null) {
			// Only when the shared base service exists, a progress runnable is posted to run 60 ms
			// later, after onCreate has returned.
			new Handler().postDelayed(new DeliveryTimeProgressRunnable(this), 60);
		}
	}
}
