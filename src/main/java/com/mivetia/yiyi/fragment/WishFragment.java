/*
 * Shows the signed-in user's wish lists as a grid or as a swipe-to-delete list, under a header
 * that shows either the avatar and nickname or a login entry. onViewCreated wires both views and
 * their adapters, then loadWishList sends a GET whose reply reaches onResult, which refills both
 * adapters and the wishList field. The toolbar action flips viewMode between 2 and 1, rebuilds the
 * menu icon and calls switchListView. A swipe delete POSTs to the server and then posts event
 * 1111, which this fragment also receives through EventBus and answers by reloading. Other
 * EventMessage codes refresh the header, reload the list or empty the adapters.
 */
package com.mivetia.yiyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseFragment;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;
import com.mivetia.yiyi.activity.wish.EditWishActivity;
import com.mivetia.yiyi.activity.wish.WishTimeLineActivity;
import com.mivetia.yiyi.adapter.WishListAdapter;
import com.mivetia.yiyi.adapter.WishGridAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.model.WishData;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.CircleImageView;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuCreator;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 心愿单界面
 */
public class WishFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeMenuListView.OnMenuItemClickListener {
    /**
     * Request codes passed to get and post and handed back to onResult, so it can tell a load
     * reply from a delete reply.
     */
    private static final int WISH_LIST_LOAD_ACTION = 100;
    private static final int WISH_LIST_DELETE_ACTION = 101;

    /** 心愿单网格 */
    private GridView gridView;
    /** 心愿单列表 */
    private SwipeMenuListView listView;
    /** 心愿单网格适配器 */
    private WishGridAdapter gridAdapter;
    /** 心愿单列表适配器 */
    private WishListAdapter listAdapter;
    /** 心愿单集合 */
    List<WishData> wishList;
    private CircleImageView avatarView;
    /** 用户昵称 */
    private TextView nicknameView;
    /**
     * Login entry that is visible only while no user is signed in; onClick opens LoginActivity
     * from it.
     */
    private RelativeLayout loginLayout;
    /**
     * Assigned a WishMenuCreator in onViewCreated and given to listView, which asks it to build
     * the delete button of each swiped row.
     */
    SwipeMenuCreator menuCreator;

    /** 滚动视图模式：1-列表；2-网格 */
    private int viewMode = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets EventBus deliver EventMessage posts to onEventMainThread on the main
        // thread. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, so the grid/list toggle appears in the
        // toolbar.
        setHasOptionsMenu(true);
        setMenuVisibility(true);
        activity.setTitle("心愿单");
        gridView = (GridView) view.findViewById(R.id.grid_wish);
        listView = (SwipeMenuListView) view.findViewById(R.id.list_wish);
        avatarView = (CircleImageView) view.findViewById(R.id.img_user_avatar);
        nicknameView = (TextView) view.findViewById(R.id.txt_user_nickname);
        loginLayout = (RelativeLayout) view.findViewById(R.id.ll_login);
        gridView.setOnItemClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setMenuCreator(menuCreator);
        listView.setOnItemClickListener(this);
        listView.setOnMenuItemClickListener(this);
        loginLayout.setOnClickListener(this);
        gridAdapter = new WishGridAdapter(context, this);
        listAdapter = new WishListAdapter(context);
        wishList = new ArrayList<>();
        listView.setAdapter(listAdapter);
        gridView.setAdapter(gridAdapter);
        // listView receives this instance on the next line; it builds the delete button that
        // onMenuItemClick handles as index 0.
        menuCreator = new WishMenuCreator(this);
        listView.setMenuCreator(menuCreator);
        // Applies the starting viewMode of 2, so the grid is shown first, before the header is
        // filled and the first load is sent.
        switchListView();
        showUser();
        loadWishList();
    }

    /**
     * 加载心愿单
     */
    private void loadWishList() {
        // With no signed-in user, no request is sent and the adapters keep what they hold.
        // Otherwise the user id fills the path; for example, id 42 gives
        // wishlist/42/getWishListInfo.
        if (app.getUserData() != null) {
            get(String.format("wishlist/%s/getWishListInfo", app.getUserData().getUserId()), null,
                    BaseRespData.class, WISH_LIST_LOAD_ACTION, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 切换列表显示
     */
    private void switchListView() {
        // Mode 1 shows the list and mode 2 the grid. The first visible position is read from the
        // view being hidden and applied to the one being shown, so a grid scrolled to item 12
        // opens the list at item 12. Any other mode changes nothing.
        if (viewMode == 1) {
            int visiblePosition = gridView.getFirstVisiblePosition();
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(listAdapter);
            listView.setSelection(visiblePosition);

            gridView.setVisibility(View.GONE);
            gridView.setAdapter(null);
        } else if (viewMode == 2) {
            int visiblePosition = listView.getFirstVisiblePosition();
            listView.setVisibility(View.GONE);

            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(gridAdapter);
            gridView.setSelection(visiblePosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 头部：登录后显示头像和昵称，未登录时显示登录入口
     */
    private void showUser() {
        // Reads the current user on every call, so the header follows any login or logout since
        // the view was built. A null user shows the login entry, hides the avatar and blanks the
        // nickname.
        UserData user = app.getUserData();
        loginLayout.setVisibility(user == null ? View.VISIBLE : View.GONE);
        avatarView.setVisibility(user == null ? View.GONE : View.VISIBLE);
        nicknameView.setText(user == null ? "" : user.getNickname());
        if (user != null) {
            app.imageLoader.displayImage(user.getAvatarUrl(), avatarView);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wish, menu);
        // The icon follows the current mode: gridselected while the list shows, downward while the
        // grid shows. supportInvalidateOptionsMenu in onOptionsItemSelected makes this run again
        // after each toggle.
        if (viewMode == 1) {
            menu.findItem(R.id.action_wish_list).setIcon(R.drawable.gridselected);
        } else if (viewMode == 2) {
            menu.findItem(R.id.action_wish_list).setIcon(R.drawable.downward);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_wish_list) {
            // Any mode other than 1 becomes 1, so the toggle always lands on one of the two modes
            // that switchListView handles.
            if (viewMode == 1) {
                viewMode = 2;
            } else {
                viewMode = 1;
            }
            activity.supportInvalidateOptionsMenu();
            switchListView();
        }
        // Returns true for every item, not only the toggle, which marks each selection as consumed
        // here.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login:
                // Tapping the login entry while already signed in does nothing.
                if (!app.isLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onResult(int requestAction, BaseRespData respData) {
        super.onResult(requestAction, respData);
        if (requestAction == WISH_LIST_LOAD_ACTION) {
            // The reply's data field is a JSON object; its wishLists entry is read as a string and
            // parsed again into WishData objects below.
            String wishLists = JSON.parseObject(respData.data).getString("wishLists");
            // Both adapters are cleared together, judged by the grid's count, so a reload replaces
            // their contents rather than appending to them.
            if (gridAdapter.getCount() > 0) {
                gridAdapter.clear();
                listAdapter.clear();
            }
            // wishList is replaced by the parsed list, which onItemClick and onMenuItemClick index
            // by list position; the list is then added to both adapters.
            wishList = JSON.parseArray(wishLists, WishData.class);
            gridAdapter.addItems(wishList);
            listAdapter.addItems(wishList);
        } else if (requestAction == WISH_LIST_DELETE_ACTION) {
            // As after EditWishActivity's delete: event 1111 reloads the whole list here rather
            // than removing the item locally, and the app's added images with it.
            EventBus.getDefault().post(new EventMessage(1111, null));
        }
    }

    /**
     * Codes 103, 1111 and 2222 refresh the header and reload. Code 104 refreshes the header and
     * empties both adapters. Code 302 reloads without touching the header. Any other code is
     * ignored.
     */
    public void onEventMainThread(EventMessage message) {
        if (message.getCode() == 103
                || message.getCode() == 1111
                || message.getCode() == 2222) {
            showUser();
            loadWishList();
        } else if (message.getCode() == 104) {
            showUser();
            gridAdapter.clear();
            listAdapter.clear();
        } else if (message.getCode() == 302) {
            loadWishList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In the grid, position 0 opens EditWishActivity when signed in, or LoginActivity when
        // signed out, instead of a wish. Other grid positions take their wish from
        // gridAdapter.getWish, while list positions index wishList directly.
        if (parent == gridView) {
            if (position == 0) {
                if (!app.isLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), EditWishActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), WishTimeLineActivity.class).putExtra("data",
                        gridAdapter.getWish(position)));
            }
        } else if (parent == listView) {
            startActivity(new Intent(getActivity(), WishTimeLineActivity.class).putExtra("data",
                    wishList.get(position)));
        }
    }

    @Override
    public boolean onMenuItemClick(int position, int index) {
        // Index 0 is the delete button that WishMenuCreator adds for view type 0. The row position
        // indexes wishList to find the wishListId to delete.
        switch (index) {
            case 0:
                deleteWish(wishList.get(position).wishListId);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 删除心愿单
     */
    public final void deleteWish(String wishListId) {
        // Sends the id as a form field. The reply returns through onResult as
        // WISH_LIST_DELETE_ACTION, which then triggers a full reload by event 1111.
        RequestParams params = new RequestParams();
        params.put("wishListId", wishListId);
        post("wishlist/delWishListInfo", params, BaseRespData.class, WISH_LIST_DELETE_ACTION, "正在删除心愿单");
    }
}
