/*
 * Listener for login progress: start, cancellation, and an AccountInfo once it is ready.
 */
package com.xiaomi.xmsf.account.ui;

import unnamed.AccountInfo;

public interface LoginCallback {
    void onAccountReady(AccountInfo account);

    void onLoginStart();

    void onCancelled();
}
