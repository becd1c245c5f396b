/*
 * Shows the games returned by GameListManager.getAllLocalGames in a list. onCreate inflates the
 * layout, sets up the list with an empty/loading view, the adapter and the click listener, then
 * loads the games once. The ensureContentContainer override reports a statistics event for page
 * "local_gamelist", using the intent's "report_from" extra as the source, before the base class
 * builds its container.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameListManager;
import com.xiaomi.gamecenter.standalone.ui.BaseActivity;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

/** 游戏中心本地游戏列表 */
public class LocalGameActivity extends BaseActivity {

	/** ListView */
	private ListView gameList;
	/** emptyloading */
	private EmptyLoadingView loadingView;

	/** 适配器 */
	private LocalGameAdapter adapter;

	/**
	 * Created as a field initializer, so the listener exists before onCreate wires it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new LocalGameClickListener(
			this);

	@Override
	protected boolean ensureContentContainer() {
		String from = getIntent().getStringExtra("report_from");
		ReportManager manager = ReportManager.getInstance();
		new ReportEvent();
		manager.reportEvent(
				ReportEvent.create(ReportType.statistics, from, null, null,
						"local_gamelist", null, null));
		return super.ensureContentContainer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.local_game_list_view);

		initViews();

		loadGames();
	}

	/** 初始化视图 */
	private void initViews() {

		gameList = (ListView) findViewById(android.R.id.list);
		loadingView = (EmptyLoadingView) findViewById(R.id.loading);

		// 设置loadingview
		loadingView.setRefreshable(this);
		loadingView.setTextDefaultLoading(getString(R.string.loading_category_list));
		// While the adapter has no items, the list shows loadingView in its place.
		gameList.setEmptyView(loadingView);
		if (adapter == null) {
			adapter = new LocalGameAdapter(this);
		}
		gameList.setAdapter(adapter);
		gameList.setOnItemClickListener(itemClickListener);
	}

	/** 加载游戏列表 */
	private void loadGames() {
		// initViews has already created the adapter in the normal flow; this guard only matters if
		// loadGames runs without it.
		if (adapter == null) {
			adapter = new LocalGameAdapter(this);
			gameList.setAdapter(adapter);
		}
		// The games are fetched during onCreate, so the list gets its data without any background
		// step.
		adapter.setGames(getLocalGames());
	}

	private GameInfo[] getLocalGames() {
		return GameListManager.getAllLocalGames(this);
	}
}
