/*
 * Reads the subject id when the fragment is attached and stores it in its arguments, where the
 * inherited list reads it.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * A subject's games as a plain list. Like SubjectHorizontalFragment it takes the subject from the
 * activity's intent, the "subId" extra or else the data URI host, and hands it to the list as its
 * "subjectid" argument.
 */
public class SubjectVerticalFragment extends GameListFragment {

    public SubjectVerticalFragment() {
        // Arguments are created up front so onAttach can write into the bundle.
        setArguments(new Bundle());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        String subId = activity.getIntent().getStringExtra("subId");
        Uri uri = activity.getIntent().getData();
        if (TextUtils.isEmpty(subId) && uri != null) {
            subId = uri.getHost();
        }
        getArguments().putString("subjectid", subId);
    }
}
