/*
 * Base for tabbed screens. Subclasses supply a tab count, tab titles and a TabInfo for each tab.
 * setupTabs turns each TabInfo into a fragment, caches it, and connects a ViewPager to a TabBar.
 * The starting tab comes from an intent extra read in ensureContentContainer, which
 * BaseActivity.onCreate runs before setupTabs, and a new intent selects that tab again.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.widget.TabBar;

import java.util.HashMap;

/**
 * 提供基本的ViewPager setiing 功能。
 *
 */
public abstract class BaseTabActivity extends BaseActivity {
    /**
     * 初始选中的tab索引
     */
    protected int tabIndex;

    /**
     * fragment缓存列表，以tab索引为key
     */
    protected HashMap fragmentCache = new HashMap();

    /**
     * 分类切换器
     */
    private TabBar tabBar;

    /**
     * 内容ViewPager
     */
    private ViewPager viewPager;

    /**
     * 分类viewpage内容更新的时候，调用Adapter，更新UI
     */
    private TabPagerAdapter tabAdapter;

    /**
     * Handed to the tab bar, which passes the pager's page changes on to it.
     */
    public android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(
            this);

    /**
     * Indexes at or past the tab count are ignored, and so is any call made before setupTabs has
     * found the tab bar.
     */
    private void selectTab(int index) {
        if (tabBar != null && index < getTabCount()) {
            tabBar.setCurrentItem(index);
        }
    }

    protected abstract String getTabTitle(int index);

    protected abstract TabInfo createTab(int index);

    public TabBar.TabView findTabView(String tag) {
        return tabBar == null ? null : tabBar.getTabView(tag);
    }

    protected void onTabChanged(int index) {
    }

    public int getCurrentTabIndex() {
        // Returns -1 while no tab bar exists, that is, before setupTabs has run.
        return tabBar == null ? -1 : tabBar.getCurrentItemIdx();
    }

    @Override
    protected boolean ensureContentContainer() {
        boolean result = super.ensureContentContainer();
        // The "extra_tab" extra defaults to 0, the first tab. The super call reads the shared
        // extras first, and its result is passed through unchanged.
        tabIndex = getIntent().getIntExtra("extra_tab", 0);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super.onNewIntent has already reread extra_tab through ensureContentContainer, so this
        // selects the tab the new intent asks for.
        selectTab(tabIndex);
    }

    protected void setupTabs() {
        setContentView(R.layout.base_tab_activity_custom_action_bar_layout);

        int tabCount = getTabCount();
        // Zero or negative counts finish the activity; the loop below then runs zero times.
        if (tabCount <= 0) {
            finish();
        }

        TabInfo[] specs = new TabInfo[tabCount];
        for (int i = 0; i < tabCount; ++i) {
            TabInfo spec = createTab(i);
            specs[i] = spec;

            // Each fragment is built by class name with its TabInfo args. The cache keys are the
            // index as a string, such as "0" and "1", not Integer keys.
            Fragment f = Fragment.instantiate(this, spec.activityClass
                    .getName(), spec.args);
            fragmentCache.put(String.valueOf(i), f);
        }
        tabBar = (TabBar) findViewById(R.id.base_tab_activity_tab);
        viewPager = (ViewPager) findViewById(R.id.base_tab_activity_viewpager);
        tabAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Up to four pages on each side of the current one stay alive, so screens with up to five
        // tabs keep all their fragments created.
        viewPager.setOffscreenPageLimit(4);

        /**
         * 将ViewPager与tab关联，滑动页面时切换tab
         */
        tabBar.setViewPager(viewPager);
        tabBar.setOnPageChangeListener(pageChangeListener);

        /**
         * 设置使tab生效
         */
        selectTab(tabIndex);
    }

    protected abstract int getTabCount();
}
