/*
 * Immutable record of one login attempt made by LoginTask: its numeric code, success flag and
 * resulting account, plus the credentials and service id that were used.
 */
package com.xiaomi.xmsf.account.ui;

import java.util.Map;

import unnamed.AccountInfo;

class LoginResult {
    final LoginFragment owner;
    final int resultCode;
    final boolean success;
    final AccountInfo account;
    final String serviceId;
    final String username;
    final String password;
    final Map extras;

    LoginResult(LoginFragment owner, AccountInfo account, int resultCode, boolean success, String serviceId, String username, String password) {
        // Delegates with a null extras map, so objects built through this constructor never carry
        // extras.
        this(owner, account, resultCode, success, serviceId, username, password, null);
    }

    private LoginResult(LoginFragment owner, AccountInfo account, int resultCode, boolean success, String serviceId, String username, String password, Map extra) {
        this.owner = owner;
        this.account = account;
        this.resultCode = resultCode;
        this.success = success;
        this.serviceId = serviceId;
        this.username = username;
        this.password = password;
        this.extras = extra;
    }
}
