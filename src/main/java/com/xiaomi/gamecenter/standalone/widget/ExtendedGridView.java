/*
 * Overlays an extra panel view near the right edge of a grid and tells a listener which item sits
 * level with that panel as the grid scrolls. The view registers itself as its own scroll listener
 * and passes every scroll event on to any listener given through setOnScrollListener. The panel is
 * never added as a child. It is measured in onMeasure, placed in onLayout and in onScroll, and
 * painted by dispatchDraw after the grid items while it is VISIBLE. awakenScrollBars makes the
 * panel visible and reposts the delayed hidePanelTask runnable, and onDetachedFromWindow cancels
 * that runnable.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.GridView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.StyleableIds;

public class ExtendedGridView extends GridView implements AbsListView.OnScrollListener {
    /**
     * Holds the caller's scroll listener, because the superclass listener slot is taken by this
     * view itself.
     */
    private OnScrollListener externalScrollListener = null;
    View scrollBarPanel = null;
    /**
     * Top offset of the panel in pixels; it is 0 until the first qualifying onScroll sets it to
     * 30.
     */
    private int panelTop = 0;
    /**
     * Adapter position last sent to positionListener; -1 means nothing has been reported, so the
     * first item found is always reported.
     */
    private int currentPosition = -1;
    private Animation inAnimation = null;
    Animation outAnimation = null;
    private final Handler handler = new Handler();
    private final Runnable hidePanelTask = new GridAnimationStarter(this);
    private ExtendedGridViewItemClickListener positionListener;
    
    /**
     * Specs from the latest onMeasure that ran with an adapter set; onScroll reuses them to
     * remeasure the panel after the listener has changed it.
     */
    private int lastWidthMeasureSpec;
    private int lastHeightMeasureSpec;

	public ExtendedGridView(Context context) {
        this(context, null);
    }

    public ExtendedGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ExtendedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls the super method directly because the override below only stores an external
        // listener and would never register this view.
        super.setOnScrollListener(this);
        
        // Read extra attributes
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ExtendedGridView);
        // Attribute index 0 is the panel layout; -1 means no panel, which leaves scrollBarPanel
        // null and turns off all panel logic.
        final int panelId = a.getResourceId(0, -1);
        final int inAnimationId = a.getResourceId(1, R.anim.in_animation);
        final int outAnimationId = a.getResourceId(2, R.anim.out_animation);
        a.recycle();
        if (panelId != -1) {
            setScrollBarPanel(panelId);
        }
        // The system scroll bar fade duration is applied only to the out animation, so the panel
        // fades out in step with the scroll bars.
        int animationDuration = ViewConfiguration.getScrollBarFadeDuration();
        if (inAnimationId > 0) {
            inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimationId);
        }
        if (outAnimationId > 0) {
            outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimationId);
            outAnimation.setDuration(animationDuration);
            outAnimation.setAnimationListener(new GridAnimationListener(this));
        }
    }

    @Override
    protected boolean awakenScrollBars(final int startDelay, final boolean invalidate) {
        // The panel is only touched when the superclass reports that the scroll bars were
        // awakened.
        boolean result = super.awakenScrollBars(startDelay, invalidate);
        if (result && scrollBarPanel != null) {
            if (scrollBarPanel.getVisibility() == View.GONE) {
                scrollBarPanel.setVisibility(View.VISIBLE);
                if (inAnimation != null) {
                    scrollBarPanel.startAnimation(inAnimation);
                }
            }
            // Removing before posting keeps at most one pending run, so each new awakening pushes
            // the deadline back by startDelay instead of stacking runs.
            handler.removeCallbacks(hidePanelTask);
            handler.postAtTime(hidePanelTask, AnimationUtils.currentAnimationTimeMillis() + startDelay);
        }
        return result;
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBarPanel != null && scrollBarPanel.getVisibility() == View.VISIBLE) {
            // The panel has no parent here, so it has to be drawn by hand, on top of the grid
            // items.
            drawChild(canvas, scrollBarPanel, getDrawingTime());
        }
    }

    public View getScrollBarPanel() {
        return scrollBarPanel;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending run so it cannot fire after the view has left the window.
        handler.removeCallbacks(hidePanelTask);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollBarPanel != null) {
            // Right-aligns the panel just inside the vertical scroll bar; for a 480 px grid, a 120
            // px panel and a 10 px scroll bar, left is 350 and right is 470.
            int left = getMeasuredWidth() - scrollBarPanel.getMeasuredWidth() - getVerticalScrollbarWidth();
            int right = left + scrollBarPanel.getMeasuredWidth();
            int bottom = panelTop + scrollBarPanel.getMeasuredHeight();
            scrollBarPanel.layout(left, panelTop, right, bottom);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scrollBarPanel != null) {
        	// The panel is measured only once an adapter is set, and only those passes update the
        	// saved specs.
        	if(getAdapter() !=null){
        		lastWidthMeasureSpec = widthMeasureSpec;
        		lastHeightMeasureSpec = heightMeasureSpec;
        		measureChild(scrollBarPanel, widthMeasureSpec, heightMeasureSpec);
        	}
        	
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Position tracking needs a listener, a panel and at least one item; scroll forwarding
        // below runs either way.
        if (positionListener != null && scrollBarPanel != null && totalItemCount > 0) {
            int scrollBarWidth = getVerticalScrollbarWidth();
            // Thumb height follows the usual ratio; for a height of 800, an extent of 400 and a
            // range of 1600 it is 200 px, with a floor of twice the scroll bar width.
            int scrollBarHeight = Math.round((float) getMeasuredHeight() * computeVerticalScrollExtent() / computeVerticalScrollRange());
            if (scrollBarHeight < scrollBarWidth * 2) {
                scrollBarHeight = scrollBarWidth * 2;
            }
            int scrollBarY = Math.round((float) (getMeasuredHeight() - scrollBarHeight) * computeVerticalScrollOffset() / (computeVerticalScrollRange() - computeVerticalScrollExtent()));
            int top = scrollBarY + scrollBarHeight / 2;
            // Vertical middle of the panel, which is placed 30px from the top
            int y = scrollBarPanel.getMeasuredHeight() / 2 + 30;
            
            int childCount = getChildCount();
            int foundPosition = -1;
            // Finds the first visible child whose vertical span strictly contains y, the panel's
            // middle measured from the grid's top.
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child != null && y > child.getTop() && y < child.getBottom()) {
                	foundPosition = i;
                	break;
                }
            }
            if (foundPosition != -1) {
                // Child index plus firstVisibleItem gives the adapter position, so with first item
                // 12 and child 2 the listener gets 14, and it fires only when that value changes.
                if (currentPosition != firstVisibleItem + foundPosition) {
                    currentPosition = firstVisibleItem + foundPosition;
                    positionListener.onItemClick(this, currentPosition, scrollBarPanel);
                    // Remeasures the panel because the listener may have changed its content and
                    // therefore its size.
                    measureChild(scrollBarPanel, lastWidthMeasureSpec, lastHeightMeasureSpec);
                }
            }
            
            // Lays the panel out again on every scroll at a fixed 30 px top, using its latest
            // measured size.
            panelTop = 30;
            int panelLeft = getMeasuredWidth() - scrollBarPanel.getMeasuredWidth() - getVerticalScrollbarWidth();
            scrollBarPanel.layout(panelLeft, panelTop, panelLeft + scrollBarPanel.getMeasuredWidth(), panelTop + scrollBarPanel.getMeasuredHeight());
                    
        }
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
    
    /**
     * The listener gets the grid, the adapter position and the panel view, and it may fill the
     * panel for that item.
     */
    public void setOnPositionChangedListener(final ExtendedGridViewItemClickListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        externalScrollListener = onScrollListener;
    }

    public void setScrollBarPanel(final int resourceId) {
        // Inflated against this view for layout params but not attached to it.
        setScrollBarPanel(LayoutInflater.from(getContext()).inflate(resourceId, this, false));
    }

    public void setScrollBarPanel(final View panelView) {
        scrollBarPanel = panelView;
        // A new panel starts GONE and appears only once awakenScrollBars shows it; requestLayout
        // makes the next passes measure and place it.
        scrollBarPanel.setVisibility(View.GONE);
        requestLayout();
    }
}
