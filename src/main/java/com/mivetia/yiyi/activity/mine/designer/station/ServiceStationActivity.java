/*
 * Shows the designer's site settings and opens an editing page for each row. Site info is fetched
 * once in onCreate as request 100, then parsed in onResult into designer and the four text fields.
 * Child pages post EventMessage codes on EventBus, and these update both the text and designer, so
 * the pages that later receive designer see the edits. The EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.personal.ProvinceActivity;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.DesignerData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 我的小站：名称、电话、公告、地区、二维码、收款账户和实名认证
 */
public class ServiceStationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only in onResult; the QR code and image pages receive this object, and the event handler
     * writes into it, so both rely on the site info having loaded.
     */
    private DesignerData designer;
    private TextView nameText;
    private TextView phoneText;
    private TextView noticeText;
    private TextView areaText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_station);
        setTitle("我的小站");
        EventBus.getDefault().register(this);
        nameText = (TextView) findViewById(R.id.txt_station_name);
        phoneText = (TextView) findViewById(R.id.txt_station_phone);
        noticeText = (TextView) findViewById(R.id.txt_station_notice);
        areaText = (TextView) findViewById(R.id.txt_station_area);
        // All eight rows share this activity as their click listener, and onClick tells them apart
        // by view id.
        for (int id : new int[]{R.id.ly_station_name, R.id.ly_station_phone, R.id.ly_station_notice,
                R.id.ly_station_area, R.id.ly_station_qrcode, R.id.ly_station_payaccount, R.id.ly_station_realname,
                R.id.ly_station_images}) {
            findViewById(id).setOnClickListener(this);
        }
        RequestParams params = new RequestParams();
        // The site is looked up by the logged-in user's designer id.
        params.put("designerId", app.getUserData().getDesignerId());
        get("designer/getPersonalSiteInfo", params, BaseRespData.class, 100, true, null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        // This page issues only request 100, so every result is read as site info: data holds a
        // JSON object whose designerInfo member is parsed as DesignerData.
        designer = JSON.parseObject(JSON.parseObject(data.data).getString("designerInfo"), DesignerData.class);
        nameText.setText(designer.sitename);
        phoneText.setText(designer.servicePhone);
        noticeText.setText(designer.siteNotice);
        areaText.setText(designer.designerArea);
    }

    /**
     * 子页面修改后带回新值：1004名称、1002电话、1003公告、1001地区；交给二维码和图片页的小站数据随之更新
     */
    public void onEventMainThread(EventMessage message) {
        // The cast runs before the switch, so every message delivered here has to carry a String
        // or null, including messages with codes that are ignored.
        String value = (String) message.getData();
        switch (message.getCode()) {
            case 1004:
                nameText.setText(value);
                // Writing into designer as well keeps the object handed to the QR code and image
                // pages in step with what the screen shows.
                designer.sitename = value;
                break;
            case 1002:
                phoneText.setText(value);
                designer.servicePhone = value;
                break;
            case 1003:
                noticeText.setText(value);
                designer.siteNotice = value;
                break;
            case 1001:
                areaText.setText(value);
                designer.designerArea = value;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ly_station_name:
                // The text pages start from the value currently shown, which includes any edits
                // already made while this page was open.
                intent = new Intent(this, ServiceStationNameActivity.class).putExtra("siteName", nameText.getText().toString());
                break;
            case R.id.ly_station_phone:
                intent = new Intent(this, ServiceStationPhoneActivity.class).putExtra("phone", phoneText.getText().toString());
                break;
            case R.id.ly_station_notice:
                intent = new Intent(this, ServiceStationNoticeActivity.class).putExtra("notice", noticeText.getText().toString());
                break;
            case R.id.ly_station_area:
                // The area is picked through ProvinceActivity with tag 3; the new area comes back
                // to this page as event 1001.
                intent = new Intent(this, ProvinceActivity.class).putExtra("tag", 3);
                break;
            case R.id.ly_station_qrcode:
                intent = new Intent(this, ServiceStationQRCodeActivity.class).putExtra("data", designer);
                break;
            case R.id.ly_station_images:
                intent = new Intent(this, ServiceStationIntroductionImageActivity.class).putExtra("data", designer);
                break;
            case R.id.ly_station_payaccount:
                intent = new Intent(this, ServiceStationPayAccountActivity.class);
                break;
            default:
                // The default branch serves ly_station_realname, the only registered row that has
                // no case of its own.
                intent = new Intent(this, ServiceStationRealNameAuthActivity.class);
                break;
        }
        startActivity(intent);
    }
}
