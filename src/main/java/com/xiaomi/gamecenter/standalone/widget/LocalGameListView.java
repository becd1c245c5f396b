/*
 * Shows local games as a vertical stack of LocalGameItem rows added directly as children, with no
 * adapter. A loading view is shown from construction until setGames replaces it with an empty view
 * or with rows. Games that have tags are moved ahead of games without tags, and each row's click
 * listener holds its index. openGameDetail uses that index on the stored, sorted array to start
 * the detail screen.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;

import java.util.ArrayList;

public class LocalGameListView extends LinearLayout {
	private GameInfo[] games;
	
	public LocalGameListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(0, 0, 0, 0);
		showLoadingView();
	}
	
	public LocalGameListView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(0, 0, 0, 0);
		showLoadingView();
	}
	
	private void showEmptyView() {
		CommonEmptyView view = new CommonEmptyView(getContext());
		view.setEmptyText(getResources().getString(R.string.local_game_no_game));
		addView(view, new LayoutParams(-1, -1));
	}
	
	private void showLoadingView() {
		CommonLoadingView view = new CommonLoadingView(getContext());
		view.setLoadingText(getResources().getString(R.string.local_game_scan_games));
		addView(view, new LayoutParams(-1, -1));
	}
	
	private void showGames(GameInfo[] games) {
		// Clears the loading view or the previous rows before building new ones.
		removeAllViews();
		if(games == null || games.length == 0) {
			showEmptyView();
			return;
		}else {
			int num = games.length;
			for(int i = 0; i < num; i++) {
				LocalGameItem item = new LocalGameItem(getContext());
				item.setGameInfo(games[i]);
				item.setOnClickListener(new LocalGameClickListener(this, i));

				addView(item);
				// Picks backgrounds by position: three games get top, middle and bottom pieces,
				// and a single game gets the normal piece.
				if(num > 1) {
					if (i == 0) {
						item.setBackgroundResource(R.drawable.ac_top_item);
					}else if (i == num-1){
						item.setBackgroundResource(R.drawable.ac_bottom_item);
					}else {
						item.setBackgroundResource(R.drawable.ac_middle_item);
					}
				}else {
					item.setBackgroundResource(R.drawable.ac_normal_item);
				}
			}
		}
	}

	/**
	 * Stable split: games with tags first, then games without, each in input order; [A no tags, B
	 * tagged, C no tags] becomes [B, A, C].
	 */
	private GameInfo[] sortGamesByTags(GameInfo[] infos) {
		ArrayList<GameInfo> list = new ArrayList<GameInfo>(infos.length);
		for(int i=0; i<infos.length; i++) {
			if(infos[i].tags.size() > 0) {
				list.add(infos[i]);
			}
		}
		for(int i=0; i<infos.length; i++) {
			if(infos[i].tags.size() <= 0) {
				list.add(infos[i]);
			}
		}
		// The array passed in has the exact final length, so toArray fills it and returns it.
		return list.toArray(new GameInfo[infos.length]);
	}
	
	public void openGameDetail(int position, View view) {
		// position must be an index into the sorted array stored by setGames, which matches the
		// index given to each row's listener.
		GameInfo gameInfo = games[position];
		Intent intent = new Intent(getContext(), GameDetailTabActivity.class);
		intent.putExtra("extra_title", getContext().getString(R.string.game_detail_title));
		intent.putExtra("gameId", gameInfo.getGameId());
		intent.putExtra("report_from", "account");
		intent.putExtra("report_label", "account");
		getContext().startActivity(intent);
	}

	public void setGames(GameInfo[] games) {
		if (games == null || games.length == 0) {
			// For null or empty input the empty view is shown and the stored games stay as they
			// were.
			showGames(null);
		} else {
			this.games = sortGamesByTags(games);
			showGames(this.games);
		}
	}
}
