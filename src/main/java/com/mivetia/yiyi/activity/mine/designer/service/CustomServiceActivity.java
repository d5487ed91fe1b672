/*
 * Lists three custom service rows, 定制1 to 定制3, each marked selected when its static slot in
 * DesignAddServiceActivity is filled. Tapping a row opens CustomizeActivity with the row position,
 * and the marks are read again from the slots when the screen comes back.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.AppListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 附加定制服务和价格
 */
public class CustomServiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Always three items, built once in onCreate; onResume indexes 0 to 2 directly.
     */
    private List<CustomServiceItem> items;
    private AppListAdapter<CustomServiceItem> adapter;

    /**
     * selected mirrors whether the matching DesignAddServiceActivity.customServiceInfoN is set.
     */
    final class CustomServiceItem {
        String label;
        boolean selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_customservice);
        setTitle("附加定制服务和价格");

        listView = (ListView) findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);

        items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            CustomServiceItem item = new CustomServiceItem();
            // Labels are 定制1, 定制2 and 定制3; selected starts false until onResume sets it.
            item.label = "定制" + i;
            item.selected = false;
            items.add(item);
        }

        // CustomServiceAdapter receives this activity as well as the context and items.
        adapter = new CustomServiceAdapter(this, context, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, CustomizeActivity.class);
        // The row index 0, 1 or 2 is the only extra passed.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Selection is refreshed on every resume, so slots set in CustomizeActivity show on
        // return. Row i maps to customServiceInfo(i+3).
        super.onResume();
        adapter.getItem(0).selected = DesignAddServiceActivity.customServiceInfo3 != null;
        adapter.getItem(1).selected = DesignAddServiceActivity.customServiceInfo4 != null;
        adapter.getItem(2).selected = DesignAddServiceActivity.customServiceInfo5 != null;
        adapter.notifyDataSetChanged();
    }
}
