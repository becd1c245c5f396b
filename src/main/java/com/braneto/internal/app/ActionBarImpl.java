/*
 * Drives an action bar found in the activity's window decor. The constructor looks up the bar view
 * and its container and fails if either is missing, then sets the home button and decides where
 * tabs go. The bar view holds the real state, so title, home button and navigation mode calls go
 * straight to it. Tab placement depends on the API level or the screen width, and tab visibility
 * depends on the navigation mode.
 */
package com.braneto.internal.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.braneto.internal.nineoldandroids.widget.NineFrameLayout;
import com.braneto.internal.widget.ActionBarContainer;
import com.braneto.internal.widget.ActionBarView;
import com.braneto.internal.widget.ScrollingTabContainerView;

import java.util.ArrayList;

import braneto.app.ActionBar;

import unnamed.BoolIds;
import unnamed.ViewIds;

public class ActionBarImpl extends ActionBar {
    private ActionBarContainer actionBarContainer;
    private ActionBarView actionBarView;
    private Activity activity;
    private Context context;
    private NineFrameLayout contentView;
    private boolean embeddedTabs;
    private ScrollingTabContainerView tabContainer;
    private ArrayList tabs = new ArrayList();
    private Window window;
    private int selectedNavIndex = -1;

    public ActionBarImpl(Activity activity, int theme) {
        this.activity = activity;
        this.window = activity.getWindow();
        View decor = this.window.getDecorView();
        // Runs before the content lookup and throws if the decor layout lacks the bar, so the
        // object is never built half set up.
        setupDecorView(decor);
        // bit 0x200 skips the content view lookup
        if ((theme & 512) == 0) {
            this.contentView = (NineFrameLayout) decor.findViewById(android.R.id.content);
        }
    }

    /**
     * From API 13 on, the answer is the boolean resource. Below that it is computed from the
     * screen width, and any resource other than the embed-tabs one is rejected.
     */
    public static boolean isEmbeddedTabsEnabled(Context context, int resource) {
        boolean enable = Build.VERSION.SDK_INT >= 13;
        if (enable) {
            return context.getResources().getBoolean(resource);
        }
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // Width in density-independent pixels: 800 px at density 1.5 gives about 533, which embeds
        // tabs, while 480 px at 1.5 gives 320, which doesn't.
        float wmm = ((float) display.widthPixels) / display.density;
        float hmm = ((float) display.heightPixels) / display.density;
        if (resource == BoolIds.v5_action_bar_embed_tabs) {
            return !enable && wmm >= 480.0f;
        } else {
            throw new IllegalArgumentException("Unknown boolean resource ID " + resource);
        }
    }

    private void setupDecorView(View decor) {
        this.context = decor.getContext();
        this.actionBarView = (ActionBarView) decor.findViewById(ViewIds.v5_action_bar);
        this.actionBarContainer = (ActionBarContainer) decor.findViewById(ViewIds.v5_action_bar_container);
        if (this.actionBarView == null || this.actionBarContainer == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " can only be used " + "with a compatible window decor layout");
        }
        // The home button is enabled only for apps targeting an API level below 14.
        setHomeButtonEnabled(this.context.getApplicationInfo().targetSdkVersion < 14);
        setEmbeddedTabs(isEmbeddedTabsEnabled(this.context, BoolIds.v5_action_bar_embed_tabs));
    }

    /**
     * The tab container is given to exactly one parent: the bar view when tabs are embedded,
     * otherwise the container below it. Handing null to the other one keeps it from being added
     * twice.
     */
    private void setEmbeddedTabs(boolean embedded) {
        boolean z = true;
        this.embeddedTabs = embedded;
        if (this.embeddedTabs) {
            this.actionBarContainer.setTabContainer(null);
            this.actionBarView.setEmbeddedTabView(this.tabContainer);
        } else {
            this.actionBarView.setEmbeddedTabView(null);
            this.actionBarContainer.setTabContainer(this.tabContainer);
        }
        boolean z2;
        if (getNavigationMode() == 2) {
            z2 = true;
        } else {
            z2 = false;
        }
        // Tabs show only in navigation mode 2; in any other mode they are set to GONE and take no
        // space.
        if (this.tabContainer != null) {
            this.tabContainer.setVisibility(z2 ? 0 : 8);
        }
        ActionBarView actionBarView = this.actionBarView;
        // The bar may collapse only when tabs sit in the separate container and are showing.
        if (this.embeddedTabs || !z2) {
            z = false;
        }
        actionBarView.setCollapsable(z);
    }

    public int getNavigationMode() {
        return this.actionBarView.getNavigationMode();
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string resource with the context taken from the decor view.
        setTitleText(this.context.getString(resId));
    }

    public void setTitleText(CharSequence title) {
        this.actionBarView.setTitle(title);
    }

    @Override
    public void setHomeButtonEnabled(boolean show) {
        this.actionBarView.setHomeButtonEnabled(show);
    }
}
