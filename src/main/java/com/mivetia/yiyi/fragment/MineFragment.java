/*
 * The Mine tab. It shows the stored user's avatar and nickname, or a login prompt when there is no
 * user, and sends each entry row to its screen. The fragment is registered with EventBus from
 * onCreate to onDestroy and redraws the user header on login, logout, region and profile events,
 * such as the 106 sent after a profile field is saved. The user row and the designer row send
 * logged-out users to login first.
 */
package com.mivetia.yiyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetia.yiyi.BaseFragment;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.designer.DesignServiceActivity;
import com.mivetia.yiyi.activity.mine.designer.authentication.AuthDesignerActivity;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.activity.mine.personal.PersonalActivity;
import com.mivetia.yiyi.activity.mine.settings.AboutActivity;
import com.mivetia.yiyi.activity.mine.settings.FeedBackActivity;
import com.mivetia.yiyi.activity.mine.settings.SettingsActivity;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 我的：用户信息、设置、关于、意见反馈和设计师入口
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private ImageView avatarView;
    private TextView nicknameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, not onCreateView, so events can arrive while no view
        // exists; the event handler checks for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        avatarView = (ImageView) view.findViewById(R.id.img_user_avatar);
        nicknameView = (TextView) view.findViewById(R.id.txt_user_nickname);
        for (int id : new int[]{R.id.ll_user, R.id.ll_settings, R.id.ll_about, R.id.ll_feedback, R.id.ll_designer}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // The header is drawn on every view creation, so it shows any changes made while the view
        // was gone.
        showUser();
        return view;
    }

    @Override
    public void onDestroy() {
        // This must match the registration in onCreate; otherwise the bus keeps a reference to
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showUser() {
        UserData user = app.getUserData();
        // Without a stored user, the default head photo and the login or register prompt are
        // shown.
        if (user == null) {
            avatarView.setImageResource(R.drawable.headphoto);
            nicknameView.setText("登录 / 注册");
        } else {
            app.imageLoader.displayImage(user.getAvatarUrl(), avatarView);
            nicknameView.setText(user.getNickname());
        }
    }

    /**
     * 登录（103）、退出（104）、地区（105）和资料（106）变化时重新显示
     */
    public void onEventMainThread(EventMessage message) {
        int code = message.getCode();
        // nicknameView is null until onCreateView runs, so matching events that arrive before the
        // first view are skipped. Codes other than 103 to 106 are ignored.
        if ((code == 103 || code == 104 || code == 105 || code == 106) && nicknameView != null) {
            showUser();
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.ll_user:
                // The user row opens the profile when the user is logged in, and login otherwise.
                target = app.isLogin() ? PersonalActivity.class : LoginActivity.class;
                break;
            case R.id.ll_settings:
                target = SettingsActivity.class;
                break;
            case R.id.ll_about:
                target = AboutActivity.class;
                break;
            case R.id.ll_feedback:
                target = FeedBackActivity.class;
                break;
            default:
                // The default branch handles the designer row, the one id left among those
                // registered above; any other id would also end up here.
                if (!app.isLogin()) {
                    target = LoginActivity.class;
                } else {
                    // Only an isDesigner value of "1" opens the designer service screen. Any other
                    // value, including null, opens designer verification.
                    target = "1".equals(app.getUserData().getIsDesigner()) ? DesignServiceActivity.class
                            : AuthDesignerActivity.class;
                }
                break;
        }
        startActivity(new Intent(context, target));
    }
}
