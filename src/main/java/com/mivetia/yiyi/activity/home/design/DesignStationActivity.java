/*
 * Designer station screen. onCreate requests the designer's site info for the designerId extra
 * with request code 100, and onResult parses "designerInfo" into the title, texts, images and
 * service list. The contact view acts only after that, opening the login screen when no user is
 * logged in and otherwise the message screen with the designer's id, avatar and nickname.
 */
package com.mivetia.yiyi.activity.home.design;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.message.MessageActivity;
import com.mivetia.yiyi.adapter.StationServiceAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.DesignerStation;
import com.mivetia.yiyi.view.ScrolListView;

/**
 * 设计站：设计师的站点和服务
 */
public class DesignStationActivity extends BaseActivity implements View.OnClickListener {
    private DesignerStation station;
    private StationServiceAdapter adapter;

    public static void start(Context context, String designerId) {
        // Callers pass the id as the "designerId" extra, which onCreate sends with the request.
        context.startActivity(new Intent(context, DesignStationActivity.class).putExtra("designerId", designerId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_station);
        setTitle("设计站");
        adapter = new StationServiceAdapter(this);
        ((ScrolListView) findViewById(R.id.list_service)).setAdapter(adapter);
        findViewById(R.id.txt_contact).setOnClickListener(this);
        RequestParams params = new RequestParams();
        params.put("designerId", getIntent().getStringExtra("designerId"));
        // Only the first page of 10 is requested; the screen has no paging.
        params.put("pageNo", "1");
        params.put("pageSize", 10);
        get("designer/getPersonalSiteInfo", params, BaseRespData.class, 100, true, null);
    }

    @Override
    protected void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // data.data is a JSON string whose "designerInfo" field holds the station object.
        station = JSON.parseObject(JSON.parseObject(data.data).getString("designerInfo"), DesignerStation.class);
        // The title is replaced by the site name once it is known.
        setTitle(station.siteName);
        ((TextView) findViewById(R.id.txt_station_name)).setText(station.siteName);
        ((TextView) findViewById(R.id.txt_designer_nickname)).setText(station.nickname + "\t" + station.designerArea);
        ((TextView) findViewById(R.id.txt_station_desc)).setText(station.description);
        app.imageLoader.displayImage(station.siteFace, (ImageView) findViewById(R.id.img_station_background));
        app.imageLoader.displayImage(station.avatarUrl, (ImageView) findViewById(R.id.img_designer_avatar));
        // Services are shown in a ScrolListView inside the page.
        adapter.setItems(station.serviceList);
    }

    @Override
    public void onClick(View v) {
        // Clicks before the response are ignored. This listener is set only on the contact view,
        // so the view id is not checked.
        if (station != null) {
            // 聊天需要登录
            startActivity(!app.isLogin() ? new Intent(this, LoginActivity.class)
                    : new Intent(this, MessageActivity.class).putExtra("designerUserId", station.designerUserId)
                    .putExtra("avatar", station.avatarUrl).putExtra("nickname", station.nickname));
        }
    }
}
