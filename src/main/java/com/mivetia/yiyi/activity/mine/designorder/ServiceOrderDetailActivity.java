/*
 * Shows one service order loaded by id as request 100, and offers one action button when the page
 * was opened with from set to 2. The order's status decides the button: an unpaid order shows 接单
 * and sends operation C, a confirmed order shows 交付 and sends S, and any other status or caller
 * hides the button. After an operation succeeds, the page posts event 114 and reloads, so the
 * status and the button reflect the new state.
 */
package com.mivetia.yiyi.activity.mine.designorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.DesignOrderServiceAdapter;
import com.mivetia.yiyi.enums.OrderStatus;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ProductOrderInfo;
import com.mivetia.yiyi.utils.DateUtils;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 服务订单详情；从设计师订单列表（from为2）打开时可以接单和交付，操作后通知列表（114）
 */
public class ServiceOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private String orderId;
    private int from;
    private DesignOrderServiceAdapter serviceAdapter;
    private ProductOrderInfo order;

    public static void start(Context context, String orderId, int from) {
        context.startActivity(new Intent(context, ServiceOrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("from", from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail);
        setTitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        // Callers that pass no "from" get 1, and with that value the button is never shown.
        from = getIntent().getIntExtra("from", 1);
        serviceAdapter = new DesignOrderServiceAdapter(this);
        ((ListView) findViewById(R.id.list_service)).setAdapter(serviceAdapter);
        findViewById(R.id.btn_order_operate).setOnClickListener(this);
        load();
    }

    private void load() {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        get("orderDetail", params, BaseRespData.class, 100, true, null);
    }

    @Override
    protected void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        if (requestCode == 100) {
            order = JSON.parseObject(data.data, ProductOrderInfo.class);
            // fromCode can return null for a status it does not know, in which case the raw code
            // is shown as the status text.
            OrderStatus status = OrderStatus.fromCode(order.orderInfo.status);
            ((TextView) findViewById(R.id.txt_order_id)).setText("订单号:" + order.orderInfo.orderId);
            ((TextView) findViewById(R.id.txt_order_status)).setText(status == null ? order.orderInfo.status
                    : status.getDescription());
            ((TextView) findViewById(R.id.txt_order_time)).setText(DateUtils.formatTime(order.orderInfo.createDate));
            ((TextView) findViewById(R.id.txt_order_buyer)).setText(order.buyerInfo.nickname + "  "
                    + order.buyerInfo.mobilePhone);
            serviceAdapter.setOrder(order);
            TextView operate = (TextView) findViewById(R.id.btn_order_operate);
            // For example, from 2 with status UNPAID gives a visible 接单 button, while from 1 with
            // the same status hides it.
            operate.setVisibility(from == 2 && (status == OrderStatus.UNPAID || status == OrderStatus.CONFIRMED)
                    ? View.VISIBLE : View.GONE);
            // Any status other than UNPAID gets the text 交付, but the visibility check above means
            // it is seen only for CONFIRMED.
            operate.setText(status == OrderStatus.UNPAID ? "接单" : "交付");
        } else {
            // Every result other than 100 comes from operateOrder (101), and reloading refreshes
            // the status and the button after the change.
            showToast("操作成功");
            EventBus.getDefault().post(new EventMessage(114, null));
            load();
        }
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        // This reads order, so a load must have finished before the button is pressed; the
        // operation follows the label, C for UNPAID and S for anything else.
        params.put("operation", OrderStatus.fromCode(order.orderInfo.status) == OrderStatus.UNPAID ? "C" : "S");
        post("operateOrder", params, BaseRespData.class, 101, true, "正在提交");
    }
}
