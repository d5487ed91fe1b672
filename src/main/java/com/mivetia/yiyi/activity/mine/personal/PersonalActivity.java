/*
 * Profile screen: shows the cached UserData (avatar, nickname, gender, introduction, district) and
 * opens an editor for each row. The district row starts the region picker with tag 1, whose last
 * step saves the district and posts EventMessage 105, which redraws the fields here. The avatar
 * row opens PickPhotoDialog; result 3022 crops photoFile into a new cache file, and 3023 or 3024
 * upload photoFile to user/updateAvatar, whose reply updates the cached avatar URL and posts
 * EventMessage 103.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.CircleImageView;
import com.mivetia.yiyi.view.PickPhotoDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout nickLayout;
    private LinearLayout sexLayout;
    private LinearLayout addrLayout;
    private LinearLayout introLayout;
    private LinearLayout headLayout;
    private CircleImageView avatarView;
    private TextView nickText;
    private TextView sexText;
    private TextView descText;
    private TextView addrText;
    private TextView addrListText;
    /**
     * File shared between the photo steps: at 3022 it is read as the crop source and then replaced
     * by the crop target, which a later upload sends.
     */
    File photoFile;

    /**
     * Reads every field from app.getUserData(); any gender other than "M", including null, shows
     * the second label.
     */
    private void refreshUserInfo() {
        app.imageLoader.displayImage(app.getUserData().getAvatarUrl(), avatarView);
        nickText.setText(app.getUserData().getNickname());
        if ("M".equals(app.getUserData().getGender())) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        descText.setText(app.getUserData().getIntroduction());
        addrText.setText(app.getUserData().getDistrictFullName());
    }

    private void uploadAvatar() {
        // A null or missing file stops here with a toast and no request is sent.
        if (photoFile == null || !photoFile.exists()) {
            showToast("头像文件不存在");
            return;
        }
      RequestParams params = new RequestParams();
      try {
        // The file is sent as a stream under the avatar field.
        params.put("avatar", new FileInputStream(photoFile));
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
      post("user/updateAvatar", params, BaseRespData.class, 200, true, "正在上传头像");
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData data) {
      super.onResult(requestCode, data);
      if (requestCode == 200) {
        // The reply's data is JSON holding the new avatarUrl; it is written into the cached
        // UserData and shown at once, before EventMessage 103 is posted.
        String avatarUrl = JSON.parseObject(data.data).getString("avatarUrl").toString();
        UserData userData = app.getUserData();
        userData.setAvatarUrl(avatarUrl);
        app.setUserData(userData);
        app.imageLoader.displayImage(avatarUrl, avatarView);
        EventBus.getDefault().post(new EventMessage(103, null));
      }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and photoFile stays as it was.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 3022:
                    // The current file becomes the crop source, and photoFile is pointed at a new
                    // cache file that receives the crop output, so a later upload sends the
                    // cropped image rather than the source.
                    File file = photoFile;
                    photoFile = CacheManager.getInstance().createImageFile();
                    ImageUtils.cropImage(this, Uri.fromFile(file), Uri.fromFile(photoFile));
                    break;
                case 3023:
                    uploadAvatar();
                    break;
                case 3024:
                    uploadAvatar();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!JApplication.isFastClick()) {
            switch (v.getId()) {
                case R.id.lyUpNick:
                    startActivity(new Intent(context, UpdateNickActivity.class)
                            .putExtra("nickName", nickText.getText().toString()));
                    break;
                case R.id.lyUpSex:
                    startActivity(new Intent(context, UpdateSexActivity.class)
                            .putExtra("sex", sexText.getText().toString()));
                    break;
                case R.id.lyUpAddr:
                    // Tag 1 makes the picker's final step save the district to the user profile
                    // through user/editUser.
                    startActivity(new Intent(context, ProvinceActivity.class)
                            .putExtra("tag", 1));
                    break;
                case R.id.lyUpIntroduction:
                    startActivity(new Intent(context, UpdateIntroductionActivity.class)
                            .putExtra("desc", descText.getText().toString()));
                    break;
                case R.id.lyUpHead:
                    PickPhotoDialog.show(context, new PersonalPickPhotoListener(this));
                    break;
                case R.id.tvAddrList:
                    // isupdateAddr false opens the list for managing addresses, not picking one.
                    startActivity(new Intent(context, AddrListActivity.class).putExtra("isupdateAddr", false));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Registered so edits made on other screens redraw the fields; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        titleView.setText("个人信息");
        nickLayout = (LinearLayout) findViewById(R.id.lyUpNick);
        sexLayout = (LinearLayout) findViewById(R.id.lyUpSex);
        addrLayout = (LinearLayout) findViewById(R.id.lyUpAddr);
        introLayout = (LinearLayout) findViewById(R.id.lyUpIntroduction);
        headLayout = (LinearLayout) findViewById(R.id.lyUpHead);
        addrListText = (TextView) findViewById(R.id.tvAddrList);
        avatarView = (CircleImageView) findViewById(R.id.ivHead);
        nickText = (TextView) findViewById(R.id.tvNickName);
        sexText = (TextView) findViewById(R.id.tvSex);
        addrText = (TextView) findViewById(R.id.tvAddr);
        descText = (TextView) findViewById(R.id.tvDesc);
        nickLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        addrLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        addrListText.setOnClickListener(this);
        refreshUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventMessage msg) {
        // Code 105 follows a district change in CountyActivity; code 106 also redraws the fields.
        if (msg.getCode() == 105) {
            refreshUserInfo();
        } else if (msg.getCode() == 106) {
            refreshUserInfo();
        } else if (msg.getCode() == 106) {
            refreshUserInfo();
        }
    }
}
