/*
 * Applies SubjectResult pages to SubjectFragment's adapter on the handler's thread. A 2001 message
 * also creates and attaches an adapter if the fragment has none, and empties the current items
 * before setting the new data.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.os.Handler;
import android.os.Message;

import unnamed.SubjectResult;

class SubjectHandler extends Handler {
    
    final SubjectFragment fragment;
    
    SubjectHandler(SubjectFragment fragment) {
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
            // onActivityCreated to have created one.
            if(fragment.adapter == null) {
                fragment.adapter = new SubjectAdapter(fragment.getActivity());
                fragment.gridView.setAdapter(fragment.adapter);
            }
            if(fragment.adapter.getItems() != null) {
                fragment.adapter.getItems().clear();
            }
            fragment.adapter.setData(res);
        }
    }
}
