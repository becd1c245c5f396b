/*
 * Opens a game's detail screen from an intent, taking the game id either from a URI host or from a
 * "gameId" extra. It records the open event and looks the game up locally with GameInfo.query. Tab
 * position 0 is always the GameDetailFragment, and positions 1 to n map to the game's GameTab
 * list, each shown in a TabWebFragment; getTabTitle, createTab and getTabCount share that offset
 * of one. When the game has no tabs, setupTabs shows a single detail container instead and tells
 * the fragment either to fetch the game by id or to show the found GameInfo.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameTab;
import com.xiaomi.gamecenter.standalone.ui.BaseTabActivity;
import com.xiaomi.gamecenter.standalone.ui.TabInfo;

import java.util.ArrayList;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

public class GameDetailTabActivity extends BaseTabActivity {

	private GameInfo gameInfo;
	private ArrayList tabs = new ArrayList();

	/**
	 * 游戏ID
	 */
	private String gameId;

	

	public void setGameInfo(GameInfo info) {
		// A null info keeps the current tab list, and setupTabs rebuilds the screen either way.
		gameInfo = info;
		if (gameInfo != null) {
			tabs = gameInfo.tabs;
		}
		setupTabs();
	}

	@Override
	protected String getTabTitle(int pos) {
		// Position 0 is the detail tab; tab i of the list is at position i + 1, and any other
		// position gets null.
		if (pos == 0) {
			return getResources().getString(R.string.game_detail_tab);
		}
		int size = tabs.size();
		for (int i = 0; i < size; i++) {
			GameTab tab = (GameTab) tabs.get(i);
			if (pos == i + 1) {
				return tab.getName();
			}
		}

		return null;
	}

	@Override
	protected TabInfo createTab(int pos) {
		// Every fragment receives the report values. The detail tab also gets the game id and the
		// possibly null GameInfo, and a web tab gets its URL and the game id as curId.
		if (pos == 0) {
			Bundle params = new Bundle();
			params.putString("game_id", gameId);
			params.putParcelable("game_info", gameInfo);
			params.putString("from", reportFrom);
			params.putString("fromId", reportFromId);
			params.putString("position", reportPosition);
			params.putString("label", reportLabel);
			return new TabInfo(GameDetailFragment.class, params, false);
		}
		int size = tabs.size();
		for (int i = 0; i < size; i++) {
			GameTab tab = (GameTab) tabs.get(i);
			if (pos == i + 1) {
				Bundle params = new Bundle();
				params.putString("tab_info", tab.getUrl());
				params.putString("from", reportFrom);
				params.putString("fromId", reportFromId);
				params.putString("position", reportPosition);
				params.putString("label", reportLabel);
				params.putString("curId", gameId);
				return new TabInfo(TabWebFragment.class, params, false);
			}
		}

		return null;
	}

	@Override
	protected void onTabChanged(int position) {
		String reportId = (gameInfo != null) ? gameInfo.getPackageName() : null;
		ReportManager.getInstance()
				.reportEvent(
						ReportEvent.create(ReportType.statistics, "gamedetailtab", null, null,
								getTabTitle(position), reportId, null));
	}

	@Override
	protected boolean ensureContentContainer() {
		// Resets state, then takes the game id from the intent; it returns true only when a
		// non-empty id was found.
		super.ensureContentContainer();
		if (gameInfo != null) {
			gameInfo = null;
		}
		boolean loadFlag = false;
		gameId = null;
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// A data URI overrides any gameId extra with its host, and report_from defaults to
		// "notification" when the intent has none.
		if (uri != null) {
			intent.putExtra("gameId", uri.getHost());
			if (intent.getStringExtra("report_from") == null)
				intent.putExtra("report_from", "notification");
		}
		String str = intent.getStringExtra("gameId");
		if (!TextUtils.isEmpty(str)) {
			gameId = str;
			reportFrom = intent.getStringExtra("report_from");
			reportFromId = intent.getStringExtra("report_fromid");
			reportLabel = intent.getStringExtra("report_label");
			reportPosition = intent.getStringExtra("report_position");

			ReportManager.getInstance().reportEvent(
					ReportEvent.create(ReportType.statistics, reportFrom, reportFromId,
							reportLabel, "game_detail", gameId, reportPosition));
			// A null result leaves tabs unchanged, and the detail fragment then fetches the game
			// itself through loadGameId.
			gameInfo = GameInfo.query(this, gameId);
			if (gameInfo != null) {
				tabs = gameInfo.tabs;
			}
			loadFlag = true;
		}
		return loadFlag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 按返回键退出
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected String getPageName() {
		return "game_detail";
	}

	@Override
	protected String getPageId() {
		// Prefers the package name, then the raw game id, and falls back to "-1".
		String user_id = "-1";
		if (gameInfo != null)
			user_id = gameInfo.getPackageName();
		else if (!TextUtils.isEmpty(gameId))
			user_id = gameId;
		return user_id;
	}

	@Override
	protected void setupTabs() {
		// No tabs means a single detail page. Report values are set before loading so they reach
		// the bottom bar.
		if (tabs == null || tabs.size() <= 0) {
			setContentView(R.layout.app_detail_container);
			GameDetailFragment detailInfo = (GameDetailFragment) getSupportFragmentManager()
					.findFragmentById(R.id.detail_container);
			detailInfo.setReportParams(reportFrom, reportFromId, reportLabel, reportPosition);
			if (gameInfo == null) {
				detailInfo.loadGameId(gameId);
			} else {
				detailInfo.showGameInfo(gameInfo);
			}
		} else {
			super.setupTabs();
		}
	}

	@Override
	protected int getTabCount() {
		// The extra one counts the detail tab at position 0.
		return tabs.size() + 1;
	}
}
