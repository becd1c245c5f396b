/*
 * Shows the welcome screen with login and register buttons, plus a skip view when the
 * "extra_show_skip_login" argument is true. Login passes the "extra_service_url" argument, or
 * null, to the listener, and register calls onRegister. Skip first asks for confirmation in a
 * ConfirmDialogFragment, whose positive button reaches onSkip through
 * WelcomeSkipDialogClickListener. A null listener makes each click do nothing.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StringIds;

public class WelcomeFragment extends Fragment implements View.OnClickListener {
    private Button loginButton;
    WelcomeListener listener;
    private Button registerButton;

    /**
     * Stays null unless skip is enabled, so the identity check in onClick cannot match it
     * otherwise.
     */
    private View skipLoginView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutResources.micloud_welcome, viewGroup, false);
        this.loginButton = (Button) inflate.findViewById(IdResources.btn_login);
        this.registerButton = (Button) inflate.findViewById(IdResources.btn_reg);
        this.loginButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        Bundle args = getArguments();
        // Missing arguments count as false.
        if (args != null ? args.getBoolean("extra_show_skip_login") : false) {
            this.skipLoginView = inflate.findViewById(IdResources.tv_skip_login);
            this.skipLoginView.setVisibility(View.VISIBLE);
            this.skipLoginView.setOnClickListener(this);
        }
        return inflate;
    }

    public void setListener(WelcomeListener welcomeListener) {
        this.listener = welcomeListener;
    }

    @Override
    public void onClick(View view) {
        if (view == this.loginButton) {
            String str = null;
            Bundle args = getArguments();
            if (args != null) {
                str = args.getString("extra_service_url");
            }
            if (this.listener != null) {
                this.listener.onLogin(str);
            }
        } else if (view == this.registerButton) {
            if (this.listener != null) {
                this.listener.onRegister();
            }
        } else if (view == this.skipLoginView) {
            ConfirmDialogFragment fragment = new SimpleDialogBuilder(1).setTitle(getString(StringIds.skip_setup_account_title)).setMessage(getString(StringIds.skip_setup_account_msg)).build();
            // Cancel gets no listener, so only the confirm button reaches onSkip.
            fragment.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
            fragment.setPositiveButton(StringIds.confirm, new WelcomeSkipDialogClickListener(this));
            // "SkipAlert" is the tag the dialog is added under in the fragment manager.
            fragment.show(getFragmentManager(), "SkipAlert");
        }
    }
}
