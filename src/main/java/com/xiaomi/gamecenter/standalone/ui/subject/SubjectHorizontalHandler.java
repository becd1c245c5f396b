/*
 * Binds each loaded page of games into the fragment's Subject_Horizontal view and makes the view
 * visible. For a 2001 message it first empties the items of the adapter behind the view's
 * subject_game_list_flow ViewFlow.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;
import com.xiaomi.gamecenter.standalone.widget.ViewFlow;

import unnamed.SubjectResult;

class SubjectHorizontalHandler extends Handler{
    final SubjectHorizontalFragment fragment;
    
    SubjectHorizontalHandler(SubjectHorizontalFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        SubjectResult res = (SubjectResult)msg.obj;
        // 1001: games loaded, 2001: first page replaced by the server's
        if(1001 == msg.what || 2001 == msg.what) {
            // Gets the adapter from the ViewFlow inside the horizontal list; it may be null before
            // any games are bound, and the next check allows for that.
            ListItemAdapter pages = (ListItemAdapter) ((ViewFlow) fragment.horizontalList
                    .findViewById(R.id.subject_game_list_flow)).getAdapter();
            // the server's first page replaces the pages bound so far, as SubjectHandler's 2001 does
            if(2001 == msg.what && pages != null && pages.getItems() != null) {
                pages.getItems().clear();
            }
            // Runs for both codes after any clearing, so the view becomes visible once any page
            // arrives.
            fragment.horizontalList.bindGames((GameInfo[])res.games);
            fragment.horizontalList.setVisibility(View.VISIBLE);
        }
        
    }
}
