/*
 * Shared base for the one-field profile screens. A subclass passes all three profile fields to
 * save, which remembers them and posts them with the stored district code. When the result
 * arrives, the remembered values are copied into the stored user, event 106 is broadcast and the
 * screen closes.
 */
package com.mivetia.yiyi.activity.mine.personal;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 修改一项个人资料：与其余资料一起提交user/editUser，成功后更新保存的用户并通知个人资料页（106）
 */
abstract class UserFieldActivity extends BaseActivity {
    /**
     * These hold the values of the last save call until onResult writes them back, so onResult
     * depends on save having run first.
     */
    private String nickname;
    private String gender;
    private String introduction;

    final void save(String nickname, String gender, String introduction) {
        this.nickname = nickname;
        this.gender = gender;
        this.introduction = introduction;
        RequestParams params = new RequestParams();
        params.put("districtCode", app.getUserData().getDistrictCode());
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("introduction", introduction);
        // The request is tagged with request code 100.
        post("user/editUser", params, BaseRespData.class, 100, true, "正在保存");
    }

    @Override
    protected void onResult(int requestCode, BaseRespData data) {
        // Neither requestCode nor the response body is checked here. Whenever onResult runs, the
        // remembered fields overwrite the stored user's fields.
        super.onResult(requestCode, data);
        UserData user = app.getUserData();
        user.setNickname(nickname);
        user.setGender(gender);
        user.setIntroduction(introduction);
        app.setUserData(user);
        EventBus.getDefault().post(new EventMessage(106, null));
        finish();
    }
}
