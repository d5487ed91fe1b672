/*
 * Drives the progress indicator and user messages for a comment submission. Progress is shown on
 * start and hidden in each of onSuccess, onFailure and onFinish when the adapter's context is a
 * BaseActivity. Success shows a confirmation toast and posts event code 116 on the default
 * EventBus; the adapter's own list is not updated here.
 */
package com.mivetia.yiyi.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.api.ApiCallback;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

final class CommentSubmitCallback implements ApiCallback {
	
	final CommentListAdapter adapter;
	
	CommentSubmitCallback(CommentListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onStart() {
		if (adapter.context instanceof BaseActivity) {
			((BaseActivity) adapter.context).showProgress("正在提交评论");
		}
	}

	@Override
	public void onSuccess(BaseRespData resp) {
		if (adapter.context instanceof BaseActivity) {
			((BaseActivity) adapter.context).hideProgress();
		}
		Toast.makeText(adapter.context, "评论成功", Toast.LENGTH_LONG).show();
		EventBus.getDefault().post(new EventMessage(116, null));
	}

	@Override
	public void onFailure(BaseRespData resp) {
		if (adapter.context instanceof BaseActivity) {
			((BaseActivity) adapter.context).hideProgress();
		}
		// A null response or an empty message falls back to a fixed failure text.
		if (resp == null || TextUtils.isEmpty(resp.msg)) {
			Toast.makeText(adapter.context, "评价失败", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(adapter.context, resp.msg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFinish() {
		if (adapter.context instanceof BaseActivity) {
			((BaseActivity) adapter.context).hideProgress();
		}
	}

}
