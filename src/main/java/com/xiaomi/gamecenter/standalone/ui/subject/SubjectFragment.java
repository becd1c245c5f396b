package com.xiaomi.gamecenter.standalone.ui.subject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ScrollEndListener;
import com.xiaomi.gamecenter.standalone.model.ImageRequest;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.model.Subject;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.ExtendedGridView;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import java.util.List;

import unnamed.AsyncLoader;
import unnamed.LoadResult;
import unnamed.LoaderCallback;
import unnamed.SubjectListLoader;
import unnamed.SubjectResult;

/**
 * Grid of subjects loaded page by page through loader id 0; results reach the adapter only through
 * the handler.
 */
public class SubjectFragment extends Fragment implements ac, UpdateCallback,
        LoaderCallback {
    ExtendedGridView gridView;

    SubjectAdapter adapter;

    SubjectListLoader loader;

    private View rootView;

    private EmptyLoadingView loadingView;

    /**
     * Listeners are built at field initialisation, so they exist before any view is created.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SubjectItemClickListener(
            this);

    private AbsListView.OnScrollListener scrollListener = new ScrollEndListener(
            new SubjectLoadMoreRunnable(this));

    private Handler handler = new SubjectHandler(this);

    public SubjectFragment() {
    }

    private void startLoading() {
        // Loader id 0 must match the case in the loader factory method, otherwise no loader is
        // created.
        o().a(0, null, this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from a container are not applied to the
        // root.
        rootView = inflater.inflate(R.layout.common_grid_view, null);

        gridView = (ExtendedGridView) rootView.findViewById(R.id.grid_view);
        loadingView = (EmptyLoadingView) rootView.findViewById(R.id.loading);
        return rootView;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        loadingView.setTextDefaultLoading(j().getString(
                R.string.loading_subject_list));
        loadingView.setRefreshable(this);
        gridView.setEmptyView(loadingView);

        // Position callbacks read the adapter's items, so they depend on the adapter set below.
        gridView.setOnPositionChangedListener(new DateHeaderPositionListener(this));

        adapter = new SubjectAdapter(i());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnScrollListener(scrollListener);

        // Loading starts only after the adapter exists, since the handler writes results into it.
        startLoading();
    }

    @Override
    public AsyncLoader a(int id, Bundle bundle) {
        AsyncLoader created = null;
        // Any id other than 0 yields null.
        switch (id) {
        case 0:
            loader = new SubjectListLoader(i());
            loader.setCallback(this);
            // The loader is given the loading view so it can show progress and empty states
            // itself.
            loader.setListener(loadingView);
            created = loader;
        }
        return created;
    }

    @Override
    public void a(AsyncLoader arg0) {

    }

    public void applyResult(
            AsyncLoader arg0, SubjectResult arg1) {

    }

    @Override
    public void a(AsyncLoader arg0, Object arg1) {
        // The cast fails if the loader delivers anything other than a SubjectResult.
        applyResult(arg0, (SubjectResult) arg1);
    }

    @Override
    public void s() {
        super.s();
        if (adapter != null) {
            if (adapter.getItems() != null) {
                // Evicts cached subject pictures so they do not stay in memory once the fragment
                // reaches this stage.
                for (Subject item : (List<Subject>) adapter.getItems()) {
                    ImageRequest.evict(item.getSubPicUrl());
                }
            }
        }
    }

    @Override
    public void onDataLoaded(LoadResult result,
            ResultCode resultCode) {
        // First-page updates become message 2001 and everything else 1001, posted to the handler
        // so the adapter is touched on its thread.
        Message m = new Message();
        if (resultCode == ResultCode.RESULT_FIRST_PAGE_UPDATE) {
            m.what = 2001;
        } else {
            m.what = 1001;
        }
        m.obj = result;
        handler.sendMessage(m);
    }

    @Override
    public void onUpdate() {

    }
}
