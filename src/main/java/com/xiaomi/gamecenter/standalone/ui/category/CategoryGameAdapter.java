/*
 * Shows the games of one category as list rows and tags each row with reporting data. newItemView
 * inflates a CommonGameItem and copies the source, category id and category type into its
 * reportInfo. bindItemView then sets the row position and game, and writes categoryType again, so
 * a type changed later reaches recycled rows too. updateData replaces the items from a
 * GameInfoHolder. As the list's RecyclerListener, the adapter resets each row that goes to the
 * scrap heap.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;

import unnamed.GameInfoHolder;

public class CategoryGameAdapter extends ListItemAdapter implements
		AbsListView.RecyclerListener {

	/**
	 * Copied into rows only when they are inflated, so it must be set before the first row is
	 * created.
	 */
	private String categoryId;
	private String categoryType;
	LayoutInflater inflater;

	public CategoryGameAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	public View newItemView(Context context, GameInfo info, ViewGroup parent) {
		// Inflated with a null parent, so no parent layout params are applied here.
		CommonGameItem commonGameView = (CommonGameItem) inflater.inflate(
				R.layout.common_app_item, null);
		commonGameView.reportInfo.source = "category_gamelist";
		commonGameView.reportInfo.categoryId = categoryId;
		commonGameView.reportInfo.categoryType = categoryType;
		commonGameView.setViewType(info, 4);
		return commonGameView;
	}

	@Override
	public View createView(Context context, Object info, ViewGroup parent) {
		// Items must be GameInfo; any other type fails with a ClassCastException.
		return newItemView(context, (GameInfo) info, parent);
	}

	public void bindItemView(View view, int position, GameInfo info) {
		// Views that are not CommonGameItem are left untouched; for position 3 the report position
		// becomes "L3".
		if (view instanceof CommonGameItem) {
			((CommonGameItem) view).reportInfo.position = "L" + position;
			((CommonGameItem) view).bindGameInfo(info);
			((CommonGameItem) view).reportInfo.categoryType = categoryType;
		}
	}

	@Override
	public void bindView(View view, int position, Object objectInfo) {
		bindItemView(view, position, (GameInfo) objectInfo);
	}

	/**
	 * A null holder passes null to setItemArray rather than an empty array.
	 */
	public void updateData(GameInfoHolder info) {
		if (info == null) {
			super.setItemArray(null);
		} else {
			super.setItemArray(info.gameInfos);
		}
	}

	public void setCategoryId(String id) {
		this.categoryId = id;
	}

	public void setCategoryType(String type) {
		this.categoryType = type;
	}

	/**
	 * Assumes every recycled row is a CommonGameItem, since the cast is unconditional.
	 */
	@Override
	public void onMovedToScrapHeap(View view) {
		((CommonGameItem) view).reset();

	}
}
