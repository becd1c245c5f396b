/*
 * Builds one horizontal row with a title on the left and, in a nested right-aligned row, an image
 * switcher, a hidden progress icon, a value text and an arrow. init creates every child in the
 * constructor, so the setters can only be called after construction. The ImageSwitcher calls back
 * into makeView for its child images, which are sized from the level image dimensions. setImageUrl
 * loads a remote image into the switcher, which changes pictures with the appear and disappear
 * animations. setItemName and setItemValue fill the two texts, and setShowIcon or hideIcon toggle
 * the switcher.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.DisplayConfig;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.widget.QTextView;

import unnamed.ContextUtils;
import unnamed.DimenAdapter;

public class AccountCommonItemView extends LinearLayout implements ViewSwitcher.ViewFactory {

	private QTextView titleView;
	private ImageView iconView;
	private QTextView valueView;
	private ImageView arrowView;
	
	/**
	 * Records the last value passed to setShowIcon; the switcher's visibility is what changes the
	 * layout.
	 */
	private boolean showIcon;

	/**
	 * Size in pixels of the switcher and of each image makeView creates.
	 */
	private int levelImgHeight;
	private int levelImgWidth;

	private Animation animation;

	private ImageSwitcher imageSwitcher;

	public AccountCommonItemView(Context context) {
		super(context);
		this.titleView = null;
		this.iconView = null;
		this.valueView = null;
		this.arrowView = null;

		this.animation = null;

		showIcon = true;
		
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);

		// grid_text_padding becomes the switcher's side margins and the arrow's left margin;
		// integral_progress_padding becomes the hidden icon's left margin.
		int grid_text_padding = getResources().getDimensionPixelSize(
				R.dimen.grid_text_padding);
		int integral_progress_padding = getResources().getDimensionPixelSize(
				R.dimen.integral_progress_padding);

		// These sizes must be read before setFactory runs below, because makeView uses them.
		levelImgHeight = getResources().getDimensionPixelSize(
				R.dimen.level_img_height);
		levelImgWidth = getResources().getDimensionPixelSize(
				R.dimen.level_img_width);

		titleView = DimenAdapter.createTextView(context);
		titleView.setTextColor(getResources().getColor(
				R.color.spinner_head_item));
		titleView.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Medium);
		titleView.setAdaptationTextSizeBySP(16.0f);
		LayoutParams paramsText = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The margin is twice the main grid padding, so a padding of 8 px gives a 16 px inset; the
		// nested row uses the same value on the right.
		paramsText.leftMargin = DisplayConfig.getInstance()
				.getMainGridPadding() * 2;
		paramsText.gravity = Gravity.CENTER_VERTICAL;
		addView(titleView, paramsText);

		// MATCH_PARENT makes this row fill the width left over after the title, and RIGHT gravity
		// packs its children against the right edge.
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		LayoutParams lpParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lpParams.rightMargin = DisplayConfig.getInstance()
				.getMainGridPadding() * 2;
		lpParams.gravity = Gravity.CENTER_VERTICAL;
		addView(layout, lpParams);

		imageSwitcher = new ImageSwitcher(context);
		// ViewSwitcher.setFactory builds its two child views at once through makeView.
		imageSwitcher.setFactory(this);
		imageSwitcher.setInAnimation(context, R.anim.appear);
		imageSwitcher.setOutAnimation(context, R.anim.disappear);
		LayoutParams paramsSwitcher = new LayoutParams(
				levelImgWidth, levelImgHeight);
		paramsSwitcher.setMargins(grid_text_padding, 0, grid_text_padding, 0);
		layout.addView(imageSwitcher, paramsSwitcher);

		iconView = new ImageView(context);
		iconView.setImageResource(R.drawable.progress_small);
		LayoutParams paramsIcon = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsIcon.gravity = Gravity.CENTER_VERTICAL;
		paramsIcon.setMargins(integral_progress_padding, 0, 0, 0);
		layout.addView(iconView, paramsIcon);
		// The icon starts GONE and nothing in this class makes it visible, so it takes no space.
		iconView.setVisibility(View.GONE);

		valueView = new QTextView(context);
		valueView.setTextColor(getResources().getColor(R.color.arrow_color));
		valueView.setAdaptationTextSizeBySP(14.0f);
		LayoutParams paramsValue = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsValue.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(valueView, paramsValue);

		arrowView = new ImageView(context);
		arrowView.setBackgroundResource(R.drawable.arrow);
		LayoutParams paramsArrow = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsArrow.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		paramsArrow.setMargins(grid_text_padding, 0, 0, 0);
		// The arrow is added last, so it sits at the far right after the value text.
		layout.addView(arrowView, paramsArrow);
	}

	public void hideIcon() {
		setShowIcon(false);
	}

	@Override
	public View makeView() {
		ImageView i = new ImageView(getContext());
		// FrameLayout params are used because ImageSwitcher is a FrameLayout, so these become the
		// child's real layout params.
		i.setLayoutParams(new FrameLayout.LayoutParams(levelImgWidth,
				levelImgHeight));
		i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		return i;
	}

	public void setImageUrl(String url) {
		// A null or empty url leaves the switcher showing whatever image it had.
		if (!TextUtils.isEmpty(url)) {
			// Passes the switcher itself as the target, R.drawable.bar_shadow as the resource
			// argument, and a flag from ContextUtils.isImageLoadEnabled for this context.
			ImageLoader.getInstance().loadResource(imageSwitcher,
					unnamed.ImageLoader.loadModel(url), R.drawable.bar_shadow,
					ContextUtils.isImageLoadEnabled(getContext()));
		}
	}
	
	public void setItemName(int r) {
		titleView.setText(r);
	}
	public void setItemName(String s) {
		titleView.setText(s);
	}

	public void setItemValue(int r) {
		valueView.setText(r);
	}
	public void setItemValue(String s) {
		valueView.setText(s);
	}

	public void setShowIcon(boolean show) {
		showIcon = show;
		if(showIcon){
			imageSwitcher.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the switcher from measuring, so the icon, value and arrow stay packed
			// to the right without its width or margins.
			imageSwitcher.setVisibility(View.GONE);
		}
	}
}
