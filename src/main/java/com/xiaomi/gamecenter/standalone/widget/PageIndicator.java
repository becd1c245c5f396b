/*
 * Shows the current page either as a row of dot images (style 0) or as "n/total" text between two
 * line images (style 1), with the style read from attribute index 0. setPageSize rebuilds all
 * children for counts from 1 to 20 and goes back to the first page. setPosition then highlights a
 * dot or rewrites the text. The three-argument constructor leaves both text appearances at -1 and
 * the one-argument constructor keeps style 0; every constructor starts with 5 pages.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.StyleableIds;

public class PageIndicator extends RelativeLayout {
	/**
	 * Index of the highlighted dot in style 0; it must stay below pointViews.length.
	 */
	private int position;
	private int pageSize;
	private ImageView[] pointViews;
	private TextView currentPageView, totalPageView;
	/**
	 * -1 means no text appearance is applied, so the text views keep their defaults.
	 */
	private int pageTextAppearance = -1;
	private int totalTextAppearance = -1;
	private int indicatorStyle = 0;//0.小点 1.文字

	public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray pageIndicatorAttrs = context.obtainStyledAttributes(attrs, StyleableIds.PageIndicator);
		indicatorStyle = pageIndicatorAttrs.getInt(0, 0);
		pageTextAppearance = -1;
		totalTextAppearance = -1;
		pageIndicatorAttrs.recycle();
		initIndicator(context);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray pageIndicatorAttrs = context.obtainStyledAttributes(attrs, StyleableIds.PageIndicator);
		indicatorStyle = pageIndicatorAttrs.getInt(0, 0);
		pageTextAppearance = pageIndicatorAttrs.getResourceId(1, -1);
		totalTextAppearance = pageIndicatorAttrs.getResourceId(2, -1);
		pageIndicatorAttrs.recycle();
		initIndicator(context);
	}

	public PageIndicator(Context context) {
		super(context);
		initIndicator(context);
	}

	private void initIndicator(Context context) {
		// Page size is set before position because setPosition rejects any position not below
		// pageSize.
		setPageSize(5);
		setPosition(0);
	}
	
	public int getPosition() {
		return position;
	}

	/**
	 * 设置总的调动点个数
	 */
	public void setPageSize(int pageSize) {
		// Counts outside 1 to 20 are ignored, and the current views and size are kept.
		if(pageSize <= 0 || pageSize > 20) {
			return;
		}
		this.pageSize = pageSize;
		if (indicatorStyle == 0) {
			LinearLayout pointLayout = new LinearLayout(getContext());
			pointLayout.setOrientation(LinearLayout.HORIZONTAL);
			removeAllViews();
			pointViews = new ImageView[this.pageSize];
			for (int i = 0; i < this.pageSize; i++) {
				ImageView v = new ImageView(getContext());
				v.setBackgroundResource(R.drawable.page_point_normal);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The margins are raw pixels, so 15 px sits on every side of each dot.
				layoutParams.setMargins(15, 15, 15, 15);
				pointLayout.addView(v, layoutParams);
				pointViews[i] = v;
			}
			LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			addView(pointLayout, layoutParams);
			// Resets to the first page. position is cleared first, since the old position
			// may be outside the new array.
			position = 0;
			setPosition(0);
		} else {
			LinearLayout pointLayout = new LinearLayout(getContext());
			pointLayout.setOrientation(LinearLayout.HORIZONTAL);
			removeAllViews();
			
			ImageView line1 = new ImageView(getContext());
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			l.setMargins(0, 0, 15, 0);
			line1.setBackgroundResource(R.drawable.gc_subject_line);
			l.gravity = Gravity.CENTER_VERTICAL;
			pointLayout.addView(line1, l);
			
			LinearLayout wrgp = new LinearLayout(getContext());
			currentPageView = new TextView(getContext());
			if (pageTextAppearance != -1) {
				currentPageView.setTextAppearance(getContext(), pageTextAppearance);
			}
			LinearLayout.LayoutParams v = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			wrgp.addView(currentPageView, v);
			totalPageView = new TextView(getContext());
			if (totalTextAppearance != -1) {
				totalPageView.setTextAppearance(getContext(), totalTextAppearance);
			}
			LinearLayout.LayoutParams t = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			wrgp.addView(totalPageView, t);
			
			pointLayout.addView(wrgp, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			ImageView line2 = new ImageView(getContext());
			LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			l2.setMargins(15, 0, 0, 0);
			line2.setBackgroundResource(R.drawable.gc_subject_line);
			l2.gravity = Gravity.CENTER_VERTICAL;
			pointLayout.addView(line2, l2);
			
			LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			addView(pointLayout, layoutParams);
			setPosition(0);
		}
	}

	/**
	 * 设置选中的位置
	 */
	public void setPosition(int pos) {
		if (pos < 0 || pos >= pageSize) {
			return;
		}
		if (indicatorStyle == 0) {
			// The old dot is reset before position changes, so exactly one dot stays selected.
			pointViews[position].setBackgroundResource(R.drawable.page_point_normal);
			position = pos;
			pointViews[position].setBackgroundResource(R.drawable.page_point_select);
		} else {
			// Shows a 1-based page; pos 2 with 5 pages reads "3" followed by "/5".
			currentPageView.setText(String.valueOf(pos+1));
			totalPageView.setText("/"+pageSize);
		}
	}
}
