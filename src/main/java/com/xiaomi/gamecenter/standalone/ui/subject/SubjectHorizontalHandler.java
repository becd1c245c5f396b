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
        // 1001: games loaded, 2001: first page refresh clears the list
        if(1001 == msg.what) {
            // res.games is cast to GameInfo[]; a null result would throw here.
            fragment.horizontalList.bindGames((GameInfo[])res.games);
            fragment.horizontalList.setVisibility(View.VISIBLE);
        }
        else if(2001 == msg.what) {
            // Clears the games and hides the list so stale games are not shown during a refresh.
            fragment.horizontalList.bindGames(null);
            fragment.horizontalList.setVisibility(View.GONE);
        }
        
    }
}
