/*
 * Shows the designer's own service list, fetched from services/getServiceList by designer id when
 * the screen opens and again whenever an EventBus event with code 9999 arrives. Each reply
 * replaces the adapter's rows in onResult. The toolbar menu's add item opens
 * DesignAddServiceActivity.
 */
package com.mivetia.yiyi.activity.mine.designer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.designer.service.DesignAddServiceActivity;
import com.mivetia.yiyi.adapter.MyDesignServiceAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ServiceListData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的设计服务
 */
public class MyDesignServiceActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    private ListView listView;
    private final int requestCode = 100;    // request code for getServiceList
    private MyDesignServiceAdapter adapter;
    /**
     * Holds the last parsed list; the adapter holds the rows actually shown.
     */
    List<ServiceListData> services;

    // 获取服务列表
    private void loadServiceList() {
        RequestParams params = new RequestParams();
        // Needs user data to be present; a null getUserData() throws here.
        params.put("designerId", app.getUserData().getDesignerId());
        get("services/getServiceList", params, BaseRespData.class, requestCode, true, "正在获取我的设计服务");
    }

    @Override
    protected final void onResult(int action, BaseRespData respData) {
        super.onResult(action, respData);
        if (action == requestCode) {
            services = JSON.parseArray(JSON.parseObject(respData.data).getString("serviceList"), ServiceListData.class);
            // Clearing before adding makes a reload replace rows instead of duplicating them.
            adapter.clear();
            adapter.addItems(services);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_addservice) {
            startActivity(new Intent(context, DesignAddServiceActivity.class));
        }
        // Returns true for every item, so any menu click counts as handled, even one that is not
        // the add item.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_mine_designer_myservice);
        setTitle("我的设计服务");

        listView = (ListView) findViewById(android.R.id.list);
        adapter = new MyDesignServiceAdapter(context);
        listView.setAdapter(adapter);

        // toolbar is a BaseActivity field; clicks on the menu inflated in onCreateOptionsMenu
        // arrive in onMenuItemClick.
        toolbar.setOnMenuItemClickListener(this);

        loadServiceList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_designer_myservice, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Event Bus
    public void onEventMainThread(EventMessage event) {
        // Reloads with the same loading dialog used when the screen opens.
        if (event.getCode() == 9999) {
            loadServiceList();
        }
    }
}
