/*
 * Applies loaded SubjectResult pages to GameListFragment's adapter on the handler's thread. For a
 * 2001 message it first creates and attaches an adapter if the fragment has none, then empties the
 * current items before setting the new data.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.os.Handler;
import android.os.Message;

import unnamed.SubjectResult;

class GameListHandler extends Handler {
    
    final GameListFragment fragment;
    
    GameListHandler(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        SubjectResult res = (SubjectResult) msg.obj;
        // 1001: next page appended, 2001: first page replaced
        if (1001 == msg.what) {
            fragment.adapter.setData(res);
        } else if(2001 == msg.what) {
            // Only the 2001 branch handles a missing adapter; a 1001 message expects
            // onActivityCreated to have created one already.
            if(fragment.adapter == null) {
                fragment.adapter = new GameListAdapter(fragment.getActivity());
                fragment.adapter.setSubjectId(fragment.subjectId);
                fragment.listView.setAdapter(fragment.adapter);
            }
            if(fragment.adapter.getItems() != null) {
                fragment.adapter.getItems().clear();
            }
            fragment.adapter.setData(res);
        }
    }

}
