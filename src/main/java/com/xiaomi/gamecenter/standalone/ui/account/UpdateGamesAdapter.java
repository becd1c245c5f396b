/*
 * Adapts ListItemAdapter's Object-typed callbacks to GameInfo for the update list. createView
 * inflates an UpdateGameItem, marks its report page and sets the game. bindView stamps the row
 * position and rebinds. setGames decides what the base class holds.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;
import com.xiaomi.gamecenter.standalone.widget.UpdateGameItem;

/** 更新游戏列表适配器 */
public class UpdateGamesAdapter extends ListItemAdapter {
	
	private LayoutInflater inflater;
	
	public UpdateGamesAdapter(Context context) {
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
	
	/** 创建ItemView */
	public View createItemView(Context context, GameInfo game,ViewGroup parent) {
		// Inflating against the parent with attachToRoot false applies the root's layout params
		// without adding the view; the list adds it itself.
		UpdateGameItem item = (UpdateGameItem) inflater.inflate(R.layout.update_game_item, parent, false);
		item.reportInfo.page = "update_gamelist";
		item.setGameInfo(game);
		return item;
	}
	
	public void bindItemView(View view, int position, GameInfo item) {
		((UpdateGameItem) view).reportInfo.position = "L" + position;
		((UpdateGameItem) view).bindGameInfo(item);
	}
	
	/** 设置游戏 */
	public void setGames(GameInfo[] games) {
		// Null clears the items and a non-empty array replaces them. An empty array changes
		// nothing, so the previous items stay.
		if(games == null) {
			super.setItemArray((Object[]) null);
		} else if(games.length > 0) {
			super.setItemArray(games);
		}
	}
}
