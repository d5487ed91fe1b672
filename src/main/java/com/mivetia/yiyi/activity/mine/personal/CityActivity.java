/*
 * Second step of the province, city, county region picker: lists the children of the province code
 * passed in the code extra, read from the local ProvinceDao table. A tap starts CountyActivity
 * with the chosen city's code and the same tag, then finishes this screen, so no picker screen
 * stays behind the county list.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.ProvinceAdapter;
import com.mivetia.yiyi.db.dao.ProvinceDao;
import com.mivetia.yiyi.model.ProvinceData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private List<ProvinceData> cities;
    private ProvinceAdapter adapter;
    private String parentCode;
    /**
     * Tag from the caller: 2 also fills the shared app.addressData, while 1, 3 and 4 only pass
     * through; any other value just closes the screen.
     */
    private int pickLevel;
    TextView listTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_county);

        pickLevel = getIntent().getIntExtra("tag", 0);
        parentCode = getIntent().getStringExtra("code");

        setTitle("选择城市");
        listTitleView = (TextView) findViewById(R.id.tvTitle);
        listTitleView.setText("选择城市");

        listView = (ListView) findViewById(R.id.listview);
        cities = new ArrayList<>();
        adapter = new ProvinceAdapter(context);
        listView.setOnItemClickListener(this);

        // Replaces the empty list created above; list positions index straight into this list.
        cities = ProvinceDao.getInstance(context).queryChildren(parentCode);
        adapter.addItems(cities);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // For level 2 the city name and code go into app.addressData and EventMessage 101 is
        // posted before the county step starts.
        if (pickLevel == 2) {
          app.addressData.setCityName(cities.get(i).districtName);
          app.addressData.setCityCode(cities.get(i).districtCode);
          EventBus.getDefault().post(new EventMessage(101, null));
          startActivity(new Intent(context, CountyActivity.class)
                  .putExtra("tag", 2)
                  .putExtra("code", cities.get(i).districtCode));
        } else if (pickLevel == 1) {
          startActivity(new Intent(context, CountyActivity.class)
                  .putExtra("tag", 1)
                  .putExtra("code", cities.get(i).districtCode));
        } else if (pickLevel == 3 || pickLevel == 4) {
          startActivity(new Intent(context, CountyActivity.class)
                  .putExtra("tag", pickLevel)
                  .putExtra("code", cities.get(i).districtCode));
        }
        // Runs for every tag, including unknown ones, so the screen closes even when no next step
        // was started.
        finish();
    }
}
