/*
 * Shows a list of catalog entries that comes back whole from one request. onCreate sets the row
 * spacing and the adapter, then autoRefresh starts the first load. onRefresh sends the request
 * with code 200, and onResult swaps the parsed entries into the adapter.
 */
package com.mivetia.yiyi.activity.select;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivetia.yiyi.BaseListActivity;
import com.mivetia.yiyi.adapter.FindAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.FindlistData;
import com.mivetia.yiyi.utils.CommonUtils;

import java.util.List;

public class FindActivity extends BaseListActivity {

    private FindAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("发现");

        // A transparent divider that is 4 dp tall leaves a gap between rows in place of a drawn
        // line.
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight((int) CommonUtils.dpToPx(4));

        adapter = new FindAdapter(context);
        initListView();
        setListAdapter(adapter);
        autoRefresh();
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData resp) {
        super.onResult(requestCode, resp);
        // No check on the request code: every response is read as a JSON object whose
        // "serviceCatalogList" holds FindlistData entries, which replace the adapter's rows.
        JSONObject json = JSON.parseObject(resp.data);
        List<FindlistData> list = JSON.parseArray(json.getString("serviceCatalogList"),
                FindlistData.class);
        adapter.setItems(list);
    }

    /**
     * Does nothing. The refresh request sends no page parameters, so there is no further page to
     * fetch.
     */
    @Override
    public final void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        get("product/getNewFoundInfo", "serverUrl", null, BaseRespData.class, 200, false, null);
    }

}
