/*
 * Adapts GameInfo items to the guess grid by creating a GuesstGridItemView for each new cell and
 * refreshing an existing cell with its item when it is bound again.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.standalone.model.GameInfo;

/**
 * 猜你喜欢游戏表格适配器。
 * 
 *
 */
class GuesstGridAdapter extends ListItemAdapter<GameInfo> {
	final GuesstGridView grid;
			
	public GuesstGridAdapter(GuesstGridView grid, Context context) {
		super(context);
		//猜你喜欢游戏表格视图
		this.grid = grid;
	}
	
	/**
	 * The view is built from the grid's context, not the context argument, and is tied to the grid
	 * for click reporting.
	 */
	@Override
	public View createView(Context context, GameInfo item, ViewGroup parent) {
		//创建猜你喜欢游戏表格项视图对象
		GuesstGridItemView itemView = new GuesstGridItemView(grid, grid.getContext());
		//设置游戏信息
		itemView.setGameInfo(item);
		return itemView;
	}

	@Override
	public void bindView(View view, int position, GameInfo item) {
		//更新猜你喜欢游戏表格项视图对象
		((GuesstGridItemView) view).refresh(item);
	}

	/**
	 * Null clears the adapter, while an empty array is ignored and the previous items stay shown.
	 */
	public void setItems(GameInfo[] items) {
		if (items == null) {
			//游戏列表对象清空
			super.setItemArray(null);
		} else if (items.length > 0) {
			// 将已查询到的表格项设置为当前需显示的表格项
			super.setItemArray(items);
		}
	}
	
	
}
