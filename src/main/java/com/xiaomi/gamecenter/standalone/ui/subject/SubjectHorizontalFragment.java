package com.xiaomi.gamecenter.standalone.ui.subject;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.Subject_Horizontal;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import unnamed.AsyncLoader;
import unnamed.LoadResult;
import unnamed.LoaderCallback;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;
import unnamed.SubjectLoader;
import unnamed.SubjectResult;

/**
 * Horizontal subject view; the list stays hidden until a page of games arrives.
 */
public class SubjectHorizontalFragment extends Fragment implements ac, UpdateCallback,
    LoaderCallback {
    Subject_Horizontal horizontalList;
    private SubjectLoader loader;
    private FrameLayout rootLayout;
    private LinearLayout emptyView;
    private EmptyLoadingView loadingView;
    private String subjectId;
    private Handler handler = new SubjectHorizontalHandler(this);
    
    public SubjectHorizontalFragment() {}

    private void startLoading() {
        o().a(0, null, this);
    }

    @Override
    public AsyncLoader a(int id, Bundle bundle) {
        AsyncLoader created = null;
        switch (id) {
            case 0:
                // subjectId is filled in a(Bundle), which must run before loading starts.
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

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (FrameLayout)inflater.inflate(R.layout.subject_hor_fragment, null);
        horizontalList = (Subject_Horizontal)rootLayout.findViewById(R.id.subject_hroizontal);
        // Hidden until the handler receives games.
        horizontalList.setVisibility(View.GONE);
        // subjectId is set from the intent in a(Bundle); if that has not run yet, this passes
        // null.
        horizontalList.setSubjectID(subjectId);
        loadingView = (EmptyLoadingView)rootLayout.findViewById(R.id.loading);
        emptyView = (LinearLayout)inflater.inflate(R.layout.subject_horizontal_empty_layout, null);
        // Uses a custom layout when the loader reports no data.
        loadingView.setCustomEmptyView(emptyView);
        loadingView.setTextDefaultLoading(a(R.string.loading_subject_game_list));
        return rootLayout;
    }

    @Override
    public void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);    
        // Prefers the "subId" extra and falls back to the data URI host, as the activity does.
        subjectId = i().getIntent().getStringExtra("subId");
        if(TextUtils.isEmpty(subjectId)) {
            Uri uri = i().getIntent().getData();
            if(uri != null) {
                subjectId = uri.getHost();  
            }
        }
        
        String reportfrom_t = i().getIntent().getStringExtra("report_from");
        String reportfromId_t = i().getIntent().getStringExtra("report_fromid");
        String reportpostion_t = i().getIntent().getStringExtra("report_position");
        // Reports a page view with the subject id; the extras may be null.
        ReportEvent rv = ReportEvent.create(ReportType.statistics,
                        reportfrom_t,
                        reportfromId_t,
                        null,
                        "subject_gamelist",
                        subjectId,
                        reportpostion_t);
        ReportManager.getInstance().reportEvent(rv);
    }
    
    public void applyResult(AsyncLoader arg0, SubjectResult arg1)
    {
        
    }

    @Override
    public void a(AsyncLoader arg0, Object arg1)
    {
        applyResult(arg0, (SubjectResult) arg1);
    }

    @Override
    public void d(Bundle savedInstanceState)
    {
        super.d(savedInstanceState);
        loadingView.setRefreshable(this);
        // Replaces the loading text set when the view was created.
        loadingView.setTextDefaultLoading(a(R.string.loading_app_list));
        startLoading();
    }

    @Override
    public void onDataLoaded(LoadResult result, ResultCode resultCode)
    {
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
    public void onUpdate()
    {
    }
}
