/*
 * Lists special topics page by page and, depending on how the screen was opened, either sends the
 * picked topic's id back to SpecialActivity or opens a new SpecialActivity for it. A refresh
 * requests the first page with action 200, and load-more requests the page after pageNo with
 * action 300. onResult replaces or appends rows to match, and switches load-more off once a page
 * comes back without items. Without a "tag" extra, a pick is returned as a result and the screen
 * closes. With tag "theme", a SpecialActivity is started and the list stays open.
 */
package com.mivetia.yiyi.activity.home.special;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivetia.yiyi.BaseListActivity;
import com.mivetia.yiyi.adapter.SpecialHistoryListAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ListEntity;
import com.mivetia.yiyi.model.SpecialHistoryListData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.ListUtils;

public class SpecialHistoryListActivity extends BaseListActivity {

    private SpecialHistoryListAdapter adapter;
    /**
     * Null unless a "tag" extra was given; it decides in onListItemClick what a tapped row does.
     */
    private String sourceTag;

    @Override
    protected final void onResult(int action, BaseRespData data) {
        super.onResult(action, data);

        JSONObject res = JSON.parseObject(data.data);
        SpecialHistoryListData specialData = JSON.parseObject(res.getString("topicPage"), SpecialHistoryListData.class);

        // A refresh (200) replaces the rows and a next page (300) is appended.
        if (action == 200) {
            adapter.setItems(specialData.getList());
        } else {
            adapter.addItems(specialData.getList());
        }
        // Load-more stays on while pages contain rows and turns off as soon as ListUtils reports
        // an empty page.
        refreshLayout.setLoadMoreEnabled(ListUtils.isNotEmpty(specialData.getList()));
    }

    @Override
    protected final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The topic id is an int and is sent as a string extra, because SpecialActivity reads it
        // with getStringExtra.
        int specialtopicId = ((ListEntity) adapter.getItem(position)).getSpecialtopicId();

        if (TextUtils.isEmpty(sourceTag)) {
            // SpecialActivity reads the "specialId" extra for request code 110 and does not check
            // this result code.
            setResult(110, new Intent(this, SpecialActivity.class).putExtra("specialId", String.valueOf(specialtopicId)));
            finish();
        } else if (TextUtils.equals(sourceTag, "theme")) {
            // A tag other than "theme" makes the tap do nothing.
            startActivity(new Intent(this, SpecialActivity.class).putExtra("specialId", String.valueOf(specialtopicId)));
        }
    }

    @Override
    public final void onLoadMore() {
        get("specialTopics/10/" + (pageNo.intValue() + 1), "transformUrl", null, BaseRespData.class, 300, false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        // With no "tag" extra, sourceTag stays null and taps return the result.
        if (getIntent().hasExtra("tag")) {
            sourceTag = getIntent().getStringExtra("tag");
        }

        ((ListView) refreshLayout.getRefreshableView()).setDivider(new ColorDrawable(0));
        ((ListView) refreshLayout.getRefreshableView()).setDividerHeight((int) CommonUtils.dpToPx(4.0F));
        // The adapter is attached and the list initialised before autoRefresh, so the first
        // response already has an adapter to fill.
        adapter = new SpecialHistoryListAdapter(context);
        setListAdapter(adapter);
        initListView();
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        get("specialTopics/10/1", "transformUrl", null, BaseRespData.class, 200, false, null);
    }
}
