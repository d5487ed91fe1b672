/*
 * Creates a wish list or edits an existing one, chosen by whether the intent has a data extra. In
 * edit mode onCreate fills the form from the WishData extra and shows the delete button; in create
 * mode delete is hidden. Saving posts to wishlist/addWishListInfo with request code 100, deleting
 * posts to wishlist/delWishListInfo with code 200, and onResult posts event 2222 or 1111 to the
 * EventBus and closes the screen.
 */
package com.mivetia.yiyi.activity.wish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.WishData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 新建/编辑心愿单
 */
public class EditWishActivity extends BaseActivity implements View.OnClickListener {
    private EditText titleEdit;
    private EditText descEdit;
    private Button deleteButton;
    private CheckBox shareCheckBox;
    private Button insertButton;

    /**
     * Set only in edit mode; create mode leaves it null, and the delete button that reads it is
     * hidden there.
     */
    WishData wishData;

    @Override
    protected final void onResult(int requestCode, BaseRespData respData) {
        super.onResult(requestCode, respData);

        // The toast picks edit or add by the same data-extra test used in onCreate.
        if (requestCode == 100) {
            if (getIntent().hasExtra("data")) {
                showToast(R.string.edit_wish_success);
            } else {
                showToast(R.string.add_wish_success);
            }
            // 2222 follows a save and 1111 a delete, so EventBus subscribers can tell the two
            // apart.
            EventBus.getDefault().post(new EventMessage(2222, null));
            finish();
        } else if (requestCode == 200) {
            EventBus.getDefault().post(new EventMessage(1111, null));
            finish();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_wish_delete: {
                RequestParams requestParams = new RequestParams();

                // Reachable only in edit mode, since the button is GONE otherwise, so wishData is
                // set here.
                requestParams.put("wishListId", wishData.wishListId);

                post("wishlist/delWishListInfo", requestParams, BaseRespData.class, 200,
                        true, "正在删除心愿单");
                break;
            }
            case R.id.btn_wish_insert: {

                String title = titleEdit.getText().toString().trim();
                String desc = descEdit.getText().toString().trim();

                // Title and description are trimmed and both required; break leaves the switch
                // with no request sent.
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入标题");
                    break;
                }

                if (TextUtils.isEmpty(desc)) {
                    showToast("请输入描述");
                    break;
                }

                RequestParams requestParams = new RequestParams();
                // A new list is sent with id "0" and an existing one with its own id; the same
                // endpoint serves both.
                String wishListId = "";
                if (getIntent().hasExtra("data")) {
                    wishListId = wishData.wishListId;
                } else {
                    wishListId = "0";
                }
                requestParams.put("wishListId", wishListId);
                requestParams.put("wishTitle", title);
                requestParams.put("wishDescription", desc);
                // Sent as the checkbox's boolean state.
                requestParams.put("shareable", shareCheckBox.isChecked());

                post("wishlist/addWishListInfo", requestParams, BaseRespData.class, 100,
                        true);
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_edit);

        titleEdit = (EditText) findViewById(R.id.txt_wish_name);
        descEdit = (EditText) findViewById(R.id.edit_wish_desc);
        deleteButton = (Button) findViewById(R.id.btn_wish_delete);
        shareCheckBox = (CheckBox) findViewById(R.id.cbx_wish_auth);
        insertButton = (Button) findViewById(R.id.btn_wish_insert);

        deleteButton.setOnClickListener(this);
        insertButton.setOnClickListener(this);

        if (getIntent().hasExtra("data")) {
            titleView.setText(R.string.edit_wish_btn);
            wishData = (WishData) getIntent().getSerializableExtra("data");
            titleEdit.setText(wishData.wishTitle);
            descEdit.setText(wishData.wishDescription);

            // Puts the cursor after the loaded description so typing continues at its end.
            if (!TextUtils.isEmpty(wishData.wishDescription)) {
                descEdit.setSelection(descEdit.length());
            }

            if (wishData.shareable) {
                shareCheckBox.setChecked(true);
            } else {
                shareCheckBox.setChecked(false);
            }
            deleteButton.setVisibility(View.VISIBLE);
            insertButton.setText(R.string.edit_wish_btn);
        } else {
            titleView.setText(R.string.add_wish_btn);
            deleteButton.setVisibility(View.GONE);
            insertButton.setText(R.string.add_wish_btn);
        }
    }
}
