package com.xiaomi.gamecenter.standalone.widget;

import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

/**
 * Paged list fed by search (mode 2) or category (mode 1); requests go through handlers and replies
 * return on callbackHandler.
 */
public abstract class PagedListFragment extends Fragment {

    protected RequestHandler loadHandler = new RequestHandler(this);
    protected RequestHandler replyHandler = new RequestHandler(this);
    protected FragmentHandler callbackHandler = new FragmentHandler(this);
    private boolean loading;
    /**
     * Captured at construction; runOnUiThread treats it as the UI thread.
     */
    private Thread thread = Thread.currentThread();

    public int mode;
    protected int page;
    protected String keyword;
    protected String category;
    boolean atBottom;
    public android.support.v4.widget.SearchQueryView loadListener;

    public PagedListFragment() {
        super();
    }

    /**
     * Resets status of the fragment.
     */
    public void reset() {
        mode = 0;
        category = "";
        keyword = "";
        page = 0;
        loading = false;
        atBottom = false;

        // The handlers are nulled in onDestroy(), after which only the fields are reset.
        if (loadHandler == null || replyHandler == null)
            return;

        // Pending messages of all kinds are dropped so a stale reply cannot reach the new state.
        loadHandler.removeMessages(1);
        loadHandler.removeMessages(4);
        replyHandler.removeMessages(2);
        replyHandler.removeMessages(3);
    }

    /**
     * Returns whether the center is loading contents now.
     *
     * @return whether the center is loading contents now
     */
    protected boolean isLoading() {
        return loading;
    }

    /**
     * Sets the load listener.
     *
     * @param listener the new load listener
     */
    public void setLoadListener(android.support.v4.widget.SearchQueryView listener) {
        loadListener = listener;
    }

    /**
     * @param page the page data to be added
     */
    protected abstract void onPageLoaded(PageData page);

    protected abstract void onLoadPage(String key, int page);

    /**
     * Runs inline on the construction thread, otherwise posts to that thread's handler.
     */
    public final void runOnUiThread(Runnable runnable) {
        if (Thread.currentThread() != thread)
            callbackHandler.post(runnable);
        else
            runnable.run();
    }

    /**
     * Searches content that matches given keyword.
     *
     * @param query      the keyword to search this time
     * @param model      extra value passed with the page request
     * @param forceReset search again even if the same keyword is already searched
     */
    public void search(String query, String model, boolean forceReset) {

        // Repeating the current search is skipped unless forceReset is set.
        if ((!forceReset && mode == 2 && TextUtils.equals(this.keyword, query)))
            return;

        // An empty query is not counted as loading.
        loading = !TextUtils.isEmpty(query);

        keyword = query;
        page = 0;
        atBottom = false;

        // Called before the handler check, so subclasses see the new page even after onDestroy().
        onLoadPage(keyword, page);

        if (loadHandler == null || replyHandler == null)
            return;

        loadHandler.removeMessages(1);
        loadHandler.removeMessages(4);
        replyHandler.removeMessages(2);
        replyHandler.removeMessages(3);

        // Mode is set only while the handlers exist; after onDestroy() a search leaves the old mode.
        mode = 2;

        Message msg = replyHandler.obtainMessage(2);

        PageData data = new PageData();
        data.key = keyword;
        data.page = page;
        data.extra = model;
        msg.obj = data;

        msg.replyTo = new Messenger(callbackHandler);
        replyHandler.sendMessage(msg);
    }

    protected abstract PageData createPageData(String key, int page, String model);

    /**
     * Loads the next page of the current search.
     */
    public void loadNextPage() {
        // The page only advances once the last reply marked the list finished.
        if (atBottom)
            this.page++;

        onLoadPage(keyword, page);

        if (loadHandler == null || replyHandler == null)
            return;

        loadHandler.removeMessages(1);
        loadHandler.removeMessages(4);
        replyHandler.removeMessages(2);
        replyHandler.removeMessages(3);

        // Only searches page; in category mode this only clears pending messages.
        if (mode == 2) {
            Message msg = replyHandler.obtainMessage(2);

            PageData data = new PageData();
            data.key = keyword;
            data.page = page;
            msg.obj = data;

            msg.replyTo = new Messenger(callbackHandler);
            replyHandler.sendMessage(msg);
        }
    }

    protected abstract void onPageAppended(PageData page);

    protected abstract void onCategoryChanged(String category);

    /**
     * Creates the page data for a category.
     *
     * @param key the category
     */
    protected abstract PageData createCategoryData(String key);

    /**
     * Loading the same category again in category mode is skipped.
     */
    public void loadCategory(String category) {
        if (mode == 1 && TextUtils.equals(this.category, category))
            return;

        loading = !TextUtils.isEmpty(category);

        mode = 1;
        this.category = category;
        page = 0;
        onCategoryChanged(category);

        if (loadHandler == null || replyHandler == null)
            return;

        replyHandler.removeMessages(2);
        loadHandler.removeMessages(1);
        loadHandler.removeMessages(4);
        replyHandler.removeMessages(3);

        Message msg = loadHandler.obtainMessage(1);

        PageData data = new PageData();
        data.key = this.category;
        data.page = page;
        msg.obj = data;

        msg.replyTo = new Messenger(callbackHandler);
        loadHandler.sendMessage(msg);
    }

    /**
     * Clears all pending work and drops the handlers so later calls stop at their null checks.
     */
    @Override
    public void onDestroy() {
        loadHandler.removeCallbacksAndMessages(null);
        replyHandler.removeCallbacksAndMessages(null);

        loadHandler = null;
        replyHandler = null;
        super.onDestroy();
    }

}
