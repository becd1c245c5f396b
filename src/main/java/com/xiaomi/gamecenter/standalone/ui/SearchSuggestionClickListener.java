/*
 * Runs a search from a tapped suggestion row. The row's text becomes the query with the source tag
 * "suggestion", and it is added to the search history unless the suggestions currently come from
 * that history.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.data.SearchType;

class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
  final CommonSearchFragment fragment;

    SearchSuggestionClickListener(CommonSearchFragment commonSearchFragment) {
        this.fragment = commonSearchFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CharSequence text = ((TextView) view).getText();
        // Empty rows are ignored, so they produce no query and no history entry.
        if (!TextUtils.isEmpty(text)) {
            fragment.loadListener.setQuery(text.toString(), "suggestion");
            // When the list is showing history entries, the keyword is not added to history again.
            if (SearchType.HISTORY != fragment.autoCompleteAdapter.getSearchType())
                fragment.searchHistoryManager.addKeyWord(text.toString());
        }
    }
}
