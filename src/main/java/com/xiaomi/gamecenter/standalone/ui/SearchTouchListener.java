/*
 * Hides the soft keyboard whenever the attached view is touched. It returns false, so the touch is
 * not consumed and the view still gets its normal touch handling.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.MotionEvent;
import android.view.View;

import unnamed.ContextUtils;

class SearchTouchListener implements View.OnTouchListener {
    final CommonSearchFragment fragment;

    SearchTouchListener(CommonSearchFragment commonSearchFragment) {
        this.fragment = commonSearchFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent paramMotionEvent) {
        ContextUtils.hideSoftInput((View) view);
        return false;
    }
}
