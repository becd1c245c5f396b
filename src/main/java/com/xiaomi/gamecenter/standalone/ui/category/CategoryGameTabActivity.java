/*
 * Hosts three tabs for one category, hot, new and all, each a CategoryGameFragment for the same
 * category id with a different type argument. ensureContentContainer reads the id and the report
 * extras, logs the visit and returns false when there is no id. getTabTitle and createTab map each
 * index through TopTabState, and onTabChanged logs which tab was chosen.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.ui.BaseTabActivity;
import com.xiaomi.gamecenter.standalone.ui.TabInfo;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

public class CategoryGameTabActivity extends BaseTabActivity {
	private String categoryId;

	@Override
	protected String getTabTitle(int index) {
		String title = null;
		// Titles follow TopTabState's order, and getTabCount uses the same enum, so indices and
		// tabs stay aligned.
		switch (TopTabState.fromIndex(index)) {
		case HOT:
			title = getString(R.string.hot_cat_tag);
			break;
		case NEW:
			title = getString(R.string.new_cat_tag);
			break;
		case ALL:
			title = getString(R.string.all_cat_tag);
			break;
		}
		return title;
	}

	@Override
	protected TabInfo createTab(int index) {
		TabInfo info = null;
		switch (TopTabState.fromIndex(index)) {
		case HOT:
			// Each tab gets its own Bundle with the category id and a type key; the type string is
			// the only thing that sets the three lists apart.
			Bundle hotArgument = new Bundle();
			hotArgument.putString("categoryid", categoryId);
			hotArgument.putString("categorytype", "hot");
			info = new TabInfo(CategoryGameFragment.class, hotArgument, false);
			break;
		case NEW:
			Bundle newArgument = new Bundle();
			newArgument.putString("categoryid", categoryId);
			newArgument.putString("categorytype", "new");
			info = new TabInfo(CategoryGameFragment.class, newArgument, false);
			break;
		case ALL:
			Bundle allArgument = new Bundle();
			allArgument.putString("categoryid", categoryId);
			allArgument.putString("categorytype", "all");
			info = new TabInfo(CategoryGameFragment.class, allArgument, false);
			break;
		}
		return info;
	}

	@Override
	protected void onTabChanged(int i) {
		// Indices are compared with enum ordinals, so tab order matches TopTabState's declaration
		// order; an index with no match logs nothing.
		if (i == TopTabState.HOT.ordinal()) {
			ReportManager.getInstance().reportEvent(
					ReportEvent.create(ReportType.statistics,
							"category_gamelist", categoryId, null, "hot",
							null, null));
		} else if (i == TopTabState.NEW.ordinal()) {
			ReportManager.getInstance().reportEvent(
					ReportEvent.create(ReportType.statistics,
							"category_gamelist", categoryId, null, "new",
							null, null));
		} else if (i == TopTabState.ALL.ordinal()) {
			ReportManager.getInstance().reportEvent(
					ReportEvent.create(ReportType.statistics,
							"category_gamelist", categoryId, null, "all",
							null, null));
		}
	}

	@Override
	protected boolean ensureContentContainer() {
		// The base class runs first, and categoryId is read only after it returns.
		super.ensureContentContainer();
		Intent intent = getIntent();
		categoryId = intent.getStringExtra("cate_class_id");
		String from = intent.getStringExtra("report_from");
		String fromId = intent.getStringExtra("report_fromid");
		String position = intent.getStringExtra("report_position");
		ReportManager.getInstance().reportEvent(
				ReportEvent.create(ReportType.statistics, from,
						fromId, null, "category_gamelist",
						categoryId, position));
		// A missing or empty category id makes this return false.
		return !TextUtils.isEmpty(categoryId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getTabCount() {
		return TopTabState.values().length;
	}
}
