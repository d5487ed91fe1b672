/*
 * Shows one order's details. onCreate reads orderId from the Intent, binds the views and an empty
 * product adapter, then sends a single orderDetail request. onResult parses the reply into a
 * ProductOrderDetialInfo. From it, onResult fills in the order number, status, payment type,
 * creation time, item count, amounts, shipping address and product rows.
 */
package com.mivetia.yiyi.activity.home.originality;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.ProductOrderListAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.OrderInfo;
import com.mivetia.yiyi.model.ProductOrderDetialInfo;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.DateUtils;
import com.mivetia.yiyi.view.ScrolListView;

/**
 * Desc:  订单的详情
 */
public class OriginalityPayDetailsActivity extends BaseActivity {
    /**
     * Read once from the Intent in onCreate and sent as the only request parameter.
     */
    private String orderId;
    
    private TextView orderNumView;//订单号
    private TextView orderStatusView;//订单状态
    private TextView payTitleView;//支付方式标题
    private TextView orderTimeView;//订单时间
    private TextView cartSizeView;//商品的数量
    private ProductOrderListAdapter productAdapter;//商品列表的适配器
    /**
     * A ScrolListView holds the products, and productAdapter is attached to it before the request
     * is sent.
     */
    private ScrolListView productListView;//商品列表
    private TextView totalAmountView;//商品总金额
    private TextView discountAmountView;//折扣
    private TextView shippingCostView;//运费
    private TextView addressView;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_originality_pay_detials);
        setTitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        
        orderNumView = (TextView) findViewById(R.id.tv_order_num);
        orderStatusView = (TextView) findViewById(R.id.tv_order_status);
        payTitleView = (TextView) findViewById(R.id.tv_order_confirm_pay_title);
        orderTimeView = (TextView) findViewById(R.id.tv_order_time);
        cartSizeView = (TextView) findViewById(R.id.tvCartSize);
        productListView = (ScrolListView) findViewById(R.id.productList);
        totalAmountView = (TextView) findViewById(R.id.tvTotalAmount);
        discountAmountView = (TextView) findViewById(R.id.tvDiscountAmount);
        shippingCostView = (TextView) findViewById(R.id.tvShippingCost);
        addressView = (TextView) findViewById(R.id.tvConfirmAddr);
        
        productAdapter = new ProductOrderListAdapter(this);
        productListView.setAdapter(productAdapter);
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderId", orderId);
        // This is the only request. onResult does not check the code, so every response that
        // reaches it is read as an order detail.
        get("orderDetail", "serverUrl", requestParams, BaseRespData.class, 200, false, null);
    }
    
    @Override
    protected final void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // Writes the raw reply at error level under the tag "jsonjson" before parsing.
        Log.e("jsonjson", data.data);
        ProductOrderDetialInfo orderDetialInfo = JSON.parseObject(data.data, ProductOrderDetialInfo.class);
        // Order number, status, payment name and time all come from orderInfo, while the count and
        // amounts come from amountInfo.
        OrderInfo orderInfo = orderDetialInfo.orderInfo;
        orderNumView.setText(orderInfo.orderId);
        orderStatusView.setText(orderInfo.status);
        payTitleView.setText(orderInfo.paymentTypeName);
        // createDate is turned into display text by DateUtils.formatDate.
        orderTimeView.setText(DateUtils.formatDate(orderInfo.createDate));
        // For example, quantity 3 gives "共3件商品".
        cartSizeView.setText(String.format("共%s件商品", orderDetialInfo.amountInfo.quantity));
        totalAmountView.setText(CommonUtils.formatPrice(orderDetialInfo.amountInfo.totalAmount));//商品总金额
        discountAmountView.setText(CommonUtils.formatPrice(orderDetialInfo.amountInfo.discountAmount));//优惠金额
        shippingCostView.setText(CommonUtils.formatPrice(orderDetialInfo.amountInfo.shippingCost));//运费
        // The address shows as two lines: consignee and phone separated by a space, then the full
        // address.
        addressView.setText(orderDetialInfo.shippingAddressInfo.consignee + " "
                + orderDetialInfo.shippingAddressInfo.mobilePhone + "\n"
                + orderDetialInfo.shippingAddressInfo.fullAddress);
        // The adapter is cleared before the reply's product list is set.
        productAdapter.clear();
        productAdapter.setItems(orderDetialInfo.productList);
        
    }
}
