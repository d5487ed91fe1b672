/*
 * First step of the region picker: lists the top-level entries from ProvinceDao, queried with a
 * null parent code, and passes the chosen province's code and the incoming tag to CityActivity
 * before finishing this screen.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.ProvinceAdapter;
import com.mivetia.yiyi.db.dao.ProvinceDao;
import com.mivetia.yiyi.model.ProvinceData;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private List<ProvinceData> provinces;
    private ProvinceAdapter adapter;
    /**
     * Tag from the caller, 0 when absent; carried unchanged to CityActivity for values 1 to 4.
     */
    private int pickLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        setTitle("选择省份");
        pickLevel = getIntent().getIntExtra("tag", 0);
        listView = (ListView) findViewById(R.id.listview);
        provinces = new ArrayList<>();
        adapter = new ProvinceAdapter(context);
        listView.setOnItemClickListener(this);
        provinces = ProvinceDao.getInstance(context).queryChildren(null);
        adapter.addItems(provinces);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (pickLevel == 2) {
            // Level 2 records only the province name here; the code serves as the next screen's
            // query key.
            app.addressData.setProvinceName(provinces.get(i).districtName);
            startActivity(new Intent(context, CityActivity.class)
                    .putExtra("tag", 2)
                    .putExtra("code", provinces.get(i).districtCode));
        } else if (pickLevel == 1) {
            startActivity(new Intent(context, CityActivity.class)
                    .putExtra("tag", 1)
                    .putExtra("code", provinces.get(i).districtCode));
        } else if (pickLevel == 3 || pickLevel == 4) {
            startActivity(new Intent(context, CityActivity.class)
                    .putExtra("tag", pickLevel)
                    .putExtra("code", provinces.get(i).districtCode));
        }
        // Closes for every tag; an unknown tag ends the picker without starting a next screen.
        finish();
    }
}
