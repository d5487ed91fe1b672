/*
 * Main designer certification form. onCreate stores itself in the static instance so the field
 * editor screens in this package can edit the same AuthDesignerData. It then binds the views, sets
 * the user's avatar and fetches the saved record under flag 100. onResult copies that record into
 * designerData and redraws it. The save button checks the required fields and posts them under
 * flag 110, and a success toast follows. onDestroy clears the instance.
 */
package com.mivetia.yiyi.activity.mine.designer.authentication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.AuthDesignerData;
import com.mivetia.yiyi.model.BaseRespData;

/**
 * 认证设计师: 设计师认证
 */
public class AuthDesignerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy; the name and type editors read designerData
     * through it and close when it is null.
     */
    public static AuthDesignerActivity instance = null;
    public AuthDesignerData designerData;

    @Override
    protected final void onFieldUnlock(int fieldIndex) {
        super.onFieldUnlock(fieldIndex);
        // Runs after the base class handles the field index, and reopens the form's views for
        // editing.
        designerData.unLockView();
    }

    @Override
    protected final void onResult(int responseFlag, BaseRespData resp) {
        super.onResult(responseFlag, resp);
        switch (responseFlag) {
            case 100: {
                final String data = resp.data;
                String designerJson = JSON.parseObject(data).getString("designer");
                AuthDesignerData model = JSON.parseObject(designerJson, AuthDesignerData.class);
                // The parsed model is copied into the existing designerData object instead of
                // replacing it, because the editor screens hold that same reference.
                designerData.setData(model);
                designerData.refresh();
            }
            break;
            case 110:
                showToast("提交成功");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in order (nickname, phone, district, tag), and only the first missing field
        // is reported. Reaching the district re-check means all four are non-empty, so validate
        // becomes true.
        boolean validate = false;
        switch (v.getId()) {
            case R.id.save:
                if (TextUtils.isEmpty(designerData.getNickname())) {
                    showToast("设计师姓名不能为空");
                } else if (TextUtils.isEmpty(designerData.getServicePhone())) {
                    showToast("联系电话不能为空");
                } else if (TextUtils.isEmpty(designerData.getDistrictCode())) {
                    showToast("请填写地址信息");
                } else if (TextUtils.isEmpty(designerData.getTag())) {
                    showToast("请填写你的擅长设计类型");
                } else if (!TextUtils.isEmpty(designerData.getDistrictCode())) {
                    validate = true;
                } else {
                    showToast("请填写你的擅长设计类型");
                }

                if (validate == true) {
                    RequestParams params = new RequestParams();
                    params.put("nickname", designerData.getNickname());
                    params.put("servicePhone", designerData.getServicePhone());
                    params.put("districtCode", designerData.getDistrictCode());
                    params.put("tag", designerData.getTag());
                    // imageUrls is sent without any check, so it may be empty.
                    params.put("imageUrls", designerData.getImageUrls());
                    // The reply arrives in onResult as flag 110. The screen stays open after a
                    // submit.
                    post("certified/certifiedDesigner", "transformUrl", params, BaseRespData.class, 110, true, "正在提交数据");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_designer);
        instance = this;
        setTitle("认证设计师");
        designerData = new AuthDesignerData();
        // The content root is handed over so AuthDesignerData can find its own input views inside
        // this layout.
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        designerData.setViews(context, rootView);
        // The avatar comes from the logged-in user's data, not from the findDesigner response.
        designerData.setAvatarUrl(app.getUserData().getAvatarUrl());

        get("certified/findDesigner", "transformUrl", new RequestParams(), BaseRespData.class, 100, false, null);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference lets a recreated editor screen detect that the form is gone.
        instance = null;
    }
}
