/*
 * Last step of the region picker: lists the counties under the city code from the code extra and
 * acts on a tap according to the tag. Tag 2 stores the county in app.addressData and posts
 * EventMessage 100; tag 1 posts user/editUser with request code 100 and, on the reply, saves the
 * district into the cached user data; tag 3 posts designer/updateSiteInfo with code 101; tag 4
 * writes into the open AuthDesignerActivity's designerData. countyCode and countyName carry the
 * pick from onItemClick to onResult.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.designer.authentication.AuthDesignerActivity;
import com.mivetia.yiyi.adapter.ProvinceAdapter;
import com.mivetia.yiyi.db.dao.ProvinceDao;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ProvinceData;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CountyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private List<ProvinceData> counties;
    private ProvinceAdapter adapter;
    private String parentCode;
    private int pickLevel;
    private TextView listTitleView;
    /**
     * Set on each tap and read again in onResult once the server replies.
     */
    private String countyCode;
    private String countyName;

    @Override
    protected final void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // Code 100 answers user/editUser: the cached UserData gets the new district code and
        // county name, and EventMessage 105 makes PersonalActivity redraw its fields.
        if (requestCode == 100) {
            showToast("更新成功");
            UserData userData = app.getUserData();
            userData.setDistrictCode(countyCode);
            userData.setDistrictFullName(countyName);
            app.setUserData(userData);
            EventBus.getDefault().post(new EventMessage(105, null));
        } else if (requestCode == 101) {
            // The site's district travels in the event; the user's own district stays.
            EventBus.getDefault().post(new EventMessage(1001, countyName));
        }
        // Every result handled here closes the picker, whatever its request code.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_county);
        setTitle("选择区县");
        listTitleView = (TextView) findViewById(R.id.tvTitle);
        listTitleView.setText("选择区县");

        pickLevel = getIntent().getIntExtra("tag", 0);
        parentCode = getIntent().getStringExtra("code");

        listView = (ListView) findViewById(R.id.listview);
        counties = new ArrayList<>();
        adapter = new ProvinceAdapter(context);
        listView.setOnItemClickListener(this);

        counties = ProvinceDao.getInstance(context).queryChildren(parentCode);
        adapter.addItems(counties);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        countyCode = counties.get(i).districtCode;
        countyName = counties.get(i).districtName;
        if (pickLevel == 2) {
            app.addressData.setCountyName(countyName);
            app.addressData.setCountyCode(countyCode);
            // The message carries no payload; the picked names and codes are in app.addressData.
            EventBus.getDefault().post(new EventMessage(100, null));
            finish();
        } else if (pickLevel == 1) {
            RequestParams params = new RequestParams();
            params.put("districtCode", countyCode);
            // editUser is sent with the current nickname, gender and introduction from the cached
            // UserData alongside the new district code.
            params.put("nickname", app.getUserData().getNickname());
            params.put("gender", app.getUserData().getGender());
            params.put("introduction", app.getUserData().getIntroduction());
            // The screen stays open until onResult finishes it.
            post("user/editUser", params, BaseRespData.class, 100, true, "正在更新地区");
        } else if (pickLevel == 3) {
            // 选择了小站地区
            RequestParams params = new RequestParams();
            params.put("designerId", app.getUserData().getDesignerId());
            params.put("districtCode", countyCode);
            // Request code 101 makes onResult post EventMessage 1001 with the county name.
            post("designer/updateSiteInfo", params, BaseRespData.class, 101, true, "正在修改小站地区");
        } else if (pickLevel == 4) {
            // 认证设计师的地址: shortName is what the auth screen shows, unless the picker was
            // recreated without it.
            if (AuthDesignerActivity.instance != null) {
                AuthDesignerActivity.instance.designerData.setDistrictCode(countyCode);
                AuthDesignerActivity.instance.designerData.setShortName(countyName);
                AuthDesignerActivity.instance.designerData.refresh();
            }
            finish();
        }
    }
}
