package com.xiaomi.xmsf.account.ui;

import android.accounts.Account;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import braneto.accounts.AccountManager;

import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StringIds;

/**
 * "Account not activated" screen of MiCloudSettingsActivity for the "account" argument. An e-mail
 * registration shows its address and can have the activation mail sent again, once every 30 s
 * after the last send; a phone registration waits for its SMS. The account can be deleted after a
 * confirmation.
 */
public class ResendEmailFragment extends Fragment implements View.OnClickListener {
    Account account;
    Button resendButton;
    private Button deleteButton;
    private String email;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.account_unactivated, container, false);
        this.account = (Account) getArguments().getParcelable("account");
        AccountManager am = AccountManager.get(getActivity());
        this.email = am.getUserData(this.account, "reg_email");
        boolean byEmail = "reg_email".equals(am.getUserData(this.account, "reg_type"));
        view.findViewById(IdResources.activate_email_panel).setVisibility(byEmail ? View.VISIBLE : View.GONE);
        view.findViewById(IdResources.activate_sms_panel).setVisibility(byEmail ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(IdResources.tv_email)).setText(this.email);
        this.resendButton = (Button) view.findViewById(IdResources.btn_resend_email);
        this.deleteButton = (Button) view.findViewById(IdResources.btn_delete_account);
        this.resendButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        String lastSent = am.getUserData(this.account, "last_activate_time");
        if (lastSent != null) {
            long wait = Long.parseLong(lastSent) + 30000L - System.currentTimeMillis();
            if (wait > 0) {
                access$100(this, wait);
            }
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view == this.resendButton) {
            // an account that is not activated has no service token yet
            new SendActivationEmailTask(this, this.email, null).execute();
        } else if (view == this.deleteButton) {
            new AlertDialog.Builder(getActivity()).setTitle(StringIds.alert_title_remove_account)
                    .setMessage(StringIds.remove_unactivated_account_notice).setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(StringIds.remove_confirm, new RemoveAccountClickListener(this)).show();
        }
    }

    static void access$100(ResendEmailFragment fragment, long millis) {
        fragment.resendButton.setEnabled(false);
        new ResendCountDownTimer(fragment, millis, 1000L).start();
    }
}
