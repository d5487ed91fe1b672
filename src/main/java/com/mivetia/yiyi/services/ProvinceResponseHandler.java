/*
 * Receives the district reply for GetProvinceService: on failure it stops the service, and on
 * success it parses the body as a JSON array of ProvinceData and hands it to an
 * InsertProvincesTask.
 */
package com.mivetia.yiyi.services;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mivetia.yiyi.model.ProvinceData;
import com.mivetia.yiyi.utils.LogUtils;

import java.util.List;

import org.apache.http.Header;

final class ProvinceResponseHandler extends TextHttpResponseHandler {
    final GetProvinceService service;
    ProvinceResponseHandler(GetProvinceService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        service.stopSelf();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtils.log();
        List<ProvinceData> provinceDatas = JSON.parseArray(responseString, ProvinceData.class);
        // InsertProvincesTask is an inner class, so it is created through the enclosing service
        // instance.
        service.new InsertProvincesTask(provinceDatas).execute();
    }
}
