/*
 * Handles a choice in the sort dialog of CategoryGameActivity. An unchanged choice or a negative
 * index does nothing. Otherwise it stores the new CategorySortType and passes its key to the
 * adapter and the list loader. It then starts a load, empties the shown list and sends a
 * statistics report carrying the key. For example, index 2 selects SORT_TYPE_FAVOURATE and the key
 * "rating".
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.content.DialogInterface;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

class CategorySortListener implements DialogInterface.OnClickListener {

	final CategoryGameActivity activity;

	CategorySortListener(CategoryGameActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int index) {
		dialog.dismiss();
		// Dialog buttons report negative indices, and choosing the current sort again would only
		// reload the same list.
		if (index < 0 || activity.sortType.ordinal() == index) {
			return;
		}
		activity.headerLoaded = false;
		activity.sortType = CategorySortType.fromIndex(index);
		String key = CategorySortType.toKey(activity.sortType);

		// UI init
		activity.adapter.setCategoryType(key);
		// The sort key is handed to the loader through setLocale before load() so the request uses
		// it.
		activity.listLoader.setLocale(key);
		activity.listLoader.load();
		// The old sort's rows are dropped and the list redrawn while the new results load.
		if (activity.adapter.getItems() != null) {
			activity.adapter.getItems().clear();
		}
		activity.adapter.notifyDataSetChanged();

		key = CategorySortType.toKey(activity.sortType);
		// report
		ReportManager.getInstance().reportEventWithParams(
				ReportEvent.create(ReportType.statistics, activity.reportFrom,
						activity.reportFromId, activity.reportLabel,
						"category_gamelist", activity.categoryId, null),
				"xm_client", key);
	}

}
