/*
 * Binds a Category to the inflated views and keeps it, so a later openCategory knows which page to
 * start and what to pass. The icon uses an ImageSwitcher, whose two children come from makeView.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.model.Category;
import com.xiaomi.gamecenter.standalone.ui.category.CategoryGameTabActivity;
import com.xiaomi.gamecenter.standalone.ui.category.OnlineGameCategoryTabActivity;

import unnamed.ContextUtils;

/**
 * Row of the category list, inflated from category_list_item: icon, name and summary. The online
 * games class opens its own tab page, every other class the hot/new/all page.
 */
public class CategoryItem extends RelativeLayout implements ViewSwitcher.ViewFactory {
	/**
	 * Set by refreshViews; openCategory needs it set first.
	 */
	private Category category;
	private ImageSwitcher iconSwitcher;
	private TextView nameView;
	private TextView descriptionView;

	public CategoryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconSwitcher = (ImageSwitcher) findViewById(R.id.icon);
		// The factory must be set before any image loads into the switcher;
		// ViewSwitcher.setFactory calls makeView twice.
		iconSwitcher.setFactory(this);
		nameView = (TextView) findViewById(R.id.name);
		descriptionView = (TextView) findViewById(R.id.description);
	}

	public void setCategory(Category category) {
		// Same as refreshViews.
		refreshViews(category);
	}

	public void refreshViews(Category category) {
		this.category = category;
		nameView.setText(category.getClassName());
		descriptionView.setText(category.getSummary());
		// The placeholder icon stands in until the image arrives, and whether a load happens at
		// all depends on isImageLoadEnabled.
		ImageLoader.getInstance().loadResource(iconSwitcher, unnamed.ImageLoader.loadIcon(category.getIcon()),
				R.drawable.place_holder_icon, ContextUtils.isImageLoadEnabled(getContext()));
	}

	public void openCategory() {
		// isTopClass picks the online games tab page; every other class gets the common tab page.
		Intent intent = new Intent(getContext(), category.isTopClass() ? OnlineGameCategoryTabActivity.class
				: CategoryGameTabActivity.class);
		intent.putExtra("cate_class_id", category.getClassId());
		intent.putExtra("extra_title", category.getClassName());
		// Every category launch is reported as coming from "category".
		intent.putExtra("report_from", "category");
		getContext().startActivity(intent);
	}

	@Override
	public View makeView() {
		ImageView view = new ImageView(getContext());
		// Each of the switcher's two images fills the whole switcher.
		view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		return view;
	}
}
