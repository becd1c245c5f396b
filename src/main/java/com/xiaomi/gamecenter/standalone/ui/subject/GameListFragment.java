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
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ScrollEndListener;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import unnamed.AsyncLoader;
import unnamed.LoadResult;
import unnamed.LoaderCallback;
import unnamed.SubjectLoader;
import unnamed.SubjectResult;

public class GameListFragment extends Fragment implements ac, UpdateCallback,
        LoaderCallback {
    ListView listView;

    GameListAdapter adapter;

    SubjectLoader loader;

    private View rootView;

    String subjectId;

    private EmptyLoadingView loadingView;

    private AdapterView.OnItemClickListener itemClickListener = new GameListItemClickListener(
            this);

    private AbsListView.OnScrollListener scrollListener = new ScrollEndListener(
            new GameListLoadMoreRunnable(this));

    private Handler handler = new GameListHandler(this);

    public GameListFragment() {
    }

    private void startLoading() {
        // Loader id 0 must match the case in the loader factory method.
        o().a(0, null, this);
    }

    private void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        // The adapter may not exist yet; it receives the id again when it is created in d().
        if (adapter != null) {
            adapter.setSubjectId(subjectId);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_list_view, null);

        listView = (ListView) rootView.findViewById(android.R.id.list);
        loadingView = (EmptyLoadingView) rootView.findViewById(R.id.loading);
        return rootView;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        Bundle bundle = h();
        // Reads "subjectid" from the arguments, which must be present or this call throws.
        String subId = bundle.getString("subjectid");
        setSubjectId(subId);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        if (adapter == null) {
            adapter = new GameListAdapter(i());
        }
        // Passed again here since the adapter may be created after the id was set.
        adapter.setSubjectId(subjectId);
        loadingView.setRefreshable(this);
        loadingView.setTextDefaultLoading(a(R.string.loading_app_list));
        listView.setEmptyView(loadingView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);

        startLoading();
    }

    @Override
    public AsyncLoader a(int id, Bundle bundle) {
        AsyncLoader created = null;
        switch (id) {
        case 0:
            // The loader is tied to the subject id known at creation time.
            loader = new SubjectLoader(i(), subjectId);
            loader.setListener(loadingView);
            loader.setCallback(this);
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
        applyResult(arg0, (SubjectResult) arg1);
    }

    @Override
    public void onDataLoaded(LoadResult result,
            ResultCode resultCode) {
        Message m = new Message();
        if (resultCode == ResultCode.RESULT_FIRST_PAGE_UPDATE) {
            m.what = 2001;
        } else {
            m.what = 1001;
        }
        m.obj = result;
        // Posts through the handler so adapter updates happen on the handler's thread.
        handler.sendMessage(m);
    }

    @Override
    public void onUpdate() {

    }

}
