/*
 * A search screen fragment built on a paged list base. It shows either search history and
 * suggestions in a hint list, or search results in a result list. Search results come from the
 * loader with id 0 and suggestions from the loader with id 1. Both loaders report to onDataLoaded,
 * which builds a result object and posts it as a Message to the inherited replyHandler, with the
 * inherited callbackHandler set as the reply target. The paged base calls the overrides
 * createPageData, createCategoryData, onPageLoaded and onPageAppended, which map onto searchFor,
 * suggest, showSearchResults and showHistory. History is read on demand and written to the
 * database on pause.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ScrollEndListener;
import com.xiaomi.gamecenter.standalone.data.SearchType;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.PageData;
import com.xiaomi.gamecenter.standalone.widget.PagedListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.AsyncLoader;
import unnamed.BaseDataLoader;
import unnamed.HintAdapter;
import unnamed.ListFactory;
import unnamed.LoadResult;
import unnamed.LoaderCallback;
import unnamed.SearchHistory;
import unnamed.SearchResponse;
import unnamed.SearchResultLoader;
import unnamed.SuggestionLoader;

public class CommonSearchFragment extends PagedListFragment implements
        android.support.v4.app.LoaderManager.LoaderCallbacks, LoaderCallback {

    ListView hintList;
    ListView searchList;
    EmptyLoadingView loadingView;

    protected HintAdapter autoCompleteAdapter;
    private SearchResultAdapter searchResultAdapter;
    private View.OnClickListener footerClickListener;

    SearchHistory searchHistoryManager;

    private SearchResultLoader searchResultLoader;
    private SuggestionLoader suggestionLoader;

    protected LayoutInflater layoutInflater;
    /**
     * Set to true when searchFor starts a search and back to false when showSearchResults applies
     * the results.
     */
    boolean loading2 = false;
    private boolean hasPendingSearch = false;

    /**
     * 查看历史记录，自动补全匹配信息的touch事件
     */
    private AdapterView.OnItemClickListener hintItemClickListener = new SearchSuggestionClickListener(this);

    /**
     * 搜索结果单个列表项点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new SearchGameItemClickListener(this);

    /**
     * 搜索结果列表滑动事件
     */
    private AbsListView.OnScrollListener scrollListener = new ScrollEndListener(new SearchDelayRunnable(this));

    /**
     * 引导界面UI更新
     */
    private void loadSearchHistory() {
        // The refresh is posted with runOnUiThread, so this method can be called from any thread.
        runOnUiThread(new SearchLoadingRunnable(this));
    }

    /**
     * 从searchGameUrl去掉apmBaseUrl前缀
     */
    private String getSearchPrefix() {
        String searchCategoryUrl = ApiUrls.searchGameUrl;
        // Assumes searchGameUrl starts with apmBaseUrl. For example, with a 10-character base and
        // a 25-character search URL, the result is the last 15 characters; a search URL shorter
        // than the base would throw.
        return searchCategoryUrl.substring(ApiUrls.apmBaseUrl.length());
    }

    /**
     * 向处理Handler发送提示列表数据
     */
    private void sendSearchRequest(final PageData result, String category) {
        if (replyHandler != null) {
            // Pending messages and callbacks are dropped first, so only the newest suggestion list
            // reaches the handler.
            replyHandler.removeCallbacksAndMessages(null);
            mode = 4;
            Message msg = replyHandler.obtainMessage(4);
            msg.obj = result;
            // The category is stored on the result object itself, so the receiver knows which
            // input this list belongs to.
            result.key = category;
            // The receiver replies through this Messenger, which wraps callbackHandler.
            msg.replyTo = new Messenger(callbackHandler);
            replyHandler.sendMessage(msg);
        }
    }

    /**
     * 向处理Handler发送搜索结果数据
     */
    private void sendSuggestRequest(final PageData data, final String keyword, final String extra,
            final int page) {
        // Unlike sendSearchRequest, this does not clear earlier messages, so result pages are
        // queued in order.
        mode = 3;
        Message msg = replyHandler.obtainMessage(mode);
        msg.obj = data;

        data.key = keyword;
        data.page = page;
        data.extra = extra;

        msg.replyTo = new Messenger(callbackHandler);
        replyHandler.sendMessage(msg);
    }

    /**
     * 更新UI
     */
    private void updateEmptyState(final boolean found, final boolean loading) {
        // The runnable takes loading and found. searchFor passes loading=true and onDataLoaded
        // passes loading=false.
        runOnUiThread(new SearchResultRunnable(this, loading, found));
    }

    /**
     * 由LoaderManager初始化loader，会回调onCreateLoader(int, Bundle)创建loader
     */
    private void startLoader(int type) {
        // Loader id 0 is the search result loader and id 1 the suggestion loader; these ids must
        // match the branches in onCreateLoader(int, Bundle).
        getLoaderManager().initLoader(type, null, this);
    }

    @Override
    public AsyncLoader onCreateLoader(int loaderId, Bundle arg1) {
        final BaseDataLoader loader;
        // Each loader reads the current keyword or category when it is created, which is why
        // searchFor and suggest destroy the old loader before calling initLoader.
        if (loaderId == 0) {
            searchResultLoader = new SearchResultLoader(getActivity(), keyword);
            // Both loaders report progress to the same loading view and send data back through
            // onDataLoaded.
            searchResultLoader.setListener(loadingView);
            searchResultLoader.setCallback(this);
            loader = searchResultLoader;
        } else if (loaderId == 1) {
            suggestionLoader = new SuggestionLoader(getActivity(), category);
            suggestionLoader.setListener(loadingView);
            suggestionLoader.setCallback(this);
            loader = suggestionLoader;
        } else {
            loader = null;
        }
        return loader;
    }

    /**
     * UI结构，布局包括提示列表，搜索列表，loadingview
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search, container, false);
        hintList = (ListView) view.findViewById(R.id.hint_list);
        loadingView = (EmptyLoadingView) view.findViewById(R.id.loading);
        searchList = (ListView) view.findViewById(R.id.search_list);
        return view;
    }

    /**
     * 通过搜索框输入，通知服务器建议
     */
    protected SearchHistoryAdapter suggest(String category) {
        loadSearchHistory();
        SearchHistoryAdapter newData = new SearchHistoryAdapter(this);
        // Empty input clears the hint list at once; the loader is still restarted below.
        if (TextUtils.isEmpty(category)) {
            autoCompleteAdapter.setItems((List) null);
        }
        // initLoader would reuse an existing loader with id 1, so it is destroyed first to make a
        // new loader pick up the current category.
        if (suggestionLoader != null) {
            getLoaderManager().destroyLoader(1);
        }
        // The returned adapter has no items yet; suggestions arrive later through onDataLoaded.
        startLoader(1);
        return newData;
    }

    /**
     * 关键词搜索
     */
    protected SearchResultAdapter2 searchFor(String keyword, int page, String extra) {
        loading2 = true;

        SearchResultAdapter2 newResult = new SearchResultAdapter2(this);
        ArrayList<GameInfo> gameInfos = searchResultAdapter.getGameInfos();

        // A first page, or no previous list, starts an empty list and records the keyword in the
        // search history.
        if (gameInfos == null || page == 0) {
            gameInfos = new ArrayList<GameInfo>();
            searchHistoryManager.addKeyWord(keyword);
        }

        // Once 1000 games are listed, no further load is started and the existing list is returned
        // as the result.
        if (gameInfos.size() >= 1000) {
            newResult.items = gameInfos;
            return newResult;
        }

        updateEmptyState(!gameInfos.isEmpty(), true);
        // The inherited page field decides the path: page 0 creates a new loader for the keyword,
        // and other pages ask the existing loader for its next page.
        if (this.page == 0) {
            if (searchResultLoader != null) {
                getLoaderManager().destroyLoader(0);
            }
            startLoader(0);
        } else {
            searchResultLoader.loadNextPage();
        }
        return newResult;
    }

    /**
     * 更新历史记录UI
     */
    protected void showHistoryIfNeeded() {
        // Does nothing while a load is in progress. An empty or missing history leaves the hint
        // list as it was, but the refresh below still runs.
        if (!isLoading()) {
            ArrayList<String> list = searchHistoryManager.loadHistory();
            if (list != null && list.size() > 0) {
                hintList.smoothScrollToPosition(0);
                autoCompleteAdapter.setSearchType(SearchType.HISTORY);
                autoCompleteAdapter.setItems(list);
            }
            loadSearchHistory();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void handleLoadResult(AsyncLoader loader, SearchResponse data) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The shown handleAdResult body is empty, so data from the loader callback is handled
        // through onDataLoaded instead.
        handleLoadResult((AsyncLoader) loader, (SearchResponse) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchHistoryManager = SearchHistory.getInstance(getActivity());
    }

    protected void showHistory(SearchHistoryAdapter newResult) {
        autoCompleteAdapter.setItems((List) newResult.items);
    }

    /**
     * 搜索结果的UI更新，通过SearchResultAdapter完成
     */
    protected void showSearchResults(SearchResultAdapter2 result) {
        loading2 = false;
        searchResultAdapter.setGameInfos(result.items);
    }

    @Override
    protected void onPageLoaded(PageData result) {
        showSearchResults((SearchResultAdapter2) result);
    }

    /**
     * 数据返回处理
     */
    @Override
    public void onDataLoaded(LoadResult result, ResultCode httpStatus) {
        SearchResponse data = (SearchResponse) result;
        // A single response can carry games, suggestions or both, and each part is handled on its
        // own.
        if (data.games != null) {
            SearchResultAdapter2 newResult = new SearchResultAdapter2(this);
            ArrayList<GameInfo> gameInfos = searchResultAdapter.getGameInfos();
            // On page 0 the new games replace the current list; on later pages they are appended
            // to the adapter's current list.
            if (gameInfos == null || page == 0) {
                gameInfos = new ArrayList<GameInfo>();
                searchHistoryManager.addKeyWord(keyword);
            }
            gameInfos.addAll(Arrays.asList((GameInfo[]) ((SearchResponse) result).games));
            newResult.items = gameInfos;
            // The result is marked finished before it is sent, so the receiver treats this page as
            // complete.
            newResult.finished = true;
            // Game results go out with message code 3, through the method whose Javadoc describes
            // sending search results.
            sendSuggestRequest(newResult, keyword, null, page);
            updateEmptyState(!gameInfos.isEmpty(), false);
        }
        if (data.suggestions != null) {
            SearchHistoryAdapter newResult = new SearchHistoryAdapter(this);
            // The typed category comes first, followed by the server suggestions. For example,
            // "ab" with suggestions ["abc","abd"] gives ["ab","abc","abd"].
            if (TextUtils.isEmpty(category)) {
                newResult.items = ListFactory.newArrayList();
            } else {
                newResult.items = ListFactory.newArrayList(new String[]{category});
            }
            newResult.items.addAll(Arrays.asList((String[]) data.suggestions));
            // Suggestions go out with message code 4, replacing any suggestion message that has
            // not yet been handled.
            sendSearchRequest(newResult, category);
        }
    }

    @Override
    protected void onLoadPage(String key, int page) {
        // Starting again from page 0 clears the old results before the new ones arrive.
        if (page == 0) {
            searchResultAdapter.setGameInfos((ArrayList) null);
        }
    }

    @Override
    protected PageData createPageData(String key, int page, String extra) {
        return searchFor(key, page, extra);
    }

    @Override
    protected void onPageAppended(PageData result) {
        showHistory((SearchHistoryAdapter) result);
    }

    @Override
    protected void onCategoryChanged(String category) {
        hintList.smoothScrollToPosition(0);
        // Until suggestions arrive, the hint list shows only the typed text.
        autoCompleteAdapter.setItems((List) ListFactory.newArrayList(new String[]{category}));
    }

    @Override
    protected PageData createCategoryData(String key) {
        return suggest(key);
    }

    /**
     * 搜索框关联，建议和搜索通过它提交
     */
    public void setSearchView(android.support.v4.widget.SearchQueryView searchView) {
        // The search view is registered as the load listener of the paged base, so queries and
        // suggestions are submitted through it.
        setLoadListener(searchView);
    }

    /**
     * 输入变化：有内容时取建议，清空时显示历史记录
     */
    public void updateQuery(String query) {
        // Empty text shows the history; any other text goes through the inherited loadCategory as
        // a suggestion query.
        if (TextUtils.isEmpty(query)) {
            showHistoryIfNeeded();
        } else {
            loadCategory(query);
        }
    }

    /**
     * 关闭搜索，丢弃未完成的请求
     */
    public void onSearchClosed() {
        reset();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutInflater = LayoutInflater.from(getActivity());

        /**
         * HintAdapter is for autocomplete list
         */
        autoCompleteAdapter = new HintAdapter(getActivity(), SearchType.AUTOCOMPLETE);
        // Adapters and listeners are attached here rather than in view creation; the adapters need
        // the activity from getActivity().
        hintList.setAdapter(autoCompleteAdapter);
        hintList.setOnItemClickListener(hintItemClickListener);
        hintList.setOnTouchListener(new SearchTouchListener(this));

        /**
         * SearchResultAdapter is for search result
         */
        searchResultAdapter = new SearchResultAdapter(getActivity());
        // The result adapter receives the search path with the API base URL removed, as computed
        // by getSearchPrefix.
        searchResultAdapter.setKeyword(getSearchPrefix());
        searchResultAdapter.setClickListener(footerClickListener);
        searchList.setAdapter(searchResultAdapter);
        // The adapter is also the recycler listener, so it is notified when rows scroll off screen
        // and get recycled.
        searchList.setRecyclerListener(searchResultAdapter);
        searchList.setOnItemClickListener(itemClickListener);
        // ScrollEndListener runs SearchDelayRunnable when the list is scrolled to its end.
        searchList.setOnScrollListener(scrollListener);
        // loadingView is shown whenever the result list has no rows, and it also receives progress
        // from both loaders.
        searchList.setEmptyView(loadingView);

        // The history is shown here, after the adapters are set, because showHistoryIfNeeded
        // writes into autoCompleteAdapter.
        showHistoryIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keywords added during searches are written to the database each time the fragment
        // pauses.
        searchHistoryManager.saveToDatabase();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
