/*
 * Shows one designer's other case works as a list. onCreate reads designerId and designerData from
 * the intent, builds the adapter and starts a refresh. onRefresh requests the case list for that
 * id under flag 200. onResult parses "caseList", attaches the intent's designerData to every item,
 * and replaces the adapter's items. The toolbar like action only flips a local flag and shows a
 * toast; it sends no request.
 */
package com.mivetia.yiyi.activity.home.theme;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseListActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.ThemeAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.CaseDesignerData;
import com.mivetia.yiyi.model.ThemeInfoData;
import com.mivetia.yiyi.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他设计作品
 */
public class ThemeOtherDesignActivity extends BaseListActivity implements Toolbar.OnMenuItemClickListener {
    private int page = 0;
    private ThemeAdapter adapter;
    /**
     * Kept only in memory: each tap flips it, and a recreated activity starts again at false.
     */
    private boolean liked = false;
    /**
     * Stays 0 unless the intent carries "designerId"; sent as "odesignerId".
     */
    private int designerId;
    private CaseDesignerData designerData;

    @Override
    protected final void onResult(int responseFlag, BaseRespData resp) {
        super.onResult(responseFlag, resp);
        switch (responseFlag) {
            // Flags 200 and 300 take the same path, and each result replaces the whole list
            // instead of appending to it.
            case 200:
            case 300: {
                final String data = resp.data;
                final List<ThemeInfoData> wrapList = new ArrayList<>();
                String array = JSON.parseObject(data).getString("caseList");
                List<ThemeInfoData> list = JSON.parseArray(array, ThemeInfoData.class);
                for (ThemeInfoData item : list) {
                    // Every item shares the one CaseDesignerData object from the intent, so the
                    // adapter can show designer info without loading it for each case.
                    item.setDesignerData(designerData);
                }
                wrapList.addAll(list);
                adapter.setItems(wrapList);
            }
            break;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_like:
                liked = !liked;
                if (liked) {
                    showToast("点赞成功");
                } else {
                    showToast("取消点赞");
                }
                // Asks for the options menu to be rebuilt after the like state changes.
                invalidateOptionsMenu();
                break;
        }
        return false;
    }

    @Override
    public final void onListEmpty() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("因人而艺");
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight((int) CommonUtils.dpToPx(4));
        initListView();
        // With load-more off, the whole case list comes from the single refresh request.
        refreshLayout.setLoadMoreEnabled(false);

        // Without the "designerId" extra, no adapter is created and no load starts.
        if (getIntent().hasExtra("designerId")) {
            designerId = getIntent().getIntExtra("designerId", 0);
            designerData = (CaseDesignerData) getIntent().getSerializableExtra("designerData");
            adapter = new ThemeAdapter(context, "otherDesign");
            setListAdapter(adapter);
            initListView();
            autoRefresh();
        }
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onRefresh() {
        RequestParams params = new RequestParams();
        params.put("odesignerId", designerId);
        get("topic/getCaseListByodesignerId", "transformUrl", params, BaseRespData.class, 200, false, null);
    }
}
