/*
 * Opens the search screen from an empty-loading view, starting SearchActivity with the view's
 * stored context rather than the clicked view's.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.ui.SearchActivity;

class SearchClickListener implements View.OnClickListener {

	final EmptyLoadingView view;

	SearchClickListener(EmptyLoadingView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.context, SearchActivity.class);
        view.context.startActivity(intent);
	}
}
