/*
 * Registration step for choosing a password that is entered twice. Errors appear when the password
 * field loses focus, and the confirm field's editor action runs PasswordValidateRunnable to
 * advance through goNext. submitCheck validates both fields synchronously and returns an already
 * finished Future holding the result Bundle. regType is stored for callers and is not read here.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import unnamed.IdResources;
import unnamed.LayoutResources;

public class PasswordInputFragment extends StepsFragment {
    private String regType;
    EditText passwordInput, confirmInput;

    public String getPasswordText() {
        return passwordInput.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.micloud_input_password, container, false);
        passwordInput = view.findViewById(IdResources.ev_password);
        confirmInput = view.findViewById(IdResources.ev_password_confirm);
        confirmInput.setOnEditorActionListener(new EditorActionListener(5, new PasswordValidateRunnable(this)));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        return view;
    }

    @Override
    public Future submitCheck() {
        Callable<Bundle> callable = new PasswordCheckCallable(this);
        FutureTask<Bundle> future = new FutureTask<Bundle>(callable);
        // Because the task runs in place, get() on the returned future never blocks, unlike the
        // email step, which uses an executor.
        future.run();
        return future;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getRegType() {
        return this.regType;
    }

    @Override
    public void onResume() {
        super.onResume();
        passwordInput.requestFocus();
        setKeyboardVisible(passwordInput, true);
    }
}
