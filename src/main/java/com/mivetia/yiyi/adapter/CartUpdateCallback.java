/*
 * Reports the progress and outcome of a cart update request to the user. A progress indicator is
 * shown on start and hidden in each of onSuccess, onFailure and onFinish, but only when the
 * adapter's context is a BaseActivity. Success posts event code 112 on the default EventBus
 * instead of touching the adapter's data, so any refresh of the list depends on a subscriber to
 * that event.
 */
package com.mivetia.yiyi.adapter;

import android.widget.Toast;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.api.ApiCallback;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

final class CartUpdateCallback implements ApiCallback {
	
	final CartListAdapter adapter;
	
	CartUpdateCallback(CartListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onStart() {
		if (adapter.context instanceof BaseActivity) {
			((BaseActivity) adapter.context).showProgress("正在更新购物车");
		}
	}

	@Override
	public void onSuccess(BaseRespData resp) {
		if (adapter.context instanceof BaseActivity) {
			((BaseActivity) adapter.context).hideProgress();
		}
		EventBus.getDefault().post(new EventMessage(112, null));
	}

	@Override
	public void onFailure(BaseRespData resp) {
		if (adapter.context instanceof BaseActivity) {
			((BaseActivity) adapter.context).hideProgress();
		}
		Toast.makeText(adapter.context, resp.msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFinish() {
		if (adapter.context instanceof BaseActivity) {
			((BaseActivity) adapter.context).hideProgress();
		}
	}

}
