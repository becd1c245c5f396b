/*
 * Picks how a subject's games are shown. The template comes from the "subTpl" extra, defaulting to
 * 1, and a "subTpl" query parameter in the data URI overrides it. A value of 2 adds
 * SubjectHorizontalFragment, and any other value adds SubjectVerticalFragment. The subject id,
 * taken from the "subId" extra or else the URI host, becomes the page id.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.ui.BaseActivity;

public class SubjectGameActivity extends BaseActivity {
    private String subId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        int subType = this.getIntent().getIntExtra("subTpl", 1);
        Uri uri = getIntent().getData();
        if(uri != null) {
            String param = uri.getQueryParameter("subTpl");
            if(!TextUtils.isEmpty(param)) {
                // A non-numeric parameter such as "abc" is ignored, and the value from the extra
                // is kept.
                try{
                    subType = Integer.parseInt(param);
                } catch (Exception e){
                    
                }
            }
        }
        //专题，横版滚动
        if(savedInstanceState == null && subType == 2){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new SubjectHorizontalFragment());
            ft.commit();
        }
        else if(savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new SubjectVerticalFragment());
            ft.commit();
        }
        
        subId = this.getIntent().getStringExtra("subId");
        if(TextUtils.isEmpty(subId) && uri != null) {
            subId = uri.getHost();
        }
    }

    @Override
    protected String getPageName() {
        return "subject_gamelist";
    }

    @Override
    protected String getPageId() {
        return subId;
    }
}
