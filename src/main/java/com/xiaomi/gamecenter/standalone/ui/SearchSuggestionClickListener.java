package com.xiaomi.gamecenter.standalone.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.data.SearchType;

/**
 * Runs a search from a tapped suggestion row, tagged with the source "suggestion".
 */
class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
  final CommonSearchFragment fragment;

    SearchSuggestionClickListener(CommonSearchFragment commonSearchFragment) {
        this.fragment = commonSearchFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View paramView, int paramInt, long paramLong) {
        CharSequence localCharSequence = ((TextView) paramView).getText();
        // Empty rows are ignored, so nothing is searched or stored.
        if (!TextUtils.isEmpty(localCharSequence)) {
            fragment.loadListener.setQuery(localCharSequence.toString(), "suggestion");
            // Terms picked from the history list are not added again, avoiding duplicate history
            // entries.
            if (SearchType.HISTORY != fragment.autoCompleteAdapter.getSearchType())
                fragment.searchHistoryManager.addKeyWord(localCharSequence.toString());
        }
    }
}
