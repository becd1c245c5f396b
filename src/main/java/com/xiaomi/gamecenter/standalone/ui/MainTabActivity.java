/*
 * Runs the main four-tab screen. MainTab ordinals map to fragments in createTab, to titles in
 * getTabTitle, and to reporting names in getPageName and onTabChanged, which both use the labels
 * recommend, rank, category and account. onCreate initializes LoginManager and listens for local
 * login, logout, account-added and 3G-update broadcasts and for default shared-preference changes.
 * It also runs the startup, push-intent and connectivity runnables and attaches an icon view to
 * the account tab. onResume repeats the daily, UUID, new-icon and version checks, and onDestroy
 * removes both listeners and ends the process unless a session is unzipping.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ApkUpdater;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.downloadmanager.SessionStatus;
import com.xiaomi.gamecenter.standalone.protocol.Upgrade_Result;
import com.xiaomi.gamecenter.standalone.ui.account.integral.IntegralManager;
import com.xiaomi.gamecenter.standalone.widget.TabBar;
import com.xiaomi.gamecenter.standalone.widget.TabViewWithIcon;

import java.util.Calendar;

import unnamed.ContextUtils;
import unnamed.DimenAdapter;
import unnamed.LoginManager;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;
import unnamed.UserIdentity;

public class MainTabActivity extends BaseTabActivity {
    private LocalBroadcastManager localBroadcaster;

    private SharedPreferences prefs = null;
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = new MyAccountPrefListener(this);
    private BroadcastReceiver loginReceiver = new AccountStateReceiver(this);
    TabBar.TabView accountTabBar;
    /**
     * Static, so the inflated account-tab view is shared by every instance and outlives recreation
     * of this activity. ensureAccountTab builds it only while it is null.
     */
    static TabViewWithIcon tabView;


    final void checkAccountNewIcon() {
        if (this.prefs.getBoolean("MyAccountShowNewIcon", false)) {
            int index = getCurrentTabIndex();
            if (MainTab.ACCOUNT.ordinal() == index) {
            }
        }
    }

    final void resetAccountTab() {
        // onTabChanged calls this when the account tab is entered, so the stored new-icon flag is
        // dropped and the tab's icon is hidden at that point.
        removeAccountNewIconFlag();
        if (tabView != null) {
            tabView.hideIcon();
        }
    }

    private void removeAccountNewIconFlag() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove("MyAccountShowNewIcon");
        // commit writes the removal synchronously before returning.
        editor.commit();
    }

    private void checkClientVersion() {
        SettingsStore settings = SettingsStore.getInstance();
        // The default "0" differs from the built-in version string, so a first run with no stored
        // value takes the update branch.
        String currentVersion = settings.getStringOrDefault("last_run_client_version", "0");
        String savedVersion = "MIGAMEAPPSTAND_1.8.22";
        if (!TextUtils.equals(currentVersion, savedVersion)) {
            // The new version is stored and saved before ContextUtils.onVersionChanged runs, so
            // later resumes compare equal and the callback fires once per version change.
            settings.put("last_run_client_version", savedVersion);
            settings.save();
            ContextUtils.onVersionChanged(savedVersion);
        }
    }

    private void postLayoutSetup() {
        // Called from onCreate on the UI thread, so runOnUiThread runs the runnable immediately
        // instead of queuing it; the same holds for handleIntent and postStartupTasks.
        runOnUiThread(new ConnectivityRunnable(MainTabActivity.this));
    }

    private void registerLoginReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("intent_action_game_center_login");
        localIntentFilter.addAction("intent_action_xiaomi_account_logout");
        localIntentFilter.addAction("intent_action_xiaomi_account_added");
        localIntentFilter.addAction("intent_action_game_center_update_in_3g");
        // The broadcaster is fetched lazily here, and unregisterLoginReceiver depends on it having
        // been set.
        if (this.localBroadcaster == null) {
            this.localBroadcaster = LocalBroadcastManager.getInstance(this);
        }
        this.localBroadcaster.registerReceiver(this.loginReceiver, localIntentFilter);
    }

    private void unregisterLoginReceiver() {
        if (this.localBroadcaster != null) {
            this.localBroadcaster.unregisterReceiver(this.loginReceiver);
        }
    }

    final void onTabEntered() {
    }

    final void onTabLeft() {
    }


    private void reportNewMsgCount() {
        // The stored count becomes part of the parameter: a count of 3 reports op_newmsgcnt_3, and
        // a missing value reports 0.
        int count = SettingsStore.getInstance().getInt("gamecenter_app_icon_update_num", 0);
        ReportManager.getInstance().reportEventWithParams(ReportEvent.create(ReportType.statistics, null, null, null, null, null,
                null), "xm_client", "op_newmsgcnt_" + count);
    }

    private void handleIntent(final Intent intent) {
        runOnUiThread(new PushActionRunnable(MainTabActivity.this, intent));
    }

    private void ensureAccountTab() {
        if (accountTabBar == null) {
            // Found by the same account_tag title that getTabTitle gives the account tab. It must
            // be non-null, since setCustomView is called on it without a check.
            accountTabBar = findTabView(getString(R.string.account_tag));
        }
        if (tabView == null) {
            // Inflated with no parent, so the view usually has no layout params yet; that is why
            // the null branch creates MATCH_PARENT ones.
            tabView = (TabViewWithIcon) LayoutInflater.from(this).inflate(R.layout.tabview_with_icon, (ViewGroup) null,
                    false);
            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tabView.setLayoutParams(layoutParams);
            } else {
                // The custom view fills the account tab.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            tabView.setText(R.string.account_tag);
            accountTabBar.setCustomView(tabView);
        }
    }

    private void postStartupTasks() {
        runOnUiThread(new AdvertiseCheckTask(MainTabActivity.this));
    }


    public void showUpgradeDialog(final Upgrade_Result upgrade_result) {
        String latestVersion = upgrade_result.getVersion();
        upgrade_result.getForceUpdate();
        //如果本地版本小于升级版本，则提示有更新
        if (ContextUtils.compareVersions(latestVersion, "MIGAMEAPPSTAND_1.8.22") > 0) {
            String result = upgrade_result.getTitle();// 提示
            // When a downloaded APK is still valid for this result, the title and the button
            // switch to install wording and the size is left out.
            boolean cachedAvailable = ApkUpdater.isCachedApkValid(upgrade_result, this);
            String title = result;
            if (cachedAvailable) {
                title = getResources().getString(R.string.update_new_version_has_download);
            }
            String content = upgrade_result.getContent();
            Resources res = this.getResources();
            TextView textView = DimenAdapter.createTextView(this);
            int hMargin = res.getDimensionPixelSize(R.dimen.update_hint_horizontal_margin);
            int vMargin = res.getDimensionPixelSize(R.dimen.update_hint_vertical_margin);
            textView.setPadding(hMargin, vMargin, hMargin, vMargin);
            // 对content处理
            if (!TextUtils.isEmpty(content)) {
                // Windows line endings become \n and surrounding whitespace is trimmed; null or
                // empty content is left as it is.
                content = content.replace("\r\n", "\n").trim();
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                    .alert_content_font_size));
            textView.setPadding(35, 25, 35, 0);
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            textView.setTextColor(Color.rgb(170, 170, 170));
            // Adds 17.4 px between lines with a multiplier of 1.0.
            textView.setLineSpacing(17.4F, 1.0F);
            textView.setText(content);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            TextView tempTextView = new TextView(this);
            tempTextView.setText(title);
            tempTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            tempTextView.setPadding(0, 30, 0, 0);
            tempTextView.setTextSize(19.0f);
            tempTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tempTextView.setTextColor(Color.rgb(136, 136, 136));
            builder.setCustomTitle(tempTextView);
            builder.setView(textView);
            StringBuilder sbTemp = new StringBuilder();
            if (cachedAvailable) {
                sbTemp.append(getResources().getString(R.string.client_update_install_now));
            } else {
                sbTemp.append(getResources().getString(R.string.client_update_now));
                sbTemp.append("(");
                // getSize must hold a decimal integer, since Long.parseLong throws otherwise. The
                // result is formatted with two decimals and shown in parentheses after the
                // update-now text.
                sbTemp.append(ContextUtils.formatSize(Long.parseLong(upgrade_result.getSize()), "%.2f", this));
                sbTemp.append(")");
            }
            builder.setNegativeButton(sbTemp.toString(), new UpgradeClickListener(MainTabActivity.this, upgrade_result));
            builder.setPositiveButton(R.string.client_do_not_update_now, new DismissClickListener(MainTabActivity.this));
            try {
                // show can throw, so the tip time is written only after the dialog has appeared.
                // It is saved as a millisecond string under last_user_update_tip.
                builder.show();
                SettingsStore.getInstance().put("last_user_update_tip", String.valueOf(Calendar.getInstance()
                        .getTimeInMillis()));
                SettingsStore.getInstance().save();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    @Override
    protected String getTabTitle(int paramInt) {
        // Any ordinal outside the four cases returns null; createTab and getPageName follow the
        // same pattern.
        switch (MainTab.fromOrdinal(paramInt)) {
            case RECOMMENDATION:
                return getString(R.string.home_tag);
            case RANK:
                return getString(R.string.rank_tag);
            case CATEGORY:
                return getString(R.string.category_tag);
            case ACCOUNT:
                return getString(R.string.account_tag);
        }
        return null;
    }

    @Override
    protected TabInfo createTab(int paramInt) {
        switch (MainTab.fromOrdinal(paramInt)) {
            case RECOMMENDATION:
                return new TabInfo(GameListFragment.class, null, false);
            case RANK:
                return new TabInfo(RankListFragment.class, null, false);
            case CATEGORY:
                return new TabInfo(CategoryListFragment.class, null, false);
            case ACCOUNT:
                return new TabInfo(MyAccountFragment.class, null, false);
        }
        return null;
    }

    @Override
    protected void onTabChanged(int newIndex) {
        // Entering the account tab also clears its new-icon flag. Each tab reports a statistics
        // event under main with the same label that getPageName returns.
        if (MainTab.ACCOUNT.ordinal() == newIndex) {
            resetAccountTab();
            ReportManager.getInstance().reportEvent(ReportEvent.create(ReportType.statistics,
                    "main", null, null, "account", null, null));
        } else if (MainTab.RECOMMENDATION.ordinal() == newIndex) {
            ReportManager.getInstance().reportEvent(ReportEvent.create(ReportType.statistics,
                    "main", null, null, "recommend", null, null));
        } else if (MainTab.RANK.ordinal() == newIndex) {
            ReportManager.getInstance().reportEvent(ReportEvent.create(ReportType.statistics,
                    "main", null, null, "rank", null, null));
        } else if (MainTab.CATEGORY.ordinal() == newIndex) {
            ReportManager.getInstance().reportEvent(ReportEvent.create(ReportType.statistics,
                    "main", null, null, "category", null, null));
        }
    }

    @Override
    protected void createContentContainer() {
        // The action bar flags are set before super builds the container.
        actionBar2.setHomeEnable(true);
        actionBar2.setBackEnable(false);
        super.createContentContainer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LoginManager.init(this);
        super.onCreate(savedInstanceState);
        registerLoginReceiver();

        // prefs is assigned here, before onResume's checkAccountNewIcon reads it and before
        // onDestroy unregisters through it.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefs.registerOnSharedPreferenceChangeListener(this.prefListener);
        postStartupTasks();
        // ensureAccountTab runs after super.onCreate because it looks up an existing tab view by
        // its title.
        ensureAccountTab();
        handleIntent(getIntent());
        postLayoutSetup();
        // A restored instance has a saved state, so the message count is reported only on a fresh
        // start and not after recreation.
        if (savedInstanceState == null) {
            reportNewMsgCount();
        }

    }

    @Override
    protected void onDestroy() {
        // The receivers and the preference listener are removed before the process may be killed
        // below.
        unregisterLoginReceiver();
        this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefListener);
        super.onDestroy();
        // End the process unless a download is still being unzipped.
        if (OperationSessionManager.getInstance()
                .findSessionsByStatus(new SessionStatus[]{SessionStatus.Unzipping}).length <= 0) {
            // killProcess ends this whole process, including any other components running in it.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes this activity directly instead of using the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onMenuItemSelected(int paramInt, MenuItem paramMenuItem) {
        return super.onMenuItemSelected(paramInt, paramMenuItem);
    }

    @Override
    protected int getTabCount() {
        // Tab indices run from 0 to the number of MainTab constants minus one and are mapped back
        // through MainTab.fromOrdinal.
        return MainTab.values().length;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These checks run on every resume, not only at creation.
        IntegralManager.getInstance().checkDailyOpen(this);
        UserIdentity.getInstance().ensureUuid(this);
        checkAccountNewIcon();
        checkClientVersion();
    }

    @Override
    protected String getPageName() {
        switch (MainTab.fromOrdinal(getCurrentTabIndex())) {
            case RECOMMENDATION:
                return "recommend";
            case RANK:
                return "rank";
            case CATEGORY:
                return "category";
            case ACCOUNT:
                return "account";
        }
        return null;
    }

    @Override
    protected String getPageId() {
        // The id is the constant "-1" for every tab.
        return "-1";
    }
}
