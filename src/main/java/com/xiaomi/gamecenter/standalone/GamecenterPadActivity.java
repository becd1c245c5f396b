/*
 * Activity base that wraps whatever content a subclass sets inside an inflated base layout with an
 * action bar and a bottom bar. The first setContentView or addContentView call builds the wrapper,
 * as does onCreate if neither has run yet. The existing children of android.R.id.content move into
 * the new inner container, which then takes over that id. Titles set before onCreate finishes are
 * kept in pendingTitle and applied once a title view or action bar exists. Edit mode is forwarded
 * to the action bar and shows or hides the bottom bar.
 */
package com.xiaomi.gamecenter.standalone;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.widget.ActionBarBottomBar;
import com.xiaomi.gamecenter.standalone.widget.ActionBarForPad;

import java.util.ArrayList;
import java.util.List;

public class GamecenterPadActivity extends GamecenterActivity {

    private int flags = 0;
    private ViewGroup contentRoot;
    private ViewGroup contentContainer;
    private ActionBarForPad actionBar;
    private TextView titleView;
    private CharSequence pendingTitle = null;
    private boolean titleReady = false;
    private ActionBarBottomBar actionBarBottomBar = null;

    private void ensureContentContainer() {
        if (contentRoot == null) {
            contentRoot = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (contentContainer == null) {
            List<View> contentList = null;
            if (contentRoot.getChildCount() > 0) {
                contentList = new ArrayList<View>(1);
                int childCount = contentRoot.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Always takes index 0, because each removal shifts the remaining children
                    // down.
                    View view = contentRoot.getChildAt(0);
                    contentRoot.removeView(view);
                    contentList.add(view);
                }
            }
            contentContainer = createContentContainer();
            if (contentList != null) {
                for (View view : contentList) {
                    contentContainer.addView(view);
                }
            }
            // A framework title view, when present, takes precedence; otherwise the pad action bar
            // from the base layout carries the title.
            titleView = (TextView) contentRoot.findViewById(android.R.id.title);
            if (titleView != null) {
                // Flag bit 1 hides the title view and clears the container's foreground.
                if (hasFlag(1)) {
                    titleView.setVisibility(View.GONE);
                    if (contentContainer instanceof FrameLayout) {
                        ((FrameLayout) contentContainer).setForeground(null);
                    }
                } else {
                    titleView.setText(pendingTitle);
                }
            } else {
                actionBar = (ActionBarForPad) contentRoot
                        .findViewById(R.id.base_activity_action_bar);
                actionBarBottomBar = (ActionBarBottomBar) contentRoot
                        .findViewById(R.id.base_activity_action_bar_bottom_bar);
                actionBarBottomBar.setVisibility(View.GONE);
                if (actionBar != null) {
                    if (actionBar.getTitle() == null) {
                        actionBar.setTitle(getTitle());
                    }
                    // Posted to run later on the UI thread; the runnable's body is empty.
                    contentRoot.post(new PadActivityRunnable(this));
                }
            }
        }
    }

    private ViewGroup createContentContainer() {
        View view = getLayoutInflater().inflate(R.layout.base_activity_layout, null);
        // -1 by -1 is MATCH_PARENT in both directions, so the base layout fills the content root.
        contentRoot.addView(view, new ViewGroup.LayoutParams(-1, -1));
        ViewGroup viewGroup = (ViewGroup) contentRoot.findViewById(R.id.base_activity_content);
        if (viewGroup == null) {
            throw new RuntimeException("Couldn't find content container view");
        }
        // Swapping the ids makes later lookups of android.R.id.content find the inner container
        // instead of the root.
        contentRoot.setId(-1);
        viewGroup.setId(android.R.id.content);
        return viewGroup;
    }

    private void setupActionBar() {
        if (contentRoot == null) {
            ensureContentContainer();
        }
        if (actionBar == null) {
            // The action bar is looked up here only when bit 3 is set, bit 1 is clear and the
            // activity is not embedded as a child.
            if (hasFlag(8)) {
                if (!hasFlag(1)) {
                    if (!isChild()) {
                        actionBar = (ActionBarForPad) contentRoot
                                .findViewById(R.id.base_activity_action_bar);
                        actionBar.setTitle(getTitle());
                    }
                }
            }
        }
    }

    public boolean hasFlag(int n) {
        // Tests bit n of flags. For example, flags 9 (binary 1001) makes hasFlag(0) and hasFlag(3)
        // true and hasFlag(1) false.
        return (flags & (1 << n)) != 0;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        if (contentContainer == null) {
            ensureContentContainer();
        }
        contentContainer.addView(view, layoutParams);
        setupActionBar();
    }

    public void setEditMode(boolean status) {
        // Nothing happens without an action bar. With one, edit mode is forwarded, and the bottom
        // bar is shown in edit mode and hidden otherwise.
        if (actionBar != null) {
            if (actionBar != null) {
                actionBar.setEditMode(status);
            }
            if (actionBarBottomBar != null) {
                setBottomBarVisible(status);
            }
        }
    }

    protected void setBottomBarVisible(boolean visible) {
        if (actionBar != null) {
            if (visible) {
                actionBarBottomBar.setVisibility(View.VISIBLE);
            } else {
                actionBarBottomBar.setVisibility(View.GONE);
            }
        }
    }

    public ActionBarForPad getPadActionBar() {
        return actionBar;
    }

    public ActionBarBottomBar getActionBarBottomBar() {
        return actionBarBottomBar;
    }

    public void onPadReady() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // From here on, title changes go straight to the title view or the action bar.
        titleReady = true;
        // If no content was set during super.onCreate, the wrapper and action bar are built now.
        if (contentRoot == null) {
            setupActionBar();
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
    }

    @Override
    protected void onTitleChanged(CharSequence charSequence, int n) {
        if (titleReady) {
            if (titleView != null) {
                titleView.setText(charSequence);
            } else if (actionBar != null) {
                actionBar.setTitle(charSequence);
            }
        }
        // Stored on every call, so ensureContentContainer can apply the latest title when it finds
        // the title view.
        pendingTitle = charSequence;
        super.onTitleChanged(charSequence, n);
    }

    @Override
    public void setContentView(int n) {
        if (contentContainer == null) {
            ensureContentContainer();
        } else {
            // A repeated setContentView replaces the previous content instead of adding to it.
            contentContainer.removeAllViews();
        }
        getLayoutInflater().inflate(n, contentContainer);
        // Matches the framework's own setContentView by telling the window callback that the
        // content changed.
        Window.Callback callback = getWindow().getCallback();
        if (callback != null) {
            callback.onContentChanged();
        }
        setupActionBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        if (contentContainer == null) {
            ensureContentContainer();
        } else {
            contentContainer.removeAllViews();
        }
        contentContainer.addView(view, layoutParams);
        Window.Callback callback = getWindow().getCallback();
        if (callback != null) {
            callback.onContentChanged();
        }
        setupActionBar();
    }
}
