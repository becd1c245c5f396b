/*
 * On click, asks the shared LoginManager instance to check the login state again.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

import unnamed.LoginManager;

class LoginRetryListener implements View.OnClickListener {
    final RequestLoginLayout layout;

    LoginRetryListener(RequestLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().checkLogin();
    }
}
