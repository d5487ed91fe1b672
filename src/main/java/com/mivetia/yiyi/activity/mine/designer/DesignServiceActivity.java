/*
 * Shows the designer's service hub. onCreate fills a header from the app's user data and wires
 * seven rows to one click handler, which opens the matching screen. The activity is registered on
 * the default EventBus from onCreate until onDestroy, and onEventMainThread updates the header's
 * name and district text when other screens post events.
 */
package com.mivetia.yiyi.activity.mine.designer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.designer.service.DesignAddServiceActivity;
import com.mivetia.yiyi.activity.mine.designer.station.ServiceStationActivity;
import com.mivetia.yiyi.activity.mine.login.ClauseActivity;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 设计师 服务界面
 */
public class DesignServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header views found in onCreate; onEventMainThread later writes to nicknameView and descView.
     */
    private ImageView avatarView;
    private TextView nicknameView,
                     descView;

    @Override
    public void onClick(View v) {
        // Each case matches one row wired in onCreate; an id with no case does nothing.
        switch(v.getId()){
            case R.id.ll_designservice_auth:
                startActivity(new Intent(context, DesignerAuthActivity.class));
                break;
            case R.id.ll_designer_add_designer:
                startActivity(new Intent(context, DesignAddServiceActivity.class));
                break;
            case R.id.ll_designservice_station:
                startActivity(new Intent(context, ServiceStationActivity.class));
                break;
            case R.id.ll_designservice_mine:
                startActivity(new Intent(context, MyDesignServiceActivity.class));
                break;
            case R.id.ll_designservice_order:
                startActivity(new Intent(context, MyDesignServiceOrderActivity.class));
                break;
            case R.id.ll_designservice_businessschool:
                // The business-school row and the product row both open ClauseActivity; only the
                // int "tag" extra differs, 30 here and 20 below.
                startActivity(new Intent(context, ClauseActivity.class).putExtra("tag", 30));
                break;
            case R.id.lyDesignerProduct:
                startActivity(new Intent(context, ClauseActivity.class).putExtra("tag", 20));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_designservice);
        // Paired with the unregister in onDestroy, so events reach this activity only while it
        // exists.
        EventBus.getDefault().register(this);
        setTitle("设计服务");
        avatarView = (ImageView) findViewById(R.id.img_disignservice_avatar);
        nicknameView = (TextView) findViewById(R.id.txt_designservice_nickname);
        descView = (TextView) findViewById(R.id.txt_designservice_desc);

        findViewById(R.id.ll_designservice_mine).setOnClickListener(this);
        findViewById(R.id.ll_designservice_businessschool).setOnClickListener(this);
        findViewById(R.id.ll_designservice_order).setOnClickListener(this);
        findViewById(R.id.lyDesignerProduct).setOnClickListener(this);
        findViewById(R.id.ll_designservice_auth).setOnClickListener(this);
        findViewById(R.id.ll_designservice_station).setOnClickListener(this);
        findViewById(R.id.ll_designer_add_designer).setOnClickListener(this);
        // With no user data, the avatar and header keep their layout defaults.
        UserData user  = app.getUserData();
        if (user != null){
            ImageLoader.getInstance().displayImage(user.getAvatarUrl(),avatarView);
            // An empty or null site name hides the whole site row; otherwise the site name and
            // district full name fill it. TextUtils.equals("", null) is false, so the separate
            // null check is what catches a missing name.
            if (TextUtils.equals("", user.getSiteName())||
               user.getSiteName()==null) {
                findViewById(R.id.ll_site).setVisibility(View.GONE);
            }else {
                nicknameView.setText(user.getSiteName());
                descView.setText(user.getDistrictFullName());
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Event Bus
    public void onEventMainThread(EventMessage event) {
        // Code 1004 refreshes the site name and 1001 shows the site's new district, which the event
        // carries. Other codes are ignored. The 1004 branch expects app.getUserData() to be
        // non-null, and a site row hidden in onCreate stays hidden.
        if (event.getCode() == 1004) {
            nicknameView.setText(app.getUserData().getSiteName());
        }else if (event.getCode() == 1001) {
            // The event data is cast to String, so a 1001 event must carry a String or the cast
            // throws.
            descView.setText((String) event.getData());
        }
    }
}
