/*
 * Adapts ListItemAdapter's Object-typed callbacks to GameInfo for the local game list. createView
 * inflates a CommonGameItem, marks its report page and binds the game. bindView rebinds views
 * handed back for reuse. setGames hands the array to the base class.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;

/** 本地游戏列表适配器 */
public class LocalGameAdapter extends ListItemAdapter {

	private LayoutInflater inflater;

	public LocalGameAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View createView(Context context, Object item, ViewGroup parent) {
		return createItemView(context, (GameInfo) item, parent);
	}

	@Override
	public void bindView(View view, int position, Object item) {
		bindItemView(view, position, (GameInfo) item);
	}

	/**
	 * 创建ItemView
	 */
	public View createItemView(Context context, GameInfo gameInfo,
			ViewGroup parent) {
		// Inflating with a null parent means the layout's root layout_ attributes are not turned
		// into layout params.
		CommonGameItem item = (CommonGameItem) inflater.inflate(
                R.layout.common_app_item, null);
		item.reportInfo.page = "local_gamelist";
		// The first bind uses the two-argument bindGameInfo with 4, while rebinds use the
		// one-argument form.
		item.bindGameInfo(gameInfo, 4);
		return item;
	}

	public void bindItemView(View itemView, int position, GameInfo gameInfo) {
		// A view that is not a CommonGameItem is left as it was.
		if(itemView instanceof CommonGameItem) {
			((CommonGameItem)itemView).bindGameInfo(gameInfo);
		}
	}

	/**
	 * 设置游戏
	 */
	public void setGames(GameInfo[] games) {
		// Null is passed on as a null Object[]. Any other array, including an empty one, replaces
		// the items.
		if (games == null) {
			super.setItemArray((Object[]) null);
		} else {
			super.setItemArray(games);
		}
	}
}
