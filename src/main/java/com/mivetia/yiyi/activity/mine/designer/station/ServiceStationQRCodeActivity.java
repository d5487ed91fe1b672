/*
 * Shows a station's QR code card from a DesignerData passed as the serializable data extra: the
 * name goes into a text view, while the avatar and QR images load through Universal Image Loader's
 * shared instance. The download menu action hands the QR code URL to fetch with a path in the
 * cache image directory.
 */
package com.mivetia.yiyi.activity.mine.designer.station;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.DesignerData;
import com.mivetia.yiyi.utils.CacheManager;
import com.mivetia.yiyi.view.CircleImageView;

/**
 * 小站二维码
 */
public class ServiceStationQRCodeActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener
{
    private TextView nameText;
    private CircleImageView logoImage;
    private ImageView qrcodeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_designer_station_qrcode);
        setTitle("小站二维码");

        // Callers must supply this extra, since the fields below are read from it without a null
        // check.
        designer = (DesignerData) getIntent().getSerializableExtra("data");

        nameText = (TextView) findViewById(R.id.txt_station_name);
        logoImage = (CircleImageView) findViewById(R.id.iv_station_logo);
        qrcodeImage = (ImageView) findViewById(R.id.img_station_qrcode);

        toolbar.setOnMenuItemClickListener(this);

        nameText.setText(designer.sitename);
        ImageLoader.getInstance().displayImage(designer.avatarUrl, logoImage);
        ImageLoader.getInstance().displayImage(designer.qrcodeUrl, qrcodeImage);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (item.getItemId() == R.id.action_download)
        {
            // The file name is fixed, so every download targets the same qrcode.jpg path.
            fetch(designer.qrcodeUrl, CacheManager.getInstance().getImageDir().getAbsolutePath() + "/qrcode.jpg");
        } else
        {
            item.getItemId();
        }

        // Returning false reports the click as not consumed.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_mine_designer_qrcode, menu);
        return super.onCreateOptionsMenu(menu);
    }

    DesignerData designer;
}
