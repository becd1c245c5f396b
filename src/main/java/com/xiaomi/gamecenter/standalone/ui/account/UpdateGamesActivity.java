/*
 * Lists the games in LocalGameManager's update list, with an install-all bar at the bottom.
 * onCreate builds the views and fills the list once, then registers UpdateListReceiver with the
 * local broadcast manager. That receiver posts message 1001 to UpdateGamesHandler, which calls
 * refreshUpdateList on the handler's thread. onDestroy unregisters the receiver. refreshUpdateList
 * resets both the adapter and the bar from the current update list and shows an empty-list text
 * when there are none.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.BaseActivity;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.InstallAllBar;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import android.support.v4.content.LocalBroadcastManager;

/** 游戏中心游戏更新列表 */
public class UpdateGamesActivity extends BaseActivity implements UpdateCallback {

	/** ListView */
	private ListView gameList;

	/** emptyloading */
	private EmptyLoadingView loadingView;

	/** 适配器 */
	private UpdateGamesAdapter adapter;

	private InstallAllBar installAllBar;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * refreshUpdateList triggered by a broadcast runs there.
	 */
	Handler handler = new UpdateGamesHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new UpdateGameClickListener(
			this);

	/**
	 * Holds this activity; it must be unregistered in onDestroy so it no longer reaches a
	 * destroyed activity.
	 */
	private BroadcastReceiver updateReceiver = new UpdateListReceiver(this);
	
	LocalBroadcastManager broadcastManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_list_view);

		initViews();

		// Registration follows initViews, so a broadcast can only arrive once the list and bar
		// exist.
		registerUpdateReceiver();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterUpdateReceiver();
    }
	/** 初始化视图 */
	private void initViews() {

		gameList = (ListView) findViewById(android.R.id.list);
		loadingView = (EmptyLoadingView) findViewById(R.id.loading);

		adapter = new UpdateGamesAdapter(this);
		gameList.setAdapter(adapter);

		// 设置按钮栏
		installAllBar = (InstallAllBar) findViewById(R.id.bottom_bar);
		installAllBar.setVisibility(View.VISIBLE);
		installAllBar.setButtonType(1);
		installAllBar.setPage("update_gamelist");
		// 设置loadingview
		loadingView.setRefreshable(this);
		loadingView.setTextDefaultLoading(getString(R.string.loading_app_list));
		gameList.setEmptyView(loadingView);

		gameList.setOnItemClickListener(itemClickListener);

		loadingView.setLoading(false);
		refreshUpdateList();
	}

	private void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.xiaomi.gamecenter.standalone.action_updatelist_change");
		// The manager is fetched lazily and kept, so unregisterUpdateReceiver can tell whether
		// registration happened.
		if(broadcastManager == null) {
			broadcastManager = LocalBroadcastManager.getInstance(this);
		}
		broadcastManager.registerReceiver(updateReceiver, filter);
	}

	private void unregisterUpdateReceiver() {
		if(broadcastManager != null) {
			broadcastManager.unregisterReceiver(updateReceiver);
		}
	}

	@Override
	public void onUpdate() {
	}

	/** 刷新需要更新列表 */
	public void refreshUpdateList() {
		// toArray with a zero-length array returns a GameInfo array sized to the list; three
		// pending updates give a length-3 array.
		GameInfo[] games = (GameInfo[]) LocalGameManager.getInstance().getUpdateList()
				.toArray(new GameInfo[0]);
		loadingView.setLoadingState(false, false);
		if (games != null) {
			if (adapter == null) {
				adapter = new UpdateGamesAdapter(this);
				gameList.setAdapter(adapter);
			}
			// Clears the adapter's current collection first, so old entries do not survive into
			// the new list.
			if (adapter.getItems() != null) {
				adapter.getItems().clear();
			}

			// With updates, the adapter and bar receive the array. With none, the adapter is
			// cleared with null, the empty view shows its text, and the bar receives null.
			if (games.length > 0) {
				adapter.setGames(games);
				installAllBar.setGames(games, true);
			} else {
				adapter.setGames((GameInfo[]) null);
				loadingView.setTextEmptyLoading("没有找到可以更新的游戏");
				installAllBar.setGames(null, true);
			}
			// Tells the list to redraw; with zero items this lets the empty view take the list's
			// place.
			adapter.notifyDataSetChanged();
		}

	}
}
