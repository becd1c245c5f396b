/*
 * Fragment that shows a list of games under header views: an optional login prompt, then a
 * RecommendGrid, then rows from GameItemAdapter. onCreateView must run first, because
 * onActivityCreated uses listView and loadingView to build the list and start loaders 0 and 1.
 * Both loaders report through onDataLoaded, which posts each result to ListResultHandler to update
 * the grid and the adapter. Reaching the end of the list runs RefreshTask to load more, and a
 * local broadcast receiver listens for login events while the user is logged out.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ScrollEndListener;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.RecommendGrid;
import com.xiaomi.gamecenter.standalone.widget.RequestLoginLayout;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import unnamed.AsyncLoader;
import unnamed.BaseDataLoader;
import unnamed.FeaturedLoader;
import unnamed.LoadResult;
import unnamed.LoaderCallback;
import unnamed.LoginManager;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.RecommendLoader;
import unnamed.RecommendResult;

public class GameListFragment extends Fragment implements android.support.v4.app.LoaderManager.LoaderCallbacks, UpdateCallback, LoaderCallback {
   GameItemAdapter adapter;
   private AdapterView.OnItemClickListener itemClickListener = new GameItemClickListener(this);
   private EmptyLoadingView loadingView;
   /**
    * Despite its name this holds the LocalBroadcastManager. It is created lazily by
    * registerLoginReceiver and stays null until then, which unregisterLoginReceiver checks.
    */
   private LocalBroadcastManager loaderManager = null;
   private RequestLoginLayout loginLayout;
   private BroadcastReceiver loginReceiver = new LoginReceiver(this);
   private Handler handler = new ListResultHandler(this);
   ListView listView;
   RecommendLoader loader;
   RecommendGrid recommendGrid;
   private AbsListView.OnScrollListener scrollListener = new ScrollEndListener(new RefreshTask(this));

   /**
    * The ids 0 and 1 must match the ids handled in onCreateLoader(int, Bundle).
    */
   private void initLoaders() {
      this.getLoaderManager().initLoader(0, (Bundle)null, this);
      this.getLoaderManager().initLoader(1, (Bundle)null, this);
   }

   private void registerLoginReceiver() {
      if(this.loaderManager == null) {
         this.loaderManager = LocalBroadcastManager.getInstance(this.getActivity());
      }

      // The receiver is registered only while logged out, with two actions: the login broadcast
      // and the manual discard-login broadcast.
      if(!LoginManager.getInstance().isLoggedIn()) {
         IntentFilter filter = new IntentFilter();
         filter.addAction("intent_action_app_market_login");
         filter.addAction("com.xiaomi.gamecenter.standalone.discard_login_manual");
         this.loaderManager.registerReceiver(this.loginReceiver, filter);
      }

   }

   private void unregisterLoginReceiver() {
      if(this.loaderManager != null) {
         this.loaderManager.unregisterReceiver(this.loginReceiver);
      }

   }

   final void removeLoginHeader() {
      if(this.listView != null && this.loginLayout != null) {
         this.listView.removeHeaderView(this.loginLayout);
      }

   }

   @Override
   public AsyncLoader onCreateLoader(int id, Bundle args) {
      BaseDataLoader result;
      if(id == 0) {
         FeaturedLoader featuredLoader = new FeaturedLoader(this.getActivity());
         featuredLoader.setCallback(this);
         result = featuredLoader;
      } else if(id == 1) {
         this.loader = new RecommendLoader(this.getActivity());
         this.loader.setListener(this.loadingView);
         this.loader.setCallback(this);
         result = this.loader;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.common_list_view, (ViewGroup)null);
      this.listView = (ListView)view.findViewById(android.R.id.list);
      this.loadingView = (EmptyLoadingView)view.findViewById(R.id.loading);
      return view;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The login header appears only when the discard_login setting is false (the default when
      // unset) and no user is logged in.
      if(!SettingsStore.getInstance().getBoolean("com.xiaomi.gamecenter.standalone.global.config.discard_login", false) && !LoginManager.getInstance().isLoggedIn()) {
         this.loginLayout = new RequestLoginLayout(this.getActivity());
         // Both headers are added before setAdapter, because older Android ListViews reject
         // addHeaderView once an adapter is set.
         this.listView.addHeaderView(this.loginLayout);
         this.registerLoginReceiver();
      }

      this.recommendGrid = new RecommendGrid(this.getActivity());
      this.recommendGrid.putReportProperties("recommend", "", "recommend_feature", (String)null);
      this.listView.addHeaderView(this.recommendGrid);
      this.adapter = new GameItemAdapter(this.getActivity());
      this.listView.setAdapter(this.adapter);
      // This fragment is the UpdateCallback, and its onUpdate is empty.
      this.loadingView.setRefreshable(this);
      this.loadingView.setTextDefaultLoading(this.getString(R.string.loading_app_list));
      // The loading view is shown in place of the list while the adapter has no rows.
      this.listView.setEmptyView(this.loadingView);
      this.listView.setOnItemClickListener(this.itemClickListener);
      this.listView.setOnScrollListener(this.scrollListener);
      this.initLoaders();
   }

   @Override
   public void onDataLoaded(LoadResult result, ResultCode code) {
      Message message = new Message();
      // A first-page update becomes message 1002, which replaces the rows; every other code
      // becomes 1001.
      if(code == ResultCode.RESULT_FIRST_PAGE_UPDATE) {
         message.what = 1002;
      } else {
         message.what = 1001;
      }

      message.obj = result;
      this.handler.sendMessage(message);
   }

   @Override
   public void onDestroy() {
      // The receiver is unregistered before super.onDestroy().
      this.unregisterLoginReceiver();
      super.onDestroy();
   }

   @Override
   public void onLoaderReset(Loader asyncLoader) {
   }

   /**
    * Data from either loader arrives here through onLoadFinished's cast and is bound only to the
    * grid.
    */
   public void onResultLoaded(AsyncLoader asyncLoader, RecommendResult result) {
      this.recommendGrid.bindResult(result);
   }

   @Override
   public void onLoadFinished(Loader asyncLoader, Object data) {
      this.onResultLoaded((AsyncLoader) asyncLoader, (RecommendResult)data);
   }

   @Override
   public void onUpdate() {
   }
}
