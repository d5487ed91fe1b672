/*
 * Forwards the outcome of a search request to the SearchFragment that started it: success goes to
 * showResults, failure goes to showFailure, and the start and finish callbacks do nothing.
 */
package com.mivetia.yiyi.activity.home.search;

import com.mivetia.yiyi.api.ApiCallback;
import com.mivetia.yiyi.model.BaseRespData;

/**
 * 搜索请求的回调：结果交给搜索页显示
 */
final class SearchCallback implements ApiCallback {

    final SearchFragment fragment;

    SearchCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(BaseRespData resp) {
        fragment.showResults(resp);
    }

    @Override
    public final void onFailure(BaseRespData resp) {
        fragment.showFailure(resp);
    }

    @Override
    public final void onFinish() {
    }
}
