/*
 * Sets the extra priced options of a design service, urgent (加急) and revision (修改), each with a
 * day count from 1 to 10 and a price. The state lives in static fields of
 * DesignAddServiceActivity: onCreate reads baseServiceInfo for the workday label and
 * customServiceInfo1 and 2 to prefill the form. The confirm click writes the checked options back
 * into those same slots and then finishes with RESULT_OK.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置服务和定价
 */
public class BaseDesignServiceActivity extends BaseActivity implements View.OnClickListener {
    private Spinner urgentDaySpinner;
    private Spinner updateDaySpinner;
    private CheckBox urgentCheckBox;
    private CheckBox updateCheckBox;
    private EditText urgentPriceInput;
    private EditText updatePriceInput;
    private Button confirmButton;
    /**
     * One adapter backs both spinners, so spinner position p always maps to day p + 1.
     */
    private ArrayAdapter<String> dayAdapter;
    private TextView workdayLabel;

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_service_confirm:
                // An unchecked box leaves its slot as it was; only checked options are written.
                if (urgentCheckBox.isChecked()) {
                    String urgentPrice = urgentPriceInput.getText().toString();
                    // An empty price aborts the whole confirm. If urgent passed and update fails,
                    // customServiceInfo1 (加急) has already been written.
                    if (TextUtils.isEmpty(urgentPrice)) {
                        showToast("请输入额外加收价格");
                        return;
                    }

                    // The slot is created on first use, so a never-set slot gets a fresh
                    // ServiceInfo.
                    if (DesignAddServiceActivity.customServiceInfo1 == null) {
                        DesignAddServiceActivity.customServiceInfo1 = new ServiceInfo();
                    }
                    // The day comes from the spinner's selected string; position 2 gives "3", so
                    // workday 3.
                    int urgentDay = Integer.parseInt(dayAdapter.getItem(urgentDaySpinner.getSelectedItemPosition()));
                    // Service type 2 goes with the urgent slot and 3 with the revision slot below;
                    // each slot's title is fixed.
                    DesignAddServiceActivity.customServiceInfo1.serviceType = "2";
                    DesignAddServiceActivity.customServiceInfo1.workday = urgentDay;
                    DesignAddServiceActivity.customServiceInfo1.price = urgentPrice;
                    DesignAddServiceActivity.customServiceInfo1.title = "加急";
                }

                if (updateCheckBox.isChecked()) {
                    String updatePrice = updatePriceInput.getText().toString();
                    // A checked box with no price stops here and leaves the screen open.
                    if (TextUtils.isEmpty(updatePrice)) {
                        showToast("请输入额外加收价格");
                        return;
                    }

                    if (DesignAddServiceActivity.customServiceInfo2 == null) {
                        DesignAddServiceActivity.customServiceInfo2 = new ServiceInfo();
                    }
                    int updateDay = Integer.parseInt(dayAdapter.getItem(updateDaySpinner.getSelectedItemPosition()));
                    DesignAddServiceActivity.customServiceInfo2.serviceType = "3";
                    DesignAddServiceActivity.customServiceInfo2.workday = updateDay;
                    DesignAddServiceActivity.customServiceInfo2.price = updatePrice;
                    DesignAddServiceActivity.customServiceInfo2.title = "修改";
                }

                // Reached only when every checked option has a price.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_baseservice);
        setTitle("设置服务和定价");

        // Components
        urgentDaySpinner = (Spinner) findViewById(R.id.spinner_urgent_date);
        updateDaySpinner = (Spinner) findViewById(R.id.spinner_update_date);
        urgentCheckBox = (CheckBox) findViewById(R.id.cbx_urgent);
        updateCheckBox = (CheckBox) findViewById(R.id.cbx_update);
        urgentPriceInput = (EditText) findViewById(R.id.edit_urgent_price);
        updatePriceInput = (EditText) findViewById(R.id.edit_update_price);
        confirmButton = (Button) findViewById(R.id.btn_service_confirm);
        workdayLabel = (TextView) findViewById(R.id.txt_baseservice_workday);

        // Data init
        if (DesignAddServiceActivity.baseServiceInfo != null) {
            // The base workday is shown from baseServiceInfo, or as 5 when none is set.
            workdayLabel.setText(getString(R.string.base_service_workday , DesignAddServiceActivity.baseServiceInfo.workday));
        } else {
            workdayLabel.setText(getString(R.string.base_service_workday , 5));
        }
        confirmButton.setOnClickListener(this);

        List<String> days = new ArrayList<>();
        // Day choices are 1 to 10 inclusive, stored as strings.
        for (int i = 1; i <= 10; i++) {
            days.add(String.valueOf(i));
        }

        // simple_list_item_1 here is the app's own R.layout resource, not android.R's.
        dayAdapter = new ArrayAdapter<>(context, R.layout.simple_list_item_1, days);
        urgentDaySpinner.setAdapter(dayAdapter);
        updateDaySpinner.setAdapter(dayAdapter);

        if (DesignAddServiceActivity.customServiceInfo1 != null) {
            urgentPriceInput.setText(DesignAddServiceActivity.customServiceInfo1.price);
            // Workday minus one gives the spinner position, e.g. workday 4 selects position 3. A
            // saved workday outside 1 to 10 would give a position the spinner does not have.
            urgentDaySpinner.setSelection(DesignAddServiceActivity.customServiceInfo1.workday - 1);
        }

        if (DesignAddServiceActivity.customServiceInfo2 != null) {
            updatePriceInput.setText(DesignAddServiceActivity.customServiceInfo2.price);
            updateDaySpinner.setSelection(DesignAddServiceActivity.customServiceInfo2.workday - 1);
        }
    }
}
