/*
 * Reports a default-address change request through the adapter's context. onStart shows a progress
 * dialog when that context is a BaseActivity, and each of the other three callbacks hides it
 * again. Success shows a toast and posts an EventMessage with code 110 on the default EventBus;
 * failure shows the server's message.
 */
package com.mivetia.yiyi.adapter;

import android.widget.Toast;

import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.api.ApiCallback;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

final class AddrModifyCallback implements ApiCallback {

    final AddrListAdapter adapter;

    AddrModifyCallback(AddrListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onStart() {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).showProgress("正在设置默认地址");
        }
    }

    @Override
    public final void onSuccess(BaseRespData respData) {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hideProgress();
        }
        Toast.makeText(adapter.context, "修改成功", Toast.LENGTH_LONG).show();
        // Subscribers on the default EventBus receive this event with code 110 and a null payload.
        EventBus.getDefault().post(new EventMessage(110, null));
    }


    @Override
    public final void onFinish() {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hideProgress();
        }
    }

    @Override
    public final void onFailure(BaseRespData responseData) {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hideProgress();
        }
        // responseData must be non-null here, since its msg is read directly.
        Toast.makeText(adapter.context, responseData.msg, Toast.LENGTH_LONG).show();
    }
}
