/*
 * Design product detail screen. onCreate sets up the adapters and click listeners and requests the
 * product detail with request code 100. onResult parses the product and comments, fills the image
 * pager, the text fields, the services and comments, and the designer block, and builds the share
 * data. Click handlers and menu actions do nothing until product or shareHelper is set by that
 * response. The quantity count and the service adapter together drive refreshPrice. Contacting the
 * designer opens the login screen when no user is logged in, otherwise the message screen with the
 * designer's id, avatar and nickname.
 */
package com.mivetia.yiyi.activity.home.design;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.message.MessageActivity;
import com.mivetia.yiyi.adapter.CommListAdapter;
import com.mivetia.yiyi.adapter.CustomServiceAdapter;
import com.mivetia.yiyi.adapter.ProductImageAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.CommentInfo;
import com.mivetia.yiyi.model.ProductDetailsData;
import com.mivetia.yiyi.model.ShareData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.ShareHelper;
import com.mivetia.yiyi.view.CirclePageIndicator;
import com.mivetia.yiyi.view.ScrolListView;
import com.mivetia.yiyi.view.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

/**
 * 设计款详情：图片、定制服务、数量和总价、评价、设计师
 */
public class DesignDetailsActivity extends BaseActivity implements View.OnClickListener,
        Toolbar.OnMenuItemClickListener, ShareDialog.ShareDialogListener {
    private String productId;
    private ProductDetailsData product;
    private ProductImageAdapter imageAdapter;
    private CustomServiceAdapter serviceAdapter;
    private CommListAdapter commentAdapter;
    private ShareHelper shareHelper;
    /**
     * Purchase quantity. It starts at 1 and onClick never lets it drop below 1.
     */
    private int count = 1;

    public static void start(Context context, String productId) {
        // Callers pass the product id as the "productId" extra, which onCreate reads back.
        context.startActivity(new Intent(context, DesignDetailsActivity.class).putExtra("productId", productId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_details);
        setTitle("设计款详情");
        productId = getIntent().getStringExtra("productId");
        serviceAdapter = new CustomServiceAdapter(this);
        ((ScrolListView) findViewById(R.id.list_custom_service)).setAdapter(serviceAdapter);
        commentAdapter = new CommListAdapter(this);
        ((ScrolListView) findViewById(R.id.list_comment)).setAdapter(commentAdapter);
        findViewById(R.id.txt_count_minus).setOnClickListener(this);
        findViewById(R.id.txt_count_plus).setOnClickListener(this);
        findViewById(R.id.layout_designer).setOnClickListener(this);
        findViewById(R.id.txt_contact).setOnClickListener(this);
        // The toolbar comes from BaseActivity. Its menu items reach onMenuItemClick, which opens
        // sharing.
        toolbar.setOnMenuItemClickListener(this);
        RequestParams params = new RequestParams();
        // The id may be null if the activity was started without the extra; it is sent as given.
        params.put("productId", productId);
        get("product/getProductDetail", params, BaseRespData.class, 100, true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // imageAdapter exists only after the detail response, so the first resume skips this.
        // Later resumes call refreshCollectStatus again.
        if (imageAdapter != null) {
            imageAdapter.refreshCollectStatus();
        }
    }

    @Override
    protected void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // Only request code 100 is issued here, so requestCode is not checked. data.data is a JSON
        // string holding "product" and "comments".
        JSONObject json = JSON.parseObject(data.data);
        product = JSON.parseObject(json.getString("product"), ProductDetailsData.class);
        imageAdapter = new ProductImageAdapter(this, product);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(imageAdapter);
        ((CirclePageIndicator) findViewById(R.id.indicator)).setViewPager(pager);
        ((TextView) findViewById(R.id.txt_product_name)).setText(product.productName);
        ((TextView) findViewById(R.id.txt_product_desc)).setText(product.description);
        ((TextView) findViewById(R.id.txt_product_price)).setText("¥" + CommonUtils.formatPrice(product.price));
        ((TextView) findViewById(R.id.txt_designer_nickname)).setText(product.nickname);
        ((TextView) findViewById(R.id.txt_site_name)).setText(product.siteName);
        // app is the shared JApplication from BaseActivity, whose image loader is initialised at
        // startup.
        app.imageLoader.displayImage(product.avatarUrl, (ImageView) findViewById(R.id.img_designer_avatar));
        // Service rows come from the product itself; their prices feed getTotalPrice in
        // refreshPrice.
        serviceAdapter.setItems(product.customServiceInfo);
        commentAdapter.setItems(JSON.parseArray(json.getString("comments"), CommentInfo.class));
        ((TextView) findViewById(R.id.txt_comment_title)).setText("评价（" + product.numOfReviews + "）");
        ShareData shareData = new ShareData();
        shareData.title = product.productName;
        shareData.description = product.description;
        // The first image is used for sharing; with a null or empty image list the share has no
        // image.
        shareData.imgUrl = product.images == null || product.images.isEmpty() ? null : product.images.get(0).imageUrl;
        shareData.link = product.detailInfo;
        shareHelper = new ShareHelper(this, UMServiceFactory.getUMSocialService("com.umeng.share"));
        // Builds the share handler only after data exists, so the share menu stays inert until
        // then.
        shareHelper.share(this, shareData, CommonUtils.formatPrice(product.price), 2000);
        // The first price shown uses count 1 and no service total yet.
        refreshPrice();
    }

    /**
     * 总价：（设计款价格＋所选定制服务）×数量
     */
    public void refreshPrice() {
        // Called by the adapter or the click handlers before the response has arrived, it does
        // nothing.
        if (product == null) {
            return;
        }
        // The product price is multiplied here and the service part comes already totalled from
        // the adapter, which was given count via setCount. Price 99.5 with count 3 gives 298.5
        // plus the adapter's total.
        float total = product.price * count + serviceAdapter.getTotalPrice();
        ((TextView) findViewById(R.id.txt_count)).setText(String.valueOf(count));
        ((TextView) findViewById(R.id.txt_total_price)).setText("合计：¥" + CommonUtils.formatPrice(total));
    }

    @Override
    public void onClick(View v) {
        // All clicks are ignored until the product has loaded, because each branch reads product
        // fields.
        if (product == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.txt_count_minus:
            case R.id.txt_count_plus:
                // Plus adds 1 and minus subtracts 1, clamped at 1; at count 1, minus gives max(1,
                // 0), which is 1.
                count = Math.max(1, count + (v.getId() == R.id.txt_count_plus ? 1 : -1));
                // The adapter gets the new count before refreshPrice, so its total matches the
                // quantity shown.
                serviceAdapter.setCount(count);
                refreshPrice();
                break;
            case R.id.layout_designer:
                DesignStationActivity.start(this, product.designerId);
                break;
            case R.id.txt_contact:
                // 聊天需要登录
                startActivity(!app.isLogin() ? new Intent(this, LoginActivity.class)
                        : new Intent(this, MessageActivity.class).putExtra("designerUserId", product.designerUserId)
                        .putExtra("avatar", product.avatarUrl).putExtra("nickname", product.nickname));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // shareHelper is null until the detail arrives, so the share action is a no-op before
        // then.
        if (item.getItemId() == R.id.action_share && shareHelper != null) {
            ShareDialog.show(this, this);
        }
        return false;
    }

    @Override
    public void onWechatShare() {
        // Reached only from the dialog, which is shown only once shareHelper exists.
        shareHelper.shareTo(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onWechatCircleShare() {
        shareHelper.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void onSinaShare() {
        shareHelper.shareTo(SHARE_MEDIA.SINA);
    }
}
