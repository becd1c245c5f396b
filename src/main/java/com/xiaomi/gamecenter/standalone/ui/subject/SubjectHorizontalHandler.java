package com.xiaomi.gamecenter.standalone.ui.subject;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.xiaomi.gamecenter.standalone.model.GameInfo;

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
            // res.games is cast to GameInfo[]; a null result would throw here.
            fragment.horizontalList.bindGames((GameInfo[])res.games);
            fragment.horizontalList.setVisibility(View.VISIBLE);
        }
        
    }
}
