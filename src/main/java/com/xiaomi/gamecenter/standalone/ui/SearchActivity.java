/*
 * Search screen whose action bar holds a back button and a search view wired to SearchCallback and
 * SearchCloseListener. doSearch, applyQuery and closeSearch forward to the CommonSearchFragment
 * found in the layout, and each returns false while that fragment is missing. A searchString extra
 * from the launching intent is held as a pending query and handed to the search view when the
 * activity starts.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;

public class SearchActivity extends BaseActivity {
    private CommonSearchFragment searchFragment;
    protected android.support.v4.widget.SearchQueryView searchView;
    android.support.v4.widget.OnQueryTextListener queryListener;
    private View.OnClickListener backClickListener;
    /**
     * Query and ref taken from the launching intent, held until runPendingSearch passes them to
     * the search view.
     */
    private String pendingQuery;
    private String pendingRef;

    public SearchActivity() {
        queryListener = new SearchCallback(this);
        backClickListener = new SearchCloseListener(this);
    }

    /**
     * A non-empty query is searched with false as the third argument; an empty one is skipped but
     * still returns true, since only a missing fragment gives false.
     */
    final boolean doSearch(String query, String ref) {
        if (searchFragment == null) {
            return false;
        }
        if (!TextUtils.isEmpty(query)) {
            searchFragment.search(query, ref, false);
        }
        return true;
    }


    final boolean applyQuery(String query) {
        if (searchFragment == null) {
            return false;
        }
        searchFragment.updateQuery(query);
        return true;
    }

    /**
     * Clearing pendingQuery makes the pending search run once, even though both onStart and
     * onNewIntent call this.
     */
    private void runPendingSearch() {
        if (!TextUtils.isEmpty(pendingQuery)) {
            searchView.setQuery(pendingQuery, pendingRef);
            pendingQuery = null;
        }
    }

    final boolean closeSearch() {
        if (searchFragment == null) {
            return false;
        }
        searchFragment.onSearchClosed();
        // overridePendingTransition must come right after finish so the closing animation becomes
        // appear/disappear.
        goBackOrHome();
        finish();
        overridePendingTransition(R.anim.appear, R.anim.disappear);
        return true;
    }


    @Override
    protected boolean ensureContentContainer() {
        boolean result = super.ensureContentContainer();
        Intent intent = getIntent();
        String searchString = intent.getStringExtra("searchString");
        String ref = intent.getStringExtra("ref");
        if (!TextUtils.isEmpty(searchString)) {
            pendingQuery = searchString;
            pendingRef = ref;
        }
        return result;
    }

    @Override
    protected void setupActionBar() {
        // Custom action bar: back button followed by the search view
        LinearLayout customView = new LinearLayout(this);
        customView.setOrientation(LinearLayout.HORIZONTAL);
        ImageView backButton = new ImageView(this);
        backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_back_button));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        customView.addView(backButton, layoutParams);
        backButton.setOnClickListener(backClickListener);

        // The search view created here is stored in the field that onCreate passes to the
        // fragment.
        searchView = android.support.v4.widget.SearchViewFactory.newSearchView(this);
        searchView.setOnQueryTextListener(queryListener);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        customView.addView((View) searchView, layoutParams);

        actionBar2.setCustomView(customView, R.anim.in_animation, R.anim.out_animation);
        ((View) searchView).requestFocus();
    }


    @Override
    public boolean hasCustomActionBar() {
        return true;
    }

    @Override
    protected boolean showSearchButton() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // finish plus the transition override gives the same exit animation as closeSearch.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.appear, R.anim.disappear);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // The fragment is declared in search_activity, so it is found once setContentView returns;
        // it then receives the search view built in setupActionBar.
        searchFragment = (CommonSearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        searchFragment.setSearchView(searchView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        runPendingSearch();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
        runPendingSearch();
    }

}
