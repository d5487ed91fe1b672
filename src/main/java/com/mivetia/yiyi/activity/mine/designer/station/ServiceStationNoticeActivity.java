/*
 * Edits the station notice: the field is prefilled from the notice extra, and the next button
 * posts the trimmed, non-empty text as siteNotice to designer/updateSiteInfo under request code
 * 100. That reply posts an EventMessage tagged 1003 with the text before closing. Unlike the name
 * screen, no cached user data is changed.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.event.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 小站公告
 */
public class ServiceStationNoticeActivity extends BaseActivity implements View.OnClickListener
{
    private EditText noticeEdit;
    /**
     * Holds only the incoming extra; onClick declares a local of the same name that shadows it.
     */
    private String notice;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_station_changenotice);
        setTitle("小站公告");

        noticeEdit = (EditText) findViewById(R.id.edit_station_change_notice);

        // 下一步按钮
        Button nextButton = (Button) findViewById(R.id.nextBtn);
        nextButton.setOnClickListener(this);
        TextView descLabel = (TextView) findViewById(R.id.tv_station_desc);
        descLabel.setText("在这里告知天下");
        notice = getIntent().getStringExtra("notice");
        noticeEdit.setText(notice);
        // Guards setSelection, since the extra can be missing, and a null or empty notice leaves
        // no end to move the cursor to.
        if (!TextUtils.isEmpty(notice))
            noticeEdit.setSelection(notice.length());
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.nextBtn:
                String notice = noticeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(notice))
                {
                    showToast("请输入小站公告");
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("designerId", app.getUserData().getDesignerId());
                params.put("siteNotice", notice);
                post("designer/updateSiteInfo", params, BaseRespData.class, 100, true, "正在修改小站公告");
                break;
        }
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData data)
    {
        super.onResult(requestCode, data);
        // Only request code 100 is handled; other codes get just the BaseActivity handling from
        // super.
        if (requestCode == 100)
        {
            EventBus.getDefault().post(new EventMessage(1003, noticeEdit.getText().toString().trim()));
            finish();
        }
    }
}
