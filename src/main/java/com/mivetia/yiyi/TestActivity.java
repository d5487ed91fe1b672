/*
 * Launches the image detail screen with a fixed wish-image record. The JSON text held in a field
 * is parsed into a WishImageInfo in onCreate and passed under the "item" extra to
 * ImageDetailActivity.
 */
package com.mivetia.yiyi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.mivetia.yiyi.activity.wish.ImageDetailActivity;
import com.mivetia.yiyi.model.WishImageInfo;

public class TestActivity extends AppCompatActivity {

    /**
     * The keys in this text must match WishImageInfo's properties for fastjson to fill them, and
     * keys set to null leave those properties null.
     */
    String wishImageJson = "{\"productId\": \"10118\", \"description\": null, \"createdOn\": 1449544232000, \"productItemId\": \"0\", \"wishListId\": \"1000003\", \"designerId\": \"6047\", \"price\": null," +
            "\"imageUrl\": \"http://oss.example/image/service/201509/30/12c42925-0c61-4287-8791-b3566443bda6.png\"," +
            "\n\"avatarUrl\": \"http://bucket.oss.example/image/designer/201509/29/1d27aa97-6e04-449b-9c5d-5e4c91e00f57.jpg\"," +
            "\n\"customTag\": null, \"designerNickname\": \"张三\", \"shareable\": 1, \"itemPraiseCount\": 0, \"itemCommentCount\": 0, \"ownerType\": null," +
            "\"itemId\": \"1000323\"}";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, ImageDetailActivity.class);
        // Parsing runs on every onCreate, so each launch sends a new object built from the same
        // text.
        WishImageInfo item = JSON.parseObject(wishImageJson, WishImageInfo.class);
        intent.putExtra("item", item);
        startActivity(intent);
    }
}
