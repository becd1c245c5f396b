/*
 * Fragment that lists a category's games with a banner header above them. onCreateView must run
 * before onActivityCreated: it builds the list, the loading view and the hidden
 * RecommendImageGroup header, and onActivityCreated wires them to the adapter and listeners.
 * onActivityCreated reads "categoryid" and "categorytype" from the arguments and starts loader 0.
 * The GameSearchLoader reports each page through onDataLoaded, which posts it to
 * CategoryResultHandler; that handler fills the adapter and shows the banners once. Reaching the
 * end of the list runs RecommendLoadTask, which asks the same loader for more.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ScrollEndListener;
import com.xiaomi.gamecenter.standalone.model.BannerInfo;
import com.xiaomi.gamecenter.standalone.model.Category;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.RecommendImageGroup;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import unnamed.AsyncLoader;
import unnamed.GameInfoHolder;
import unnamed.GameSearchLoader;
import unnamed.LoadResult;
import unnamed.LoaderCallback;

public class CategoryGameFragment extends Fragment implements LoaderCallbacks,
		UpdateCallback, LoaderCallback {

	// loader and adapter
	private String categoryId;
	private String categoryType;
	/**
	 * Package-private because CategoryResultHandler reads it and may replace it.
	 */
	CategoryGameAdapter adapter;
	/**
	 * Null until onCreateLoader builds it; RecommendLoadTask dereferences it without a check.
	 */
	GameSearchLoader loader;
	private EmptyLoadingView loadingView;

	// UI
	private View rootView;
	ListView listView;
	private RecommendImageGroup recommendGroup;
	/**
	 * Set by CategoryResultHandler after the first normal page, so loadRecommend runs only once.
	 */
	boolean recommendShown;

	// listener
	private AbsListView.OnScrollListener scrollListener = new ScrollEndListener(
			new RecommendLoadTask(this));
	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener2(
			this);
	/**
	 * Bound to the looper of the thread that constructs the fragment, so loader results sent to it
	 * are handled on that thread.
	 */
	private android.os.Handler resultHandler = new CategoryResultHandler(this);

	/**
	 * Loader id 0 is the only id that onCreateLoader(int, Bundle) answers with a GameSearchLoader.
	 */
	private void startLoader() {
		// initLoader reuses an existing loader with id 0 instead of creating a second one.
		getLoaderManager().initLoader(0, null, this);
	}

	@SuppressWarnings("null")
	final void loadRecommend() {
		// Any exception is only printed and leaves pickList null, so the header stays hidden.
		BannerInfo[] pickList = null;
		Category category = null;
		try {
			category = new Category(getActivity(), categoryId);
			// Banners are loaded only for a category whose isSubClass() is true.
			if (!category.isSubClass()) {
				return;
			}
			pickList = category.getPicList();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The header is made visible only when there is at least one banner.
		if (pickList != null && pickList.length > 0) {
			recommendGroup.setVisibility(View.VISIBLE);
			recommendGroup.bindItems(pickList);

		}

	}

	@Override
	public AsyncLoader onCreateLoader(int id, Bundle args) {
		AsyncLoader loader = null;
		// Any other id, or arguments missing the id or type, yields a null loader.
		if (id == 0 && categoryId != null && categoryType != null) {
			this.loader = new GameSearchLoader(getActivity(), categoryId,
					categoryType);
			// The loading view is registered as the loader's listener and this fragment as its
			// data callback.
			this.loader.setListener(loadingView);
			this.loader.setCallback(this);
			loader = this.loader;
		}
		return loader;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the container's layout params are not applied.
		rootView = inflater.inflate(R.layout.common_list_view, null);
		listView = (ListView) rootView.findViewById(android.R.id.list);
		loadingView = (EmptyLoadingView) rootView
				.findViewById(R.id.loading);

		// recommend group
		recommendGroup = new RecommendImageGroup(getActivity());
		// The header is added before onActivityCreated() calls setAdapter, as older ListView versions require.
		listView.addHeaderView(recommendGroup);
		// Kept hidden until loadRecommend finds banners.
		recommendGroup.setVisibility(View.GONE);

		return rootView;
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	public void handleLoadResult(AsyncLoader loader, GameInfoHolder info) {

	};

	@Override
	public void onLoadFinished(Loader loader, Object result) {
		handleLoadResult((AsyncLoader) loader, (GameInfoHolder) result);
	}

	@Override
	public void onDataLoaded(LoadResult res, ResultCode code) {
		GameInfoHolder holder = (GameInfoHolder) res;
		// Pages that are null or empty produce no message, so the adapter keeps what it shows.
		if (holder.gameInfos != null && holder.gameInfos.length != 0) {
			Message msg = new Message();
			// 2001 makes the handler clear the list before adding; 1001 only adds the page through
			// updateData.
			if (code == ResultCode.RESULT_FIRST_PAGE_UPDATE) {
				msg.what = 2001;
			} else {
				msg.what = 1001;
			}
			msg.obj = res;
			resultHandler.sendMessage(msg);
		}
	}

	@Override
	public void onUpdate() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// init data
		Bundle bundle = getArguments();
		// Arguments must be set, or getBundle access throws; missing keys leave null values and no
		// loader is created.
		categoryId = bundle.getString("categoryid");
		categoryType = bundle.getString("categorytype");

		// init adapter
		if (adapter == null) {
			adapter = new CategoryGameAdapter(getActivity());
		}

		// config adapter
		adapter.setCategoryId(categoryId);
		adapter.setCategoryType(categoryType);

		// register listener
		loadingView.setRefreshable(this);
		loadingView.setTextDefaultLoading(getString(R.string.loading_app_list));

		// The loading view is shown while the adapter has no items.
		listView.setEmptyView(loadingView);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(itemClickListener);
		// Lets the adapter reset each row as it is scrapped.
		listView.setRecyclerListener(adapter);
		listView.setOnScrollListener(scrollListener);

		// set report properties
		recommendGroup.putReportProperties("category_gamelist", categoryId,
				categoryType, null);

		// start loading
		startLoader();
	}

}
