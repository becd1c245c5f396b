/*
 * Opens the detail page of a tapped game and passes the row position; a click on any view that is
 * not a CommonGameItem does nothing.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;

class GameListItemClickListener implements AdapterView.OnItemClickListener {
    
    final GameListFragment fragment;
    
    GameListItemClickListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if(view instanceof CommonGameItem) {
            CommonGameItem gameItem = (CommonGameItem) view;
            gameItem.openDetail(position);
        }
    }
    
}
