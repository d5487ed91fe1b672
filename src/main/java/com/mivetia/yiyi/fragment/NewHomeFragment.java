/*
 * Home screen that shows a list of topics below a header view, together with search, a popup
 * "more" menu and four shortcut tiles. onViewCreated registers with EventBus, builds the views in
 * initView, wires every click to onClick and calls autoRefresh. onRefresh asks for page 1 under
 * request id 200, and onLoadMore asks for pageNo + 1 under id 300. onResult then replaces or
 * appends topics, sets hasMore from whether the page had any rows, and on a refresh also rebuilds
 * the focus-image carousel and restarts its timer. The carousel timer is driven by message 0 on
 * focusHandler, and onDestroyView clears it together with the EventBus registration.
 */
package com.mivetia.yiyi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseListFragment;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.search.SearchFragment;
import com.mivetia.yiyi.activity.home.special.SpecialHistoryListActivity;
import com.mivetia.yiyi.activity.home.theme.ThemeActivity;
import com.mivetia.yiyi.activity.select.HotSaleListActivity;
import com.mivetia.yiyi.adapter.HomeFocusAdapter;
import com.mivetia.yiyi.adapter.NewHomeAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.HomeFocusImgsData;
import com.mivetia.yiyi.model.MainThemeListData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.ListUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.CirclePageIndicator;
import com.mivetia.yiyi.view.MyViewPager;

import de.greenrobot.event.EventBus;

import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class NewHomeFragment extends BaseListFragment implements View.OnClickListener, PopupWindow.OnDismissListener {
	private NewHomeAdapter adapter;
	/**
	 * Used only to delay re-enabling the more-menu icon after the popup closes.
	 */
	private Handler handler = new Handler();
	// 轮播图自动切换
	private Handler focusHandler = new FocusSwitchHandler(this);


	/**
	 * Removing any pending message 0 before posting a new one keeps at most one switch queued, so
	 * repeated calls restart the 5000 ms wait instead of stacking extra switches.
	 */
	final void scheduleFocusSwitch(){
		focusHandler.removeMessages(0);
		focusHandler.sendEmptyMessageDelayed(0,5000);
	}

	@Override
	protected final void onResult(int reqId, BaseRespData dataObj) {
		super.onResult(reqId, dataObj);
		// Responses with any other request id get only the base class handling.
		if (reqId == 200 || reqId == 300) {
			// Topics and focus images come from two fields of the same data object.
			List<MainThemeListData> list = JSON.parseArray(JSON.parseObject(dataObj.data).getString("topicList"), MainThemeListData.class);
			List<HomeFocusImgsData> imgs = JSON.parseArray(JSON.parseObject(dataObj.data).getString("focusImages"), HomeFocusImgsData.class);
			// A refresh (200) replaces the topics and a next page (300) is appended.
			if (reqId == 200) {
				adapter.setItems(list);
			} else {
				adapter.addItems(list);
			}
			// Paging stops as soon as a page comes back empty; a 5-topic page keeps load-more on.
			getRefreshLayout().setHasMore(ListUtils.isNotEmpty(list));
			if(reqId == 200){
				// The carousel is rebuilt only on a refresh, so loading later pages leaves the
				// current images and timer running.
				focusViewPager.setAdapter(new HomeFocusAdapter(context, imgs));
				focusIndicator.setViewPager(focusViewPager);
				scheduleFocusSwitch();
			}
		}
	}

	public void initView(View view) {

		// The header must exist before addHeaderView below, which runs before setListAdapter; on
		// platforms before KitKat, ListView rejects a header added after the adapter.
		headerView = LayoutInflater.from(context).inflate(R.layout.listitem_new_home_top, null);
		focusViewPager = (MyViewPager) headerView.findViewById(R.id.focusViewPager);
		focusIndicator = (CirclePageIndicator) headerView.findViewById(R.id.focusIndicator);
		recommendLayout = (FrameLayout) headerView.findViewById(R.id.layout_recommend);
		customizationLayout = (FrameLayout) headerView.findViewById(R.id.layout_customization);
		hot99Layout = (FrameLayout) headerView.findViewById(R.id.layout_hot99);
		specialLayout = (FrameLayout) headerView.findViewById(R.id.layout_special);

		searchIcon = (ImageView) view.findViewById(R.id.iv_search);
		moreMenuIcon = (ImageView) view.findViewById(R.id.iv_more_menu);

		// Used in onClick as the vertical offset that places the popup menu below the icon.
		actionBarHeight = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);

		ListView innerListView = getListView();
		innerListView.addHeaderView(headerView);
		innerListView.setDivider(new ColorDrawable(0));
		innerListView.setDividerHeight((int) CommonUtils.dpToPx(4.0f));
		adapter = new NewHomeAdapter(context);
		setListAdapter(adapter);
	}

	@Override
	public final void onLoadMore() {

		RequestParams params = new RequestParams();
		// Pages are requested five topics at a time. For example, with pageNo 2 the next
		// request asks for pageNo 3.
		params.put("pageNo", pageNo + 1);
		params.put("pageSize", 5);
		get("homepage/getNewHomeInfo", "transformUrl", params, BaseRespData.class, 300, false);
	}

	@Override
	public void onRefresh() {
		RequestParams params = new RequestParams();
		params.put("pageNo", 1);
		params.put("pageSize", 5);
		get("homepage/getNewHomeInfo", "transformUrl", params, BaseRespData.class, 200, false);
	}

	//轮播广告
	CirclePageIndicator focusIndicator;
	MyViewPager focusViewPager;

	//顶部菜单
	private FrameLayout recommendLayout; //推荐
	private FrameLayout customizationLayout; //定制
	private FrameLayout hot99Layout; //因人而艺
	private FrameLayout specialLayout; //精选专题

	View headerView;
	ImageView moreMenuIcon; //更多按钮
	/**
	 * Read once in initView from the action bar dimension resource.
	 */
	private int actionBarHeight;

	private ImageView searchIcon; //搜索按钮

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_home_listview, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EventBus.getDefault().register(this);
		setHasOptionsMenu(true);
		setMenuVisibility(true);
		initView(view);

		recommendLayout.setOnClickListener(this);
		customizationLayout.setOnClickListener(this);
		hot99Layout.setOnClickListener(this);
		specialLayout.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		moreMenuIcon.setOnClickListener(this);

		autoRefresh();
	}

	@Override
	public void onClick(View v) {

		// Rapid repeat taps are ignored here, before any branch runs.
		if(JApplication.isFastClick()){return;}

		switch (v.getId()) {
			case R.id.iv_search:
				new SearchFragment().show(getActivity().getSupportFragmentManager(),"");
				break;
			case R.id.iv_more_menu:
				// The popup is built once and reused; its two items send their clicks back to this
				// same onClick.
				if (menuWindow == null) {
					View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_menu, null);
					PopupWindow popupWindow = new PopupWindow(view,
							WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
					// A background drawable is set so that, with outside-touchable on, a touch
					// outside the popup dismisses it.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					popupWindow.setTouchable(true);
					popupWindow.setAnimationStyle(R.style.popup_animation);
					view.measure(0, 0);
					View contentView = popupWindow.getContentView();
					contentView.findViewById(R.id.hot_sale).setOnClickListener(this);
					contentView.findViewById(R.id.special).setOnClickListener(this);
					popupWindow.setOnDismissListener(this);
					menuWindow = popupWindow;
				}
				int[] location = new int[2];
				moreMenuIcon.getLocationOnScreen(location);
				// The popup appears 85 px left of the icon and one action-bar height below it; for
				// example, with the icon at (1000, 50) and actionBarHeight 112, it appears at
				// (915, 162).
				menuWindow.showAtLocation(moreMenuIcon, Gravity.NO_GRAVITY, location[0] - 85, location[1] + actionBarHeight);
				// The icon stays unclickable while the popup is open; onDismiss turns it back on
				// 200 ms after the popup closes.
				moreMenuIcon.setClickable(false);
				break;
			// The popup item and the header tile lead to the same screen; the null check covers a
			// tile tap made before the popup was ever built.
			case R.id.hot_sale:
			case R.id.layout_hot99:
				startActivity(new Intent(context, HotSaleListActivity.class).putExtra("title", "因人而艺"));
				if (menuWindow != null) {
					menuWindow.dismiss();
				}
				break;

			case R.id.special:
			case R.id.layout_special:
				context.startActivity(new Intent(context, SpecialHistoryListActivity.class).putExtra("tag", "theme"));
				if (menuWindow != null) {
					menuWindow.dismiss();
				}
				break;

			// These two tiles only show a "not yet open" toast.
			case R.id.layout_recommend:
			case R.id.layout_customization:
				showToast("此功能尚未开放");
				break;


		}

	}

	private PopupWindow menuWindow;

	@Override
	public void onDismiss() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				moreMenuIcon.setClickable(true);
			}
		}, 200);
	}

	@Override
	public final void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);
		int headerViewCount = getListView().getHeaderViewsCount();
		// List positions count header rows, so the header count is subtracted; with one header,
		// position 3 maps to adapter item 2.
		int dataPosition = position - headerViewCount;
		MainThemeListData item = (MainThemeListData) adapter.getItem(dataPosition);
		startActivity(new Intent(context, ThemeActivity.class).putExtra("themeId",item.getTopicId()));
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Dropping the queued switch keeps the carousel timer from firing after the view is gone.
		focusHandler.removeMessages(0);
		focusViewPager = null;
		EventBus.getDefault().unregister(this);
		super.onDestroyView();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Auto-refresh is paused while the fragment is hidden and resumed when it is shown again.
		if(hidden){
			autoRefreshManager.pause();
		}else{
			autoRefreshManager.resume();
		}
	}

	public void onEventMainThread(EventMessage msg) {
		// Event code 200 shows the refresh spinner and reloads page 1, code 400 is ignored, and
		// code 8888 scrolls the list back to the top.
		if(msg.getCode() == 200){
			getRefreshLayout().setRefreshing(true);
			onRefresh();
		}else if(msg.getCode() == 400){

		}else if(msg.getCode() == 8888){
			((ListView) getRefreshLayout().getRefreshableView()).smoothScrollToPosition(0);
		}
	}
}
