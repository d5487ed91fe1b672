/*
 * Lets the user pick one of their wish lists and adds a given image to it. start passes the image,
 * product id and designer id as extras and does not launch when the image is null; onCreate reads
 * them back and finishes if the image is missing. Each onResume reloads the user's wish lists
 * (code 100); tapping a row posts the image to that list (code 101), and on success onResult posts
 * event 302, records the image URL in the application and closes the screen.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.WishListInfoAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.HomeImgsData;
import com.mivetia.yiyi.model.WishItemInfo;
import com.mivetia.yiyi.utils.event.EventMessage;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 添加图片到心愿单
 */
public class AddToWishListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static void start(Context context, HomeImgsData item, String productId, String designerId) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(context, AddToWishListActivity.class);
        intent.putExtra("imageinfo", item);
        intent.putExtra("productid", productId);
        intent.putExtra("designerid", designerId);
        context.startActivity(intent);
    }

    private ListView wishListView;
    private Button addButton;

    private WishListInfoAdapter wishListAdapter;

    private HomeImgsData imageInfo;
    private String productId;
    private String designerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_addtowish);

        setTitle("加入心愿单");

        wishListView = (ListView) findViewById(android.R.id.list);
        addButton = (Button) findViewById(R.id.btn_wishlist_add);

        // Single choice lets the list mark the tapped row as checked, while the tap itself sends
        // the add request at once.
        wishListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        wishListView.setOnItemClickListener(this);
        addButton.setOnClickListener(new AddToWishListClickListener(this));

        wishListAdapter = new WishListInfoAdapter(context);
        wishListView.setAdapter(wishListAdapter);

        imageInfo = (HomeImgsData) getIntent().getSerializableExtra("imageinfo");
        designerId = getIntent().getStringExtra("designerid");
        productId = getIntent().getStringExtra("productid");

        // Without an image there is nothing to add, so the screen closes; onItemClick reads
        // imageInfo.imageUrl.
        if (imageInfo == null) {
            finish();
        }
    }

    @Override
    public void onResume() {
        // Reloads on every return to the front; the path is built from the current user's id.
        super.onResume();
        get(String.format("wishlist/%s/getWishListInfo", app.getUserData().getUserId()), null, BaseRespData.class, GET_WISH_LIST_INFO, true);
    }

    /**
     * Request codes matched in onResult.
     */
    private static final int GET_WISH_LIST_INFO = 100;
    private static final int ADD_IMAGE_TO_WISH_LIST = 101;

    @Override
    protected final void onResult(int requestCode, BaseRespData respData) {
        super.onResult(requestCode, respData);

        if (requestCode == GET_WISH_LIST_INFO) {
            // 加载心愿单列表数据
            if (respData != null && !TextUtils.isEmpty(respData.data)) {
                // wishLists is a JSON array nested in the reply object; the adapter is cleared
                // before refilling so repeat onResume loads do not duplicate rows.
                JSONObject object = JSON.parseObject(respData.data);
                List<WishItemInfo> wishItemInfos = JSON.parseArray(object.getString("wishLists"), WishItemInfo.class);
                wishListAdapter.clear();
                wishListAdapter.addItems(wishItemInfos);
            }
        } else if (requestCode == ADD_IMAGE_TO_WISH_LIST) {
            // 添加成功
            showToast("添加成功");
            // Event 302 goes to every EventBus subscriber; the URL is stored in the application
            // before the screen closes.
            EventBus.getDefault().post(new EventMessage(302, null));
            JApplication.getInstance().addWishImage(imageInfo.imageUrl);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's wishlistId is sent under the name wishListId, together with the image URL and
        // the product and designer ids from the start extras.
        WishItemInfo item = (WishItemInfo) wishListAdapter.getItem(position);
        String wishListId = item.wishlistId;

        RequestParams requestParams = new RequestParams();
        requestParams.put("wishListId", wishListId);
        requestParams.put("productId", productId);
        requestParams.put("imageUrl", imageInfo.imageUrl);
        requestParams.put("designerId", designerId);

        post("wishlist/addToWishList", requestParams, BaseRespData.class, ADD_IMAGE_TO_WISH_LIST, true);
    }
}
