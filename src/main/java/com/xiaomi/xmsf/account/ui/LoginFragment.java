package com.xiaomi.xmsf.account.ui;

import android.accounts.Account;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import braneto.accounts.AccountManager;
import miui.util.StringPair;

import unnamed.AccountHelper;
import unnamed.AccountInfo;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StringIds;

/**
 * Password login screen of LoginActivity. An empty field is refused; otherwise LoginTask logs in
 * for the service named by the "extra_service_url" argument. On success the account is stored,
 * with the pass token pair as its password and the service token pair under the service, and the
 * callback gets it. A failure is shown under the inputs, except access denied, whose dialog closes
 * the screen.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
    EditText usernameInput;
    EditText passwordInput;
    TextView noticeText;
    boolean resetOnLogin;
    LoginCallback loginCallback;
    private Button loginButton;
    // editing the inputs hides the last notice
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            noticeText.setVisibility(View.GONE);
        }
    };

    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.micloud_login, container, false);
        this.usernameInput = (EditText) view.findViewById(IdResources.et_account_name);
        this.passwordInput = (EditText) view.findViewById(IdResources.et_account_password);
        this.noticeText = (TextView) view.findViewById(IdResources.tv_status);
        this.loginButton = (Button) view.findViewById(IdResources.btn_login);
        this.usernameInput.addTextChangedListener(this.inputWatcher);
        this.passwordInput.addTextChangedListener(this.inputWatcher);
        // 6 is EditorInfo.IME_ACTION_DONE: "done" on the password logs in like the button
        this.passwordInput.setOnEditorActionListener(new EditorActionListener(6, new LoginRefreshRunnable(this)));
        this.loginButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        refreshLoginState();
    }

    void refreshLoginState() {
        String username = this.usernameInput.getText().toString();
        String password = this.passwordInput.getText().toString();
        if (TextUtils.isEmpty(username)) {
            this.usernameInput.setError(getString(StringIds.micloud_error_empty_username));
            this.usernameInput.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            this.passwordInput.setError(getString(StringIds.micloud_error_empty_pwd));
            this.passwordInput.requestFocus();
        } else {
            Bundle args = getArguments();
            new LoginTask(this, username, password, args != null ? args.getString("extra_service_url") : null).execute();
        }
    }

    private void onLoginResult(LoginResult result) {
        access$400(this, true);
        this.usernameInput.addTextChangedListener(this.inputWatcher);
        this.passwordInput.addTextChangedListener(this.inputWatcher);
        if (result.success) {
            this.noticeText.setVisibility(View.GONE);
            storeAccount(result);
            if (this.loginCallback != null) {
                this.loginCallback.onAccountReady(result.account);
            }
            return;
        }
        switch (result.resultCode) {
        case 1:
            this.noticeText.setText(StringIds.bad_authentication);
            break;
        case 2:
            this.noticeText.setText(StringIds.error_network);
            break;
        case 4:
            this.noticeText.setVisibility(View.GONE);
            new AlertDialog.Builder(getActivity()).setTitle(StringIds.login_failed).setMessage(StringIds.access_denied)
                    .setCancelable(false).setPositiveButton(android.R.string.ok, new LoginDialogClickListener(this)).show();
            break;
        default:
            this.noticeText.setText(StringIds.error_server);
        }
    }

    private void storeAccount(LoginResult result) {
        AccountInfo info = result.account;
        Account account = new Account(info.getUserId(), "com.xiaomi");
        Bundle userData = new Bundle();
        userData.putString("user_id", info.getUserId());
        userData.putString("user_name", result.username);
        AccountHelper.addAccount(getActivity(), account, StringPair.of(info.getPassToken(), info.getPassSecurity()).join(), userData);
        // the form MiCloudAuthenticator keeps and hands out service tokens in
        if (result.serviceId != null && info.getServiceToken() != null) {
            AccountManager.get(getActivity()).setAuthToken(account, result.serviceId,
                    StringPair.of(info.getServiceToken(), info.getServiceSecurity()).join());
        }
    }

    static void access$000(LoginFragment fragment, LoginResult result) {
        fragment.onLoginResult(result);
    }

    static void access$300(LoginFragment fragment) {
        fragment.passwordInput.setText("");
    }

    static void access$400(LoginFragment fragment, boolean enabled) {
        fragment.usernameInput.setEnabled(enabled);
        fragment.passwordInput.setEnabled(enabled);
        fragment.loginButton.setEnabled(enabled);
    }
}
