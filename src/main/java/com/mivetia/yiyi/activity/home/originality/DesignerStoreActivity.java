/*
 * Shows a designer's store: a header with the station's name, nickname, area and images, a product
 * list filled page by page, and a cart count badge. onCreate reads designerId, catalogId and
 * catalogName from the Intent, builds the header and adapter, then starts a refresh. onRefresh
 * requests the header (code 202) and product page 1 (code 200), onLoadMore requests the next page
 * (code 300), and loadCartInfo requests the cart (code 101). onResult switches on these codes to
 * fill the header, replace or append rows, and update the badge. EventBus messages with codes 103,
 * 104 or 112 reload the cart, so registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.mivetia.yiyi.activity.home.originality;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseListActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.DesignerStoreAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.CartData;
import com.mivetia.yiyi.model.DesignerStation;
import com.mivetia.yiyi.model.MainInfoListData;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 设计师店铺
 */
public class DesignerStoreActivity extends BaseListActivity {

    /**
     * Inflated in onCreate and added as a list header; the five header views below are looked up
     * inside it.
     */
    private View headerView;
    
    private ImageView stationBgView;
    private TextView stationNameView;
    private TextView designerNicknameView;
    private ImageView designerAvatarView;
    private TextView stationDescView;
    private ImageView contactSellView;
    private FrameLayout cartLayout;
    private TextView cartNumView;

    String designerId;//提交给服务器的设计师Id
    private String catalogId;//分类Id
    private String catalogName;//分类的名字
    DesignerStation designerStation;//设计师所属店铺的基本信息

    /**
     * Created in onCreate before any request is sent, so onResult and onResume can use it.
     */
    DesignerStoreAdapter adapter;

    //服务器返回的购物车相关数据
    private CartData cartData;

    /**
     * Any layout id passed in is ignored; activity_designer_store is always inflated.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_designer_store);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        designerId = getIntent().getStringExtra("designerId");
        catalogId = getIntent().getStringExtra("catalogId");
        catalogName = getIntent().getStringExtra("catalogName");

        setTitle(catalogName);

        // Inflated against listView with attachToRoot false, so it gets list layout params but is
        // added only by addHeaderView below.
        headerView = getLayoutInflater().inflate(R.layout.listview_designer_station_header, listView, false);

        stationBgView = (ImageView) headerView.findViewById(R.id.img_station_background);
        stationNameView = (TextView) headerView.findViewById(R.id.txt_station_name);
        designerNicknameView = (TextView) headerView.findViewById(R.id.txt_designer_nickname);
        designerAvatarView = (ImageView) headerView.findViewById(R.id.img_designer_avatar);
        stationDescView = (TextView) headerView.findViewById(R.id.txt_station_desc);
        stationDescView.setVisibility(View.GONE);//隐藏此控件
        // These three views come from the activity layout, not from the header.
        contactSellView = (ImageView) findViewById(R.id.iv_contact_sell);
        cartLayout = (FrameLayout) findViewById(R.id.rlCartList);
        cartNumView = (TextView) findViewById(R.id.tvCartNum);

        // Added as a non-selectable header, so it sits at list position 0, ahead of the adapter
        // rows.
        listView.addHeaderView(headerView, null, false);
        // A transparent divider 4 dp high leaves gaps between rows without drawing a line.
        listView.setDivider(new ColorDrawable(0x00000000));
        listView.setDividerHeight((int) CommonUtils.dpToPx(4));
        adapter = new DesignerStoreAdapter(context);

        setListAdapter(adapter);

        initListView();
        autoRefresh();

        //列表条目点击事件监听
        listView.setOnItemClickListener(new StoreProductClickListener(this));

        //联系设计师或者销售按钮点击事件监听
        contactSellView.setOnClickListener(new ContactSellerClickListener(this));

        //购物车点击事件监听
        cartLayout.setOnClickListener(new CartClickListener(this));

        //获取购物车商品数量
        if (app.isLogin()) {
            // Guests get no cart request, so the cart layout stays in its default layout state.
            loadCartInfo();
        }
    }

    //获取购物车商品数量
    private void loadCartInfo() {
        get("ShoppingCart/cartInfo", "serverUrl", null, BaseRespData.class, 101, false, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //购物车数量
    public void onEventMainThread(EventMessage message) {
        // Any other code is ignored.
        if (message.getCode() == 103
                || message.getCode() == 112
                || message.getCode() == 104
                ) {
            loadCartInfo();
        }
    }
    @Override
    public final void onLoadMore() {
        // Asks for page pageNo + 1 by catalogId only; designerId is not sent. The answer comes
        // back with code 300.
        RequestParams requestParams = new RequestParams();
        requestParams.put("catalogId", catalogId);
        requestParams.put("pageNo", pageNo + 1);
        requestParams.put("pageSize", 10);
        get("product/shoppinginfo", "serverUrl", requestParams, BaseRespData.class, 300, false, null);
    }

    /**
     * Sends two separate requests whose replies may arrive in either order: the header by
     * designerId and product page 1 by catalogId, with pageNo given as the string "1".
     */
    @Override
    public void onRefresh() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("designerId", designerId);
        requestParams.put("pageNo", "1");
        requestParams.put("pageSize", 10);
        get("designer/getPersonalSiteInfo", "serverUrl", requestParams, BaseRespData.class, 202, false, null);

        RequestParams requestParams2 = new RequestParams();
        requestParams2.put("catalogId", catalogId);
        requestParams2.put("pageNo", "1");
        requestParams2.put("pageSize", 10);
        get("product/shoppinginfo", "serverUrl", requestParams2, BaseRespData.class, 200, false, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the rows' added state is updated after other
        // screens change it.
        adapter.refreshAddedState();
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // Request codes: 101 is the cart count, 200 is the refresh page, 202 is the header, and
        // 300 is the next page.
        switch (requestCode) {
            case 200:
            case 300:
                // A parse failure is only printed and leaves the adapter unchanged. The
                // page 1 (200) replaces the rows.
                try {
                    List<MainInfoListData> productList = JSON.parseArray(JSON.parseObject(data.data).getString("productList"), MainInfoListData.class);
                    // A next page (300) goes after the rows already shown.
                    if (requestCode == 300) {
                        // The old rows are inserted at index 0 of the new list. For example, 10
                        // rows shown plus a next page of 10 gives 20 rows, with the old ones
                        // first.
                        productList.addAll(0, adapter.getItems());
                    }
                    adapter.setItems(productList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 202:
                // The views are set only when a station object is parsed; otherwise the header
                // keeps its previous text and images.
                designerStation = JSON.parseObject(JSON.parseObject(data.data).getString("designerInfo"), DesignerStation.class);
                if (designerStation != null) {
                    stationNameView.setText(designerStation.siteName);
                    // Nickname and area are joined by a tab character.
                    designerNicknameView.setText(designerStation.nickname + "\t" + designerStation.designerArea);
                    ImageLoader.getInstance().displayImage(designerStation.siteFace, stationBgView);
                    ImageLoader.getInstance().displayImage(designerStation.avatarUrl, designerAvatarView);
                }
                break;
            case 101://获取购物车商品数量
                String cartData_json = JSON.parseObject(data.data).getString("cartInfo");
                // An empty or absent cartInfo leaves the cart layout and badge as they were.
                if (!TextUtils.isEmpty(cartData_json)) {
                    cartData = JSON.parseObject(cartData_json, CartData.class);
                    cartLayout.setVisibility(View.VISIBLE);
                    // A zero count hides the badge while the cart layout stays visible; for
                    // example, quantity 3 shows "3".
                    if (cartData != null && cartData.quantity != 0) {
                        cartNumView.setVisibility(View.VISIBLE);
                        cartNumView.setText(cartData.quantity + "");
                    } else {
                        cartNumView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
