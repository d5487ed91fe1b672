/*
 * Lists chat sessions from the app's session content URI through a CursorLoader, ordered by
 * message_time from newest to oldest. Tapping a row opens MessageActivity with that row's
 * receiverId, avatar and nickname. Swipe-menu button index 0 posts a deleteGroup request with
 * request id 101, and when that response reaches onResult the matching local session is removed
 * through ChatManager. The loader lives on the activity's LoaderManager, and the EventBus
 * registration runs from onViewCreated to onDestroyView.
 */
package com.mivetia.yiyi.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseFragment;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.message.MessageActivity;
import com.mivetia.yiyi.adapter.SessionListAdapter;
import com.mivetia.yiyi.im.ChatManager;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuCreator;
import com.mivetia.yiyi.view.swipemenulistview.SwipeMenuListView;

import de.greenrobot.event.EventBus;

public class SessionFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
	
	private SessionListAdapter adapter;
	
	private SwipeMenuListView listView;
	
	@Override
	protected final void onResult(int reqId, BaseRespData dataObj) {
		super.onResult(reqId, dataObj);
		// 101 is the id used by the delete request, and the session is removed only if a
		// receiverId was captured.
		if (reqId == 101) {
			if(!TextUtils.isEmpty(receiverId)){
				// The local session is removed only after the server's delete response has come
				// back.
				ChatManager.removeSession(context, receiverId);
			}
		}
	}
	
	SwipeMenuCreator swipeMenuCreator;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_session, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EventBus.getDefault().register(this);
		
		listView = (SwipeMenuListView) view.findViewById(android.R.id.list);
		listView.setEmptyView(view.findViewById(android.R.id.empty));
		swipeMenuCreator = new SessionSwipeMenuCreator(this);
		listView.setMenuCreator(swipeMenuCreator);
		listView.setOnItemClickListener(this);
		listView.setOnMenuItemClickListener(this);
		// The adapter starts without a cursor; onLoadFinished supplies one once the query
		// completes.
		adapter = new SessionListAdapter(context);
		listView.setAdapter(adapter);
		// Loader 0 lives on the activity's LoaderManager, not the fragment's, so onDestroyView has
		// to destroy it explicitly.
		getActivity().getSupportLoaderManager().initLoader(0, null, this);
	}
	
	public void onEventMainThread(EventMessage msg) {
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Destroying the loader triggers onLoaderReset, which detaches the adapter's cursor.
		getActivity().getSupportLoaderManager().destroyLoader(0);
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public final boolean onMenuItemClick(int position, int index) {
		// Only swipe button index 0 (delete) is handled; any other index does nothing.
		switch (index) {
			case 0:
				Cursor cursor = adapter.getCursor();
				// The list has no header rows, so the position is used directly as the cursor row.
				cursor.moveToPosition(position);
				String groupId = cursor.getString(cursor.getColumnIndex("group_id"));
				String messageId = cursor.getString(cursor.getColumnIndex("last_messageid"));
				// The id is kept in a field because the delete response arrives later in
				// onResult.
				receiverId = cursor.getString(cursor.getColumnIndex("receiverId"));
				
				RequestParams params = new RequestParams();
				params.put("groupId", groupId);
				params.put("lastMessageId", messageId);
				post("message/deleteGroup", "serverSessionUrl", params, BaseRespData.class, 101, "正在删除会话");
				break;
		}
		return false;
	}
	
	/**
	 * Each delete overwrites this field, so when a 101 response arrives only the id from the
	 * latest tap is available.
	 */
	String receiverId;
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = Uri.parse("content://com.mivetia.yiyi/session");
		// Passing null for projection and selection loads every column of every session row.
		return new CursorLoader(context, uri, null, null, null, "message_time DESC");
	}
	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		// swapCursor is used instead of changeCursor because the loader owns the cursor and closes
		// old ones itself.
		adapter.swapCursor(cursor);
	}
	
	@Override
	public void onLoaderReset(Loader loader) {
		// The reference is dropped before the loader closes the cursor.
		adapter.swapCursor(null);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = adapter.getCursor();
		cursor.moveToPosition(position);
		Intent intent = new Intent(context, MessageActivity.class);
		// The row's receiverId column is passed as designerUserId.
		intent.putExtra("designerUserId", cursor.getString(cursor.getColumnIndex("receiverId")));
		intent.putExtra("avatar", cursor.getString(cursor.getColumnIndex("avatar")));
		intent.putExtra("nickname", cursor.getString(cursor.getColumnIndex("nickname")));
		startActivity(intent);
	}
	
}
