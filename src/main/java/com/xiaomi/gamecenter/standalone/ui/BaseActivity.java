/*
 * Base class for the app's activities. It reads shared navigation and reporting extras from the
 * launching intent, titles the pad action bar, adds a search icon to it, and sends two fixed menu
 * ids to the settings and download screens. onCreate runs the hooks in a fixed order:
 * ensureContentContainer, fetching actionBar2, createContentContainer, then the optional
 * setupActionBar and addSearchAction. Subclasses change this sequence by overriding the boolean
 * show/has methods or the hooks themselves. onNewIntent swaps in the new intent and reruns the
 * first and third hooks, so the fields and the title follow the latest extras.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.xiaomi.gamecenter.standalone.GamecenterPadActivity;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.ui.downloadtask.DownloadManagerActivity;
import com.xiaomi.gamecenter.standalone.widget.ActionBarForPad;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

/**
 * 用于继承activity，提供actionbar2基本功能
 */
public class BaseActivity extends GamecenterPadActivity implements UpdateCallback {
    /**
     * 是否从home页面进入
     */
    protected boolean fromHome;

    /**
     * 额外的title
     */
    protected String extraTitle;

    /**
     * 上报类型
     */
    public String reportFrom;

    /**
     * 上报id
     */
    public String reportFromId;

    /**
     * 上报标签
     */
    public String reportLabel;

    /**
     * 上报位置
     */
    protected String reportPosition;

    /**
     * actionbar2
     */
    public ActionBarForPad actionBar2;

    /**
     * 设置左边的menu
     */
    protected MenuItem createLeftMenu(Menu menu) {
        // The base class adds no left menu item and returns null; onCreateOptionsMenu ignores the
        // return value.
        return null;
    }

    @Override
    public void onUpdate() {
    }

    /**
     * 设置右边的menu
     */
    public MenuItem createRightMenu(Menu menu) {
        return null;
    }

    /**
     * 设置actionbar2的标题
     *
     * @param title actionbar2的标题
     */
    public void setActionBarTitle(String title){
        // Requires actionBar2, which is only assigned in onCreate, so calls made before that point
        // would fail.
        actionBar2.setTitle(title);
    }

    /** @return true when all critical data exist, false otherwise */
    protected boolean ensureContentContainer() {
        // Every extra is reread on each call, so a missing extra resets its field to false or null
        // instead of keeping an older value. The base version always returns true; subclasses may
        // add checks and return false.
        fromHome = getIntent().getBooleanExtra("extra_home", false);
        extraTitle = getIntent().getStringExtra("extra_title");
        reportFrom = getIntent().getStringExtra("report_from");
        reportFromId = getIntent().getStringExtra("report_fromid");
        reportLabel = getIntent().getStringExtra("report_label");
        reportPosition = getIntent().getStringExtra("report_position");
        return true;
    }

    protected void createContentContainer() {
        // An empty or null extraTitle falls back to the app name, so the bar always shows some
        // title.
        if (!TextUtils.isEmpty(extraTitle)) {
            actionBar2.setTitle(extraTitle);
        } else {
            actionBar2.setTitle(R.string.app_name);
        }
    }

    /** Override this method and return true to create the left menu */
    protected boolean showLeftMenu() {
        return true;
    }

    /** Override this method and return true to have setupActionBar fill the action bar */
    public boolean hasCustomActionBar() {
        return false;
    }

    /** Puts a custom view in the action bar; called from onCreate when hasCustomActionBar */
    protected void setupActionBar() {
    }

    /** Override this method and return false to disable the Search entry */
    protected boolean showSearchButton() {
        return true;
    }

    /** Override this method and return true to enable right menu for this activity */
    protected boolean showRightMenu() {
        return true;
    }

    /** Add Search entry to the action bar */
    public void addSearchAction() {
        ImageView searchIcon = new ImageView(this);
        searchIcon.setImageResource(R.drawable.ic_menu_search);
        searchIcon.setOnClickListener(new SearchClickListener(this));
        // The icon takes the custom right slot of the action bar; any later setCustomRightView
        // call would put a different view in that slot.
        actionBar2.setCustomRightView(searchIcon);
    }

    /**
     * Activity life-cycle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be loaded first, because createContentContainer reads extraTitle and
        // subclasses read their own fields in this hook.
        if (!ensureContentContainer()) {
            finish();
        }

        // The action bar must be fetched before createContentContainer and addSearchAction, since
        // both of them use actionBar2.
        actionBar2 = this.getPadActionBar();
        createContentContainer();
        if (hasCustomActionBar()) {
            setupActionBar();
        }
        /**
         * 设置右侧的搜索按钮
         */
        if (showSearchButton()) {
            addSearchAction();
        }
    }

    /**
     * 设置左右侧menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Left and right menus are built independently. Returning true below makes the options
        // menu display even when neither hook adds an item.
        if (showLeftMenu()) {
            createLeftMenu(menu);
        }
        if (showRightMenu()) {
            createRightMenu(menu);
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the original intent, and
        // ensureContentContainer would reread the old extras.
        setIntent(intent);
        if (!ensureContentContainer()) {
            finish();
        }
        createContentContainer();
    }

    /**
     * 设置左右侧menu的点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Id 2 opens the settings screen and id 3 the download manager; any other id returns false
        // so the caller's default handling applies.
        case 2:
            Intent intent = new Intent(this, GamecenterPreferenceActivity.class);
            startActivity(intent);
            return true;
        case 3:
            intent = new Intent(this, DownloadManagerActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Calling setTitle triggers this method, which then reapplies the extraTitle-or-app-name
        // rule to the action bar.
        createContentContainer();
    }

    /**
     * 返回上级目录或者返回桌面
     */
    protected boolean goBackOrHome() {
        // fromHome comes from the "extra_home" extra. When it is set, the tab screen is started
        // with CLEAR_TOP; otherwise the activity simply finishes. The method returns true in both
        // cases.
        if (fromHome) {
            Intent intent = new Intent(this, BaseTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
        return true;
    }

    /**
     * 开启搜索页
     */
    protected boolean openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
        // The search screen opens with the same appear/disappear animations that the ad image
        // switcher uses.
        overridePendingTransition(R.anim.appear, R.anim.disappear);
        return true;
    }

    protected String getPageName() {
        return null;
    }

    protected String getPageId() {
        return null;
    }
}
