/*
 * Registration step that collects an email address and checks it asynchronously. submitCheck reads
 * the field, wraps an EmailAvailabilityCallable in a FutureTask and submits it to a single-thread
 * executor. The executor is created in onCreate and shut down in onDestroy, and the task is
 * returned so the caller can wait for the result Bundle.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import unnamed.IdResources;
import unnamed.LayoutResources;

public class EmailInputFragment extends StepsFragment {
    EditText emailInput;
    private ExecutorService executor;

    /**
     * The callable runs on the executor thread, so the error is posted to the UI thread rather
     * than set on the view directly.
     */
    void showError(EditText editText, String error) {
        Runnable r = new SetEmailErrorRunnable(this, editText, error);
        getActivity().runOnUiThread(r);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.micloud_input_email, container, false);
        emailInput = view.findViewById(IdResources.email);
        return view;
    }

    @Override
    public Future submitCheck() {
        String email = emailInput.getText().toString();
        Callable<Bundle> callable = new EmailAvailabilityCallable(this, email);
        FutureTask<Bundle> task = new FutureTask<>(callable);
        // The FutureTask itself is submitted, not the callable, so the returned task is the one
        // that carries the Bundle.
        executor.submit(task);
        return task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPreviousVisible(true);
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onResume() {
        super.onResume();
        emailInput.requestFocus();
        setKeyboardVisible(emailInput, true);
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }
}
