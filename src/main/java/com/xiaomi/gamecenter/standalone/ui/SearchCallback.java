/*
 * Forwards search-view events to SearchActivity: close goes to closeSearch, each text change to
 * applyQuery, and a submit with its extra string to doSearch, each returning the activity's
 * result.
 */
package com.xiaomi.gamecenter.standalone.ui;

class SearchCallback implements android.support.v4.widget.OnQueryTextListener {
   final SearchActivity activity;

   SearchCallback(SearchActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onClose() {
      return this.activity.closeSearch();
   }

   @Override
   public boolean onQueryTextChange(String query) {
      return this.activity.applyQuery(query);
   }

   @Override
   public boolean onQueryTextSubmit(String query, String extra) {
      return this.activity.doSearch(query, extra);
   }
}
