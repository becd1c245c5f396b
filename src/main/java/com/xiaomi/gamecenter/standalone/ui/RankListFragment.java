/*
 * Shows a rank tab bar above a game list, loaded through the support LoaderManager. Loader 0, a
 * RankLoader, starts in onActivityCreated and reports through onDataLoaded. setTabs then fills the
 * tab bar, selects the first tab and starts loader 1, a RankSearchLoader for that tab's rank id,
 * which pages further when the list is scrolled to its end. Results are posted to a
 * PageLoadHandler on the main looper: message 1002 for a first-page update, 1001 otherwise.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ScrollEndListener;
import com.xiaomi.gamecenter.standalone.model.Rank;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import unnamed.AsyncLoader;
import unnamed.LoaderCallback;
import unnamed.RankLoader;
import unnamed.RankResult;
import unnamed.RankSearchLoader;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;
import unnamed.LoadResult;

public class RankListFragment extends Fragment implements UpdateCallback, RankTabSelectListener, android.support.v4.app.LoaderManager.LoaderCallbacks, LoaderCallback {

    private FrameLayout rootView;
    private RankTabBar tabBar;
    EmptyLoadingView loadingView;
    ListView listView;
    RankListAdapter adapter;

    private Rank currentTab;
    /**
     * -1 means no tab is chosen yet, so the first tab tap always differs and triggers a load.
     */
    private int selectedTab = -1;
    private AdapterView.OnItemClickListener itemClickListener = new RankItemClickListener(this);
    /**
     * RankLoadMoreRunnable reads the loader field, which is assigned only when loader 1 is
     * created.
     */
    private AbsListView.OnScrollListener scrollListener = new ScrollEndListener(new RankLoadMoreRunnable(this));

    private Handler handler = null;

    boolean tabsLoaded;

    RankSearchLoader loader;

    private void initLoader() {
        getLoaderManager().initLoader(0, null, this);
    }

    /**
     * Id 0 builds the tab-list loader. Id 1 builds a RankSearchLoader for currentTab's rank id, so
     * currentTab must be set first. It also keeps that loader for paging and makes loadingView the
     * list's empty view. Other ids return null.
     */
    @Override
    public AsyncLoader onCreateLoader(int id, Bundle args) {
        AsyncLoader loader = null;
        if (id == 0) {
            loader = new RankLoader(getActivity());
            ((RankLoader) loader).setCallback(this);
            ((RankLoader) loader).setListener(loadingView);
        } else if (id == 1) {
            this.loader = new RankSearchLoader(getActivity(), String.valueOf(currentTab.getRankId()));
            this.loader.setListener(loadingView);
            this.loader.setCallback(this);
            listView.setEmptyView(loadingView);
            loader = this.loader;
        }
        return loader;
    }

    public void onResultLoaded(AsyncLoader loader, RankResult result) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onResultLoaded((AsyncLoader) loader, (RankResult) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(R.layout.rank_list_view, null);
        tabBar = (RankTabBar) rootView.findViewById(R.id.rank_tab_bar);
        listView = (ListView) rootView.findViewById(android.R.id.list);
        loadingView = (EmptyLoadingView) rootView.findViewById(R.id.loading);

        adapter = new RankListAdapter(getActivity());

        if (currentTab != null) {
            adapter.setSource(currentTab.getRankName());
        }

        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(itemClickListener);
        loadingView.setRefreshable(this);
        loadingView.setTextDefaultLoading(getString(R.string.loading_app_list));

        return rootView;
    }

    @Override
    public void onTabSelected(RankTabButton tabButton) {
        // Example: tapping the tab with index 2 while 0 is selected installs an empty adapter,
        // switches currentTab and the source, and restarts loader 1 for the new rank id. It then
        // reports the event "upfast". Tapping the already selected tab does nothing.
        if (tabButton.getIndex() != selectedTab) {
            adapter = null;
            adapter = new RankListAdapter(getActivity());
            listView.setAdapter(adapter);
            adapter.setResult(null);
            currentTab = (Rank) tabButton.getTag();
            if (adapter != null) {
                adapter.setSource(currentTab.getRankName());
            }
            selectedTab = tabButton.getIndex();
            tabBar.setTabSelected(selectedTab);
            // The destroy is needed because initLoader with an existing id reuses the old loader
            // and its old rank id.
            getLoaderManager().destroyLoader(1);
            getLoaderManager().initLoader(1, null, this);

            String e = "";
            switch (tabButton.getIndex()) {
                case 0:
                    e = "totalrank";
                    break;
                case 1:
                    e = "new";
                    break;
                case 2:
                    e = "upfast";
                    break;
                case 3:
                    e = "mostlove";
                    break;
            }
            ReportManager.getInstance().reportEvent(ReportEvent.create(ReportType.statistics, "rank", null, null, e, null, null));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onDataLoaded(LoadResult resultData, ResultCode code) {
        Message msg = new Message();
        msg.obj = resultData;
        if (code == ResultCode.RESULT_FIRST_PAGE_UPDATE){
            msg.what = 1002;
        }else{
            msg.what = 1001;
        }
        // Created lazily on the first result and bound to the main looper, so messages are handled
        // on the UI thread.
        if (handler == null){
            handler = new PageLoadHandler(this, getActivity().getMainLooper());
        }
        handler.sendMessage(msg);
    }
    
    /**
     * A null array leaves the tab bar and loader 1 untouched. Otherwise index 0 becomes both the
     * selected tab and currentTab before loader 1 starts, because onCreateLoader reads currentTab.
     */
    public void setTabs(Rank[] ranks) {
        if (ranks != null) {
            tabBar.setVisibility(View.VISIBLE);
            tabBar.addRankTabs(ranks);
            tabBar.setTabSelected(0);
            selectedTab = 0;
            tabBar.setOnRankTabClickListener(this);
            currentTab = ranks[0];
            if (adapter != null) {
                adapter.setSource(currentTab.getRankName());
            }
            getLoaderManager().initLoader(1, null, this);
            tabsLoaded = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so loadingView already exists when loader 0 receives it as its
        // listener.
        initLoader();
    }
}
