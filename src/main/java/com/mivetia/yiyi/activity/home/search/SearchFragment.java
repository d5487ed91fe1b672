/*
 * A search dialog with no title bar. A keyword comes from the search button or the keyboard's
 * search key and is posted to the server, and SearchCallback hands the answer back to showResults
 * or showFailure. Each answer rebuilds the single adapter with topics first and products after,
 * and the empty view is shown when both lists are empty. Tapping a topic opens its theme page, and
 * each resume refreshes the adapter's added-image marks.
 */
package com.mivetia.yiyi.activity.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.theme.ThemeActivity;
import com.mivetia.yiyi.adapter.SearchAdapter;
import com.mivetia.yiyi.api.ApiClient;
import com.mivetia.yiyi.interfaces.ListItem;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.SearchProductData;
import com.mivetia.yiyi.model.SearchTopicData;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：按关键词查找专题和作品
 */
public class SearchFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {
    private EditText keywordEdit;
    private TextView emptyView;
    private SearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE together with the app theme drops the dialog's title bar.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        keywordEdit = (EditText) view.findViewById(R.id.et_keyword);
        keywordEdit.setOnEditorActionListener(this);
        view.findViewById(R.id.tv_search).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        adapter = new SearchAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从作品页返回时刷新心愿单标记
        adapter.markAddedImages();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            search();
        } else {
            // Any click other than the search button closes the dialog; only tv_search and
            // tv_cancel register this listener, so in practice this branch means cancel.
            dismiss();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            // Returning true consumes the search key; other actions return false and keep their
            // default handling.
            return true;
        }
        return false;
    }

    private void search() {
        String keyword = keywordEdit.getText().toString().trim();
        // A blank or whitespace-only keyword sends nothing, because trimming leaves it empty.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        // The callback holds this fragment, and the answer can arrive after the dialog has closed,
        // which is why both result methods check getActivity first.
        ApiClient.post(getActivity(), "search/searchInfo", params, new SearchCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        // Only topic rows navigate; tapping a product row does nothing in this handler.
        if (item instanceof SearchTopicData) {
            startActivity(new Intent(getActivity(), ThemeActivity.class)
                    .putExtra("themeId", ((SearchTopicData) item).getTopicId()));
        }
    }

    void showResults(BaseRespData resp) {
        // Once the fragment is detached there is no activity, and the result is dropped.
        if (getActivity() == null) {
            return;
        }
        JSONObject data = JSON.parseObject(resp.data);
        List<ListItem> items = new ArrayList<ListItem>();
        // A missing list key yields null here, and that list is skipped below. For example, 2
        // topics and 3 products give 5 rows, with the topics at positions 0 and 1.
        List<SearchTopicData> topics = JSON.parseArray(data.getString("topicList"), SearchTopicData.class);
        List<SearchProductData> products = JSON.parseArray(data.getString("productList"), SearchProductData.class);
        if (topics != null) {
            items.addAll(topics);
        }
        if (products != null) {
            items.addAll(products);
        }
        // Clearing first makes each search replace the previous results instead of adding to them.
        adapter.clearItems();
        adapter.addItems(items);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showFailure(BaseRespData resp) {
        // A failure without a message shows nothing.
        if (getActivity() != null && resp != null && !TextUtils.isEmpty(resp.msg)) {
            Toast.makeText(getActivity(), resp.msg, Toast.LENGTH_LONG).show();
        }
    }
}
