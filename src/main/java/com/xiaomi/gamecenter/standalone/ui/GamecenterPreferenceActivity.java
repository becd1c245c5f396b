/*
 * A settings screen built entirely in code. A scrolling column holds three rows: data-save mode,
 * clear search history, and a version line. The data-save row opens a single-choice dialog over
 * modeEntries, and clearing history empties the shared SearchHistory and shows a toast. The chosen
 * mode is kept in selectedMode. saveDataSaveMode writes it to SettingsStore only when it differs
 * from the stored value, both on pause and on finish.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.DisplayConfig;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.widget.SettingItem;

import unnamed.DeviceInfo;
import unnamed.SearchHistory;

/**
 * 设置页面，允许用户修改流量开关，清除搜索历史，查看版本信息
 */
public class GamecenterPreferenceActivity extends BaseActivity {

    /**
     * 流量保存模式选择点击事件
     */
    private View.OnClickListener dataSaveClickListener = new SettingClickListener(this);

    /**
     * 流量保存模式选择对话框，选择事件
     */
    private DialogInterface.OnClickListener modeChoiceListener = new ModeChoiceListener(this);

    private String[] modeEntries;

    private View.OnClickListener clearCacheListener = new UpgradeInfoClickListener(this);

    /**
     * 搜索历史纪录点击事件，用点击后，删除搜索历史纪录
     */
    private View.OnClickListener clearHistoryListener = new PreferenceActionBClickListener(this);

    /**
     * 设置存储对象
     */
    private SettingsStore appSettings;

    /**
     * 创建具体显示内容
     */
    private ScrollView createContentView() {
        // The LinearLayout is the only child of the ScrollView, which a ScrollView requires. Each
        // row is added to it in display order.
        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);

        Resources resources = getResources();
        resources.getDimensionPixelSize(R.dimen.account_title_margin_left);
        resources.getDimensionPixelSize(R.dimen.account_title_margin_top);
        resources.getDimensionPixelSize(R.dimen.account_title_margin_bottom);
        int itemMargin = resources.getDimensionPixelSize(R.dimen.account_item_margin);
        // All rows share this height and the same left and right margins, so they line up as one
        // grouped block.
        int selectItemHeight = DisplayConfig.getInstance().getListItemHeightAccount();

        SettingItem datasaveItem = new SettingItem(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                selectItemHeight);
        params.rightMargin = itemMargin;
        params.leftMargin = itemMargin;
        // Only the first row gets a top gap, and this value is in raw pixels, not a dimension
        // resource.
        params.topMargin = 30;

        /**
         * 放置流量开关信息
         */
        linearLayout.addView(datasaveItem, params);
        datasaveItem.setPrimaryText(R.string.pref_title_data_save_mode);
        datasaveItem.setSecondaryText(R.string.pref_summary_data_save_mode);
        datasaveItem.setOnClickListener(dataSaveClickListener);
        // The top, middle and bottom backgrounds give the three rows the look of one rounded
        // group, so the rows must keep this order.
        datasaveItem.setBackgroundResource(R.drawable.ac_top_item);

        /**
         * 放置搜索记录历史删除option
         */
        SettingItem clearHistoryItem = new SettingItem(this);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, selectItemHeight);
        params.rightMargin = itemMargin;
        params.leftMargin = itemMargin;
        linearLayout.addView(clearHistoryItem, params);
        clearHistoryItem.setPrimaryText(R.string.pref_clear_search_history_title);
        clearHistoryItem.setSecondaryText(R.string.pref_clear_search_history_summary);
        clearHistoryItem.setOnClickListener(clearHistoryListener);
        clearHistoryItem.setBackgroundResource(R.drawable.ac_middle_item);

        SettingItem versionItem = new SettingItem(this);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, selectItemHeight);
        params.rightMargin = itemMargin;
        params.leftMargin = itemMargin;
        linearLayout.addView(versionItem, params);
        versionItem.setPrimaryText(R.string.app_name);
        // The version text is the label plus the version name, parsed as HTML. This row has no
        // click listener and no indicator arrow.
        String versionLabel = getString(R.string.version_label) + DeviceInfo.versionName;
        SettingsStore.getInstance().getString("gamecenter_new_version_info");
        versionItem.setSecondaryText(Html.fromHtml(versionLabel));
        versionItem.setShowIndicatorView(false);
        versionItem.setBackgroundResource(R.drawable.ac_bottom_item);
        return scrollView;
    }

    /**
     * 流量点击对话框
     */
    final void showSaveFlowDialog() {
        // The current selectedMode is shown as checked. The OK button has no listener of its own,
        // so tapping it only closes the dialog.
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(modeEntries, selectedMode, modeChoiceListener).setPositiveButton(
                        R.string.perference_save_flow_mode_ok, null).show();
    }

    /**
     * 清除搜索历史纪录
     */
    final void clearSearchHistory() {
        // Clears the shared history instance, the same one CommonSearchFragment reads and saves.
        SearchHistory.getInstance(this).clearHistory();
        Toast.makeText(this, R.string.clear_search_history_success, Toast.LENGTH_SHORT).show();
    }

    int selectedMode;

    private void saveDataSaveMode() {
        // 2 is the default mode when nothing has been stored. The value is written back as a
        // decimal string such as "1".
        int savedMode = appSettings.getInt("pref_key_data_save_mode", 2);
        boolean needToSave = false;
        // Nothing is written when the mode has not changed, so calling this from both onPause and
        // finish saves at most once per change.
        if (savedMode != selectedMode) {
            needToSave = true;
            appSettings.put("pref_key_data_save_mode", "" + selectedMode);
        }
        if (needToSave)
            appSettings.save();
    }

    @Override
    public void finish() {
        super.finish();
        // The save runs after super.finish(), so a mode change is stored even when the screen is
        // closed without pausing first.
        saveDataSaveMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSettings = SettingsStore.getInstance();

        // setTitle triggers BaseActivity.onTitleChanged, which reapplies its own title rule to the
        // action bar.
        setTitle(R.string.menu_preferences);
        ScrollView scrollView = createContentView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        addContentView(scrollView, params);

        // The entries and the selected mode are loaded after the views are built, but before the
        // dialog can open on a row click.
        modeEntries = getResources().getStringArray(R.array.pref_entries_data_save_mode);
        selectedMode = appSettings.getInt("pref_key_data_save_mode", 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Item handling is left to BaseActivity, which handles ids 2 and 3.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The mode is saved before super.onPause() so that it is stored every time the screen
        // loses focus.
        saveDataSaveMode();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
