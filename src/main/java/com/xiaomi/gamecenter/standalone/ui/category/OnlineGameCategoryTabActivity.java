/*
 * Hosts the online-game category as four tabs from CategoryTabState: hot games of this category,
 * two subject game lists and a gift-code web page. ensureContentContainer takes the category id
 * from a launch URI's host or the cate_class_id extra, logs the visit and requires a non-empty id.
 * createTab builds each tab's fragment and arguments, and onTabChanged logs the chosen tab; for
 * the gift tab the log includes the URL-encoded page address. getPageName and getPageId identify
 * the page as "category_gamelist" plus the category id.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.ui.BaseTabActivity;
import com.xiaomi.gamecenter.standalone.ui.TabInfo;
import com.xiaomi.gamecenter.standalone.ui.detail.TabWebFragment;
import com.xiaomi.gamecenter.standalone.ui.subject.GameListFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

public class OnlineGameCategoryTabActivity extends BaseTabActivity {
    /**
     * Set in ensureContentContainer and read by createTab and onTabChanged.
     */
    protected String categoryId;

    @Override
    protected String getTabTitle(int index) {
        String title = null;
        switch (CategoryTabState.fromIndex(index)) {
            case HOT:
                title = getString(R.string.online_game_hot);
                break;
            case NEW:
                title = getString(R.string.online_game_new);
                break;
            case BETA:
                title = getString(R.string.online_game_beta);
                break;
            case GIFT:
                title = getString(R.string.online_game_gift);
                break;
        }
        return title;
    }

    @Override
    protected TabInfo createTab(int index) {
        TabInfo info = null;
        CategoryTabState state = CategoryTabState.fromIndex(index);
        // Each call gets a fresh Bundle, filled only with the keys for the chosen tab.
        Bundle argument = new Bundle();
        switch (state) {
            case HOT:
                // Uses the same argument shape as CategoryGameTabActivity's hot tab, so one
                // fragment type serves both screens.
                argument.putString("categoryid", categoryId);
                argument.putString("categorytype", "hot");
                info = new TabInfo(CategoryGameFragment.class, argument, false);
                break;
            case NEW:
                // NEW and BETA ignore the category id and show the fixed subject lists "200" and
                // "203" through GameListFragment.
                argument.putString("subjectid", "200");
                info = new TabInfo(GameListFragment.class, argument, false);
                break;
            case BETA:
                argument.putString("subjectid", "203");
                info = new TabInfo(GameListFragment.class, argument, false);
                break;
            case GIFT:
                // The gift tab is a web page; the report source, source id and position are passed
                // along with its address.
                argument.putString("tab_info", "http://games.example/newgame/gamecodelist.php?from=client");
                argument.putString("from", reportFrom);
                argument.putString("fromId", reportFromId);
                argument.putString("position", reportPosition);
                info = new TabInfo(TabWebFragment.class, argument, false);
                break;
        }
        return info;
    }

    @Override
    protected void onTabChanged(int index) {
        CategoryTabState state = CategoryTabState.fromIndex(index);
        // The raw address is the fallback if encoding throws; UTF-8 is a charset every Java
        // platform must support, so the encoded form is normally used.
        String url = "http://games.example/newgame/gamecodelist.php?from=client";
        try {
            // Inside the label, ':' becomes %3A and '/' becomes %2F, so the whole address is one
            // escaped token after "gift+url:".
            url = URLEncoder.encode("http://games.example/newgame/gamecodelist.php?from=client", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Each tab logs its own label under this category; only the gift label carries extra data.
        switch (state) {
            case HOT:
                ReportManager.getInstance().reportEvent(
                        ReportEvent.create(ReportType.statistics,
                                "category_gamelist", categoryId, null, "hot",
                                null,
                                null));
                break;
            case NEW:
                ReportManager.getInstance().reportEvent(
                        ReportEvent.create(ReportType.statistics,
                                "category_gamelist", categoryId, null, "new",
                                null,
                                null));
                break;
            case BETA:
                ReportManager.getInstance().reportEvent(
                        ReportEvent.create(ReportType.statistics,
                                "category_gamelist", categoryId, null, "beta",
                                null,
                                null));
                break;
            case GIFT:
                ReportManager.getInstance().reportEvent(
                        ReportEvent.create(ReportType.statistics,
                                "category_gamelist", categoryId, null,
                                "gift+url:" + url,
                                null, null));
                break;
        }

    }

    @Override
    protected boolean ensureContentContainer() {
        // Unlike CategoryGameActivity, the base class runs before the id is resolved here.
        super.ensureContentContainer();
        Uri targetUri = getIntent().getData();
        // A launch URI's host overrides the extra by being written into the intent, so the read
        // below picks it up.
        if (targetUri != null) {
            categoryId = targetUri.getHost();
            getIntent().putExtra("cate_class_id", categoryId);
        }
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("cate_class_id");
        String from = intent.getStringExtra("report_from");
        String fromId = intent.getStringExtra("report_fromid");
        String position = intent.getStringExtra("report_position");
        ReportManager.getInstance().reportEvent(
                ReportEvent.create(ReportType.statistics, from,
                        fromId, null, "category_gamelist", categoryId,
                        position));
        // Returns false when no non-empty category id was found.
        return !TextUtils.isEmpty(categoryId);
    }

    @Override
    protected String getPageName() {
        return "category_gamelist";
    }

    @Override
    protected String getPageId() {
        return categoryId;
    }

    @Override
    protected int getTabCount() {
        // The tab count follows CategoryTabState, the same enum that createTab and getTabTitle map
        // indices through.
        return CategoryTabState.values().length;
    }


}
