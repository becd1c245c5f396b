package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

/**
 * Row of tabs kept in step with a ViewPager: one tab per page, titled and tagged with the page
 * title. Page changes are passed on to the listener set with setOnPageChangeListener.
 */
public class TabBar extends LinearLayout implements ViewPager.OnPageChangeListener {

	ViewPager viewPager;
	TabReselectListener reselectListener;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	private int currentItem;

	public TabBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			TabView tab = new TabView(getContext(), i, title);
			tab.setTag(title == null ? null : title.toString());
			tab.setOnClickListener(tabClickListener);
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		setCurrentItem(pager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setCurrentItem(int index) {
		currentItem = index;
		if (viewPager != null && viewPager.getCurrentItem() != index) {
			viewPager.setCurrentItem(index);
		}
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	public int getCurrentItemIdx() {
		return currentItem;
	}

	public TabView getTabView(String tag) {
		return (TabView) findViewWithTag(tag);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * One tab: the page title, or a custom view that takes its place.
	 */
	public static class TabView extends FrameLayout {
		private final int index;

		public TabView(Context context, int index, CharSequence title) {
			super(context);
			this.index = index;
			setBackgroundResource(R.drawable.main_tab_bg);
			TextView text = new TextView(context);
			text.setTextAppearance(context, R.style.TextAppearance_Button_Tab);
			text.setGravity(Gravity.CENTER);
			text.setText(title);
			text.setDuplicateParentStateEnabled(true);
			addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		public int getIndex() {
			return index;
		}

		public void setCustomView(View view) {
			removeAllViews();
			addView(view);
		}
	}
}
