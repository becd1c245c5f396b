/*
 * Receives the welcome screen's choices: login with an optional service URL, register, or skip.
 */
package com.xiaomi.xmsf.account.ui;

public interface WelcomeListener {
    void onLogin(String str);

    void onRegister();

    void onSkip();
}
