/*
 * Shows the user's saved delivery addresses from user/getAddressList in a swipe-menu list, with a
 * footer that holds both the empty-state view and the add-address row. Swiping a row and choosing
 * menu item 0 deletes it through user/deleteAddressInfo, and that reply (request code 101)
 * triggers a full reload. IncreaseAddrActivity posts EventMessage 110 after adding or updating an
 * address, which also reloads here. When started with isupdateAddr true, tapping a row hands that
 * address back in EventMessage 113 and closes the screen.
 */
package com.mivetia.yiyi.activity.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.AddrListAdapter;
import com.mivetia.yiyi.model.AddrListData;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuCreator;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddrListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
    private SwipeMenuListView listView;
    private LinearLayout addAddrLayout;
    private AddrListAdapter adapter;
    private List<AddrListData> addressList;
    private LinearLayout emptyView;
    SwipeMenuCreator menuCreator;
    /**
     * True when the caller wants an address picked rather than managed; read from the isupdateAddr
     * extra, false when the extra is absent.
     */
    private boolean selectMode;

    /**
     * Request code 100 routes the response to the list-rebuild branch of onResult; no parameters
     * are sent.
     */
    private void loadAddressList() {
      get("user/getAddressList", null, BaseRespData.class, 100);
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData data) {
        super.onResult(requestCode, data);
        if (requestCode == 100) {
          // The response's data string is JSON whose addressList field holds the array; getString
          // hands it back as text so parseArray can map it onto AddrListData.
          String addrInfo = JSON.parseObject(data.data).getString("addressList").toString();
          // The adapter is cleared only when the previous list had entries, then addressList is
          // replaced by the parsed list and added back, so the adapter ends up holding the same
          // entries as addressList.
          if (addressList.size() != 0) {
            adapter.clear();
          }
          addressList = JSON.parseArray(addrInfo, AddrListData.class);
          // Only the empty view inside the footer is toggled; the footer itself, with the add row,
          // stays visible either way.
          if (addressList.size() != 0) {
            emptyView.setVisibility(View.GONE);
          } else {
            emptyView.setVisibility(View.VISIBLE);
          }
          adapter.addItems(addressList);
        } else if (requestCode == 101) {
          // A finished delete refetches the whole list instead of removing the row locally.
          loadAddressList();
        }
    }

    @Override
    public boolean onMenuItemClick(int position, int index) {
      // index is the menu item within the swiped row and only item 0 has an action; position
      // indexes addressList directly.
      switch (index) {
        case 0: // deleteAddress
          String addrId = addressList.get(position).addressId;
              RequestParams deleteAddrParams = new RequestParams();
          deleteAddrParams.put("addressId", addrId);
              get("user/deleteAddressInfo", deleteAddrParams, BaseRespData.class, 101,
                      true, "正在删除地址");
          break;
        default:
          break;
      }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Taps that JApplication.isFastClick reports as too quick are ignored.
        if (!JApplication.isFastClick()) {
            switch (v.getId()) {
                case R.id.lyInCreaseAddr:
                    // isUpdate 0 opens IncreaseAddrActivity in add mode.
                    startActivity(new Intent(context, IncreaseAddrActivity.class).putExtra("isUpdate", 0));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_list);
        // Registered for the activity's lifetime so event 110 still arrives while the add screen
        // is on top; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        titleView.setText("收货地址");
        Intent intent = getIntent();
        selectMode = intent.getBooleanExtra("isupdateAddr", false);

        listView = (SwipeMenuListView) findViewById(R.id.listview);
        // The footer is added below the rows, so its position equals addressList.size();
        // onItemClick uses that to tell rows from the footer.
        View view = getLayoutInflater().inflate(R.layout.include_addr_list_foot_view, null);
        emptyView = (LinearLayout) view.findViewById(android.R.id.empty);
        addAddrLayout = (LinearLayout) view.findViewById(R.id.lyInCreaseAddr);

        listView.addFooterView(view);

        addAddrLayout.setOnClickListener(this);

        // Starts empty so the size check in onResult works before the first response arrives.
        addressList = new ArrayList<>();
        adapter = new AddrListAdapter(context);
        listView.setAdapter(adapter);
        // AddrListMenuCreator builds the swipe menu whose item indices reach onMenuItemClick.
        menuCreator = new AddrListMenuCreator(this);
        listView.setMenuCreator(menuCreator);
        listView.setOnItemClickListener(this);
        listView.setOnMenuItemClickListener(this);
        loadAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventMessage msg) {
        // Code 110 is posted by IncreaseAddrActivity after a successful add or update.
        if (msg.getCode() == 110) {
           loadAddressList();
        }
    }

  /**
   * Only acts in select mode, on an address row (the footer comes after them); the chosen address
   * travels in an EventMessage of type 113 and the screen closes.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (selectMode && position < addressList.size()) {
      EventBus.getDefault().post(new EventMessage(113, addressList.get(position)));
      finish();
    }
  }
}
