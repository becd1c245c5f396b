/*
 * Adapter for a horizontal subject row that creates a GamePageView for each game and binds the
 * game data into it. A view takes its index from the position at which it is first bound.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.standalone.model.GameInfo;

class HorizontalAdapter extends ListItemAdapter<GameInfo> {
    public HorizontalAdapter(Subject_Horizontal horizontal, Context context) {
        super(context);
        this.horizontal = horizontal;
    }

    final Subject_Horizontal horizontal;

    @Override
    public View createView(Context context, GameInfo gameInfo, ViewGroup parent) {
        return new GamePageView(horizontal, context);
    }

    @Override
    public void bindView(View view, int position, GameInfo gameInfo) {
        GamePageView item = (GamePageView) view;
        item.bind(gameInfo);
        // Only an index of -1 is overwritten, so a view that already holds another index keeps it
        // when rebound at a new position.
        if (item.index == -1)
            item.index = position;
    }
}
