/*
 * Shows the game category list. onActivityCreated wires up the list, a loading view that stands in
 * when the list is empty, and item clicks, then starts loader 0. onCreateLoader builds that loader
 * as a CategoryListLoader that reports progress to the loading view and results to this fragment.
 * onDataLoaded wraps each result in a message for CategoryHandler, which updates the adapter on
 * its own thread. A refresh request from the loading view forces loader 0 to load again.
 * onCreateView must run before onActivityCreated, because the latter uses the views it finds.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import unnamed.AsyncLoader;
import unnamed.CategoryHolder;
import unnamed.CategoryListLoader;
import unnamed.LoadResult;
import unnamed.LoaderCallback;

public class CategoryListFragment extends Fragment implements android.support.v4.app.LoaderManager.LoaderCallbacks, UpdateCallback, LoaderCallback {
    /**
     * Package-visible so CategoryHandler can create, attach and fill it.
     */
    CategoryAdapter adapter;
    ListView listView;
    private EmptyLoadingView loadingView;

    private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * fragment.
     */
    private Handler handler = new CategoryHandler(this);
    private View rootView;

    public void handleLoadedResult(AsyncLoader asyncLoader, CategoryHolder categoryHolder) {
    }

    @Override
    public AsyncLoader onCreateLoader(int paramInt, Bundle bundle) {
        CategoryListLoader loader = null;
        // Only id 0 is known, and any other id yields null.
        if (paramInt == 0) {
            loader = new CategoryListLoader(getActivity());
            loader.setListener(loadingView);
            loader.setCallback(this);
        }
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.common_list_view,null);
        listView = (ListView) rootView.findViewById(android.R.id.list);
        loadingView = (EmptyLoadingView)rootView.findViewById(R.id.loading);
        return rootView;
    }


    @Override
    public void onLoaderReset(Loader asyncLoader) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDataLoaded(LoadResult resultCount, ResultCode categoryHolder) {
        Message msg = new Message();
        // A first-page update maps to 1002, which clears the list before setting data. Any other
        // result code maps to 1001.
        if(categoryHolder == ResultCode.RESULT_FIRST_PAGE_UPDATE){
            msg.what = 1002;
        }else{
            msg.what = 1001;
        }
        // CategoryHandler casts this object to CategoryHolder, so the loader must deliver a
        // CategoryHolder here.
        msg.obj = resultCount;
        handler.sendMessage(msg);
    }

    @Override
    public void onUpdate() {
        // Assumes loader 0 exists, which initLoader in onActivityCreated sets up.
        this.getLoaderManager().getLoader(0).forceLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingView.setRefreshable(this);
        loadingView.setTextDefaultLoading(getString(R.string.loading_category_list));
        adapter = new CategoryAdapter(getActivity());
        // While the adapter has no items, the loading view is shown in the list's place.
        listView.setEmptyView(loadingView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Comes last so that loadingView, set in onCreateView, is ready when onCreateLoader gives
        // it to the loader as its listener.
        this.getLoaderManager().initLoader(0, null, this);
    }


    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadedResult((AsyncLoader) loader, (CategoryHolder) data);
    }
}
