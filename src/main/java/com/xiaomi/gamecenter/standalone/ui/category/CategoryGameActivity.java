/*
 * Shows a category's games in a paged ListView with an optional banner header and a sort dialog.
 * ensureContentContainer resolves the category id from the launch URI or the extras and configures
 * the adapter. onCreate builds the views and starts loader 0, a GameSearchLoader whose
 * onDataLoaded callback posts results to CategoryGameHandler; the handler fills the adapter and
 * then calls loadHeaderImages. Reaching the end of the list runs CategoryHeaderTask to fetch the
 * next page. sortType holds the chosen order and lastSortType the order the adapter's items
 * reflect.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ScrollEndListener;
import com.xiaomi.gamecenter.standalone.model.BannerInfo;
import com.xiaomi.gamecenter.standalone.model.Category;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.ui.BaseActivity;
import com.xiaomi.gamecenter.standalone.widget.ActionBarBottomBar;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.InstallAllBar;
import com.xiaomi.gamecenter.standalone.widget.RecommendImageGroup;

import unnamed.AsyncLoader;
import unnamed.GameInfoHolder;
import unnamed.GameSearchLoader;
import unnamed.LoadResult;
import unnamed.LoaderCallback;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

public class CategoryGameActivity extends BaseActivity implements
        LoaderCallbacks, LoaderCallback {
    /**
     * Set in onCreateLoader; CategoryHeaderTask reads it when the list is scrolled to the end.
     */
    GameSearchLoader listLoader;
    ListView listView;
    CategoryGameAdapter adapter;
    String categoryId;
    /**
     * Becomes true once banners are bound or found absent. It stays false while a non-default sort
     * is shown, so the header is tried again later.
     */
    boolean headerLoaded;
    /**
     * CategoryGameHandler clears the list whenever sortType and lastSortType differ.
     */
    CategorySortType sortType = CategorySortType.SORT_TYPE_DEFAULT;
    CategorySortType lastSortType = CategorySortType.SORT_TYPE_DEFAULT;

    private EmptyLoadingView loadingView;
    private InstallAllBar installBar;
    private RecommendImageGroup headerGroup;
    private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new ScrollEndListener(
            new CategoryHeaderTask(this));
    private Handler handler = new CategoryGameHandler(this);

    private void initViews() {
        listView = (ListView) findViewById(android.R.id.list);
        installBar = (InstallAllBar) findViewById(R.id.bottom_bar);
        loadingView = (EmptyLoadingView) findViewById(R.id.loading);
        loadingView.setRefreshable(this);
        loadingView.setTextDefaultLoading(getString(R.string.loading_category_list));
        listView.setEmptyView(loadingView);
        headerGroup = new RecommendImageGroup(this);
        listView.addHeaderView(headerGroup);
        headerGroup.setVisibility(View.GONE);
        // The adapter may already exist from ensureContentContainer, with its category and sort
        // set; if so it is reused rather than replaced.
        if (adapter == null) {
            adapter = new CategoryGameAdapter(this);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        installBar.setVisibility(View.GONE);
        headerGroup.putReportProperties(
                "category_gamelist", categoryId,
                "category_gamelist_feature", null);
    }

    private void initLoader() {
        // Loader id 0 is the only id that onCreateLoader(int, Bundle) creates a loader for.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    final void loadHeaderImages() {
        if (headerLoaded) {
            return;
        }
        // The header is removed first so that adding it below never duplicates it; under a
        // non-default sort the list is left with no header.
        listView.removeHeaderView(headerGroup);
        if (CategorySortType.SORT_TYPE_DEFAULT == lastSortType) {
            // The adapter is detached before addHeaderView and then reattached, which works with
            // ListView versions that accept headers only before an adapter is set.
            listView.setAdapter(null);
            listView.addHeaderView(headerGroup);
            listView.setAdapter(adapter);
            BannerInfo[] array = null;
            // Any exception from fetching the pictures is printed and treated as having no
            // banners.
            try {
                array = new Category(this, categoryId).getPicList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If pictures exist the header shows them; if the array is null or empty the header is
            // removed so no blank space remains.
            if (array != null && array.length > 0) {
                headerGroup.setVisibility(View.VISIBLE);
                headerGroup.bindItems(array);
            } else {
                listView.removeHeaderView(headerGroup);
            }
            headerLoaded = true;
        }
    }

    @Override
    public AsyncLoader onCreateLoader(int id, Bundle itemBundle) {
        AsyncLoader loader = null;
        // Only id 0 produces a loader; any other id returns null.
        if (id == 0) {
            listLoader = new GameSearchLoader(this, categoryId,
                    CategorySortType.toKey(sortType));
            listLoader.setListener(loadingView);
            listLoader.setCallback(this);
            loader = listLoader;
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Do nothing
    }

    /**
     * Data arrives through onDataLoaded instead, so this finish callback ignores what it receives.
     */
    public void onLoadFinished(AsyncLoader loader, GameInfoHolder holder) {
        // Do nothing
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onLoadFinished((AsyncLoader) loader, (GameInfoHolder) data);
    }

    @Override
    public void onDataLoaded(LoadResult result, ResultCode resultCode) {
        // Results go through CategoryGameHandler so the adapter changes on the handler's looper:
        // 2001 replaces the list with a refreshed first page, and 1001 appends a page or re-sorts.
        Message message = new Message();
        if (resultCode == ResultCode.RESULT_FIRST_PAGE_UPDATE) {
            message.what = 2001;
        } else {
            message.what = 1001;
        }
        message.obj = result;
        handler.sendMessage(message);
    }

    @Override
    public void onPadReady() {
        // Logs the tap on the sort control, with "sort" as its parameter.
        ReportManager.getInstance()
                .reportEventWithParams(
                        ReportEvent.create(ReportType.statistics,
                                reportFrom, reportFromId, reportLabel,
                                "category_gamelist",
                                categoryId, null), "xm_client", "sort");

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.category_game_sort);
        // The current sortType's ordinal preselects a row, so the rows in the array must be in the
        // same order as CategorySortType's constants.
        dialog.setSingleChoiceItems(R.array.category_game_sort_type, sortType
                .ordinal(), new CategorySortListener(this)
        );
        dialog.show();
    }

    @Override
    protected boolean ensureContentContainer() {
        // A launch URI's host becomes the category id and is written into the extras so that the
        // read below picks it up; otherwise the existing cate_class_id extra is used.
        Uri targetUri = getIntent().getData();
        if (targetUri != null) {
            categoryId = targetUri.getHost();
            getIntent().putExtra("cate_class_id", categoryId);
        }
        categoryId = getIntent().getStringExtra("cate_class_id");
        String from = getIntent().getStringExtra("report_from");
        String fromId = getIntent().getStringExtra("report_fromid");
        String label = getIntent().getStringExtra("report_label");
        String position = getIntent().getStringExtra("report_position");
        if (adapter == null) {
            adapter = new CategoryGameAdapter(this);
        }
        // Gives the adapter the category and current sort key before the list is built.
        adapter.setCategoryId(categoryId);
        adapter.setCategoryType(CategorySortType.toKey(sortType));
        ReportManager.getInstance().reportEvent(
                ReportEvent.create(ReportType.statistics, from,
                        fromId, label, "category_gamelist", categoryId,
                        position));
        return super.ensureContentContainer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_view);
        initViews();
        initLoader();
        // Turns the bottom bar into the sort control with its icon and title.
        setBottomBarVisible(true);
        Drawable drawable = getResources().getDrawable(R.drawable.category_bottom_sort_icon_selector);
        ActionBarBottomBar bottomBar = getActionBarBottomBar();
        bottomBar.setEditDrawable(drawable);
        bottomBar.setTitle(getResources().getString(R.string.category_game_sort));
    }

    @Override
    protected String getPageName() {
        return "category_gamelist";
    }

    @Override
    protected String getPageId() {
        return categoryId;
    }

}
