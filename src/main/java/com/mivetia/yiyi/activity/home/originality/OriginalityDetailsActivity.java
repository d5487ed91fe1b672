/*
 * Originality product detail screen. onCreate requests the product for the "productId" extra with
 * request code 100, and onResult parses "product" to fill the image pager, the name, description
 * and price, and the attribute list. onResume asks the image adapter to refresh its collect status
 * once that adapter exists.
 */
package com.mivetia.yiyi.activity.home.originality;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.AttributeAdapter;
import com.mivetia.yiyi.adapter.ProductImageAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ProductDetailsData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.view.CirclePageIndicator;
import com.mivetia.yiyi.view.ScrolListView;

/**
 * 原创作品详情：图片（可加入心愿单）、属性和价格
 */
public class OriginalityDetailsActivity extends BaseActivity {
    private ProductImageAdapter imageAdapter;
    private AttributeAdapter attributeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_originality_details);
        setTitle("原创作品");
        attributeAdapter = new AttributeAdapter(this);
        ((ScrolListView) findViewById(R.id.list_attributes)).setAdapter(attributeAdapter);
        RequestParams params = new RequestParams();
        // The id comes from the intent as given; nothing here checks that it is present.
        params.put("productId", getIntent().getStringExtra("productId"));
        get("product/getProductDetail", params, BaseRespData.class, 100, true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until the first response, so the initial resume skips this call.
        if (imageAdapter != null) {
            imageAdapter.refreshCollectStatus();
        }
    }

    @Override
    protected void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // data.data holds a JSON string whose "product" field is the product object.
        ProductDetailsData product = JSON.parseObject(JSON.parseObject(data.data).getString("product"),
                ProductDetailsData.class);
        // A new adapter is built on each result, and onResume refers to it afterwards.
        imageAdapter = new ProductImageAdapter(this, product);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(imageAdapter);
        ((CirclePageIndicator) findViewById(R.id.indicator)).setViewPager(pager);
        ((TextView) findViewById(R.id.txt_product_name)).setText(product.productName);
        ((TextView) findViewById(R.id.txt_product_desc)).setText(product.description);
        ((TextView) findViewById(R.id.txt_product_price)).setText("¥" + CommonUtils.formatPrice(product.price));
        // Attributes fill a ScrolListView placed inside the page.
        attributeAdapter.setItems(product.attributes);
    }
}
