/*
 * Edits the service station name: the screen opens prefilled from the siteName extra, and the next
 * button sends the trimmed, non-empty name to designer/updateSiteInfo with request code 100. The
 * reply tagged 100 updates the cached UserData, broadcasts the name on EventBus and closes the
 * screen.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.ClearEditText;

import de.greenrobot.event.EventBus;

/**
 * 小站名称
 */
public class ServiceStationNameActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Holds only the value passed in by the caller; edits are read from nameEdit, not stored here.
     */
    String siteName;
    ClearEditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_station_changename);
        setTitle("名称");

        nameEdit = (ClearEditText) findViewById(R.id.edStationName);

        // 下一步按钮
        Button nextButton = (Button) findViewById(R.id.nextBtn);
        nextButton.setOnClickListener(this);
        siteName = getIntent().getStringExtra("siteName");
        nameEdit.setText(siteName);
        // The extra may be absent, so the cursor is moved to the end only when there is text.
        if (!TextUtils.isEmpty(siteName))
            nameEdit.setSelection(siteName.length());
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.nextBtn:
                // Trimming means input of only spaces counts as empty and is rejected with a
                // toast.
                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name))
                {
                    showToast("请输入小站名称");
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("designerId", app.getUserData().getDesignerId());
                params.put("siteName", name);
                post("designer/updateSiteInfo", params, BaseRespData.class, 100, true, "正在修改小站名称");
                break;
        }
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData data)
    {
        super.onResult(requestCode, data);
        if (requestCode == 100)
        {
            UserData userData = app.getUserData();
            // The name is read again from the field here, not carried over from the request.
            userData.setSiteName(nameEdit.getText().toString().trim());
            app.setUserData(userData);
            EventBus.getDefault().post(new EventMessage(1004, nameEdit.getText().toString().trim()));
            finish();
        }
    }
}
