/*
 * Edits one of three custom service slots that live in static fields of DesignAddServiceActivity,
 * chosen by the "position" intent extra. onCreate fills a spinner with the working days 1 to 10,
 * picks the slot and title, and preloads any existing entry. The confirm click checks the inputs,
 * writes them back into the same slot and closes the screen. Positions 0, 1 and 2 map to
 * customServiceInfo3, 4 and 5 with service types "4", "5" and "6"; any other position closes the
 * screen at once.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomizeActivity extends BaseActivity implements View.OnClickListener {

	private Spinner daySpinner;
	private EditText priceInput;
	private ArrayAdapter<String> dayAdapter;
	private EditText titleInput;

	/**
	 * Slot index from the intent, read again in onClick to choose which shared field to write.
	 */
	private int position;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_service_confirm:
				String title = titleInput.getText().toString();
				String price = priceInput.getText().toString();
				// Spinner items are the strings "1" to "10", so the selected item parses straight
				// to a day count; index 4 gives workday 5. It is parsed before the checks, so it
				// runs on every confirm.
				int workday = Integer.parseInt(dayAdapter.getItem(daySpinner.getSelectedItemPosition()));
				if (TextUtils.isEmpty(title)) {
					showToast("请填写定制项目名称");
				} else if (TextUtils.isEmpty(price)) {
					showToast("请填写定制服务价格");
				} else {
					// The slot object is created on first save and reused afterwards, so editing
					// again updates the same instance that DesignAddServiceActivity submits.
					if (position == 0) {
						if (DesignAddServiceActivity.customServiceInfo3 == null) {
							DesignAddServiceActivity.customServiceInfo3 = new ServiceInfo();
						}
						DesignAddServiceActivity.customServiceInfo3.serviceType = "4";
						DesignAddServiceActivity.customServiceInfo3.title = title;
						DesignAddServiceActivity.customServiceInfo3.price = price;
						DesignAddServiceActivity.customServiceInfo3.workday = workday;
					} else if (position == 1) {
						if (DesignAddServiceActivity.customServiceInfo4 == null) {
							DesignAddServiceActivity.customServiceInfo4 = new ServiceInfo();
						}
						DesignAddServiceActivity.customServiceInfo4.serviceType = "5";
						DesignAddServiceActivity.customServiceInfo4.title = title;
						DesignAddServiceActivity.customServiceInfo4.price = price;
						DesignAddServiceActivity.customServiceInfo4.workday = workday;
					} else if (position == 2) {
						if (DesignAddServiceActivity.customServiceInfo5 == null) {
							DesignAddServiceActivity.customServiceInfo5 = new ServiceInfo();
						}
						DesignAddServiceActivity.customServiceInfo5.serviceType = "6";
						DesignAddServiceActivity.customServiceInfo5.title = title;
						DesignAddServiceActivity.customServiceInfo5.price = price;
						DesignAddServiceActivity.customServiceInfo5.workday = workday;
					}
					finish();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_designer_customize);
		setTitle("定制1");
		titleInput = (EditText) findViewById(R.id.edit_service_title);
		daySpinner = (Spinner) findViewById(R.id.spinner_service_days);
		priceInput = (EditText) findViewById(R.id.edit_service_price);
		findViewById(R.id.btn_service_confirm).setOnClickListener(this);
		List<String> dayItems = new ArrayList<>();
		for (int i = 1; i <= 10; i++) {
			dayItems.add(String.valueOf(i));
		}
		dayAdapter = new ArrayAdapter<String>(context, R.layout.simple_list_item_1, dayItems);
		daySpinner.setAdapter(dayAdapter);
		position = getIntent().getIntExtra("position", 0);
		ServiceInfo slotInfo = null;
		if (position == 0) {
			slotInfo = DesignAddServiceActivity.customServiceInfo3;
			setTitle("定制1");
		} else if (position == 1) {
			slotInfo = DesignAddServiceActivity.customServiceInfo4;
			setTitle("定制2");
		} else if (position == 2) {
			slotInfo = DesignAddServiceActivity.customServiceInfo5;
			setTitle("定制3");
		} else {
			// An unknown position ends the screen before any slot is read.
			finish();
			return;
		}
		if (slotInfo != null) {
			titleInput.setText(slotInfo.title);
			priceInput.setText(slotInfo.price);
			// Reverses the parse in onClick: workday 5 selects spinner index 4.
			daySpinner.setSelection(slotInfo.workday - 1);
		}
	}
}
