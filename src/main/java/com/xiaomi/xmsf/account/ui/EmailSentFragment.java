/*
 * Shows a confirmation screen with the address passed in the "email" argument, and hides the soft
 * keyboard whenever the step resumes.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.IdResources;
import unnamed.LayoutResources;

public class EmailSentFragment extends StepsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.micloud_email_sent, container, false);
        String email = null;
        Bundle bundle = getArguments();
        // With no arguments, email stays null, which the TextView shows as empty text.
        if (bundle != null) {
            email = bundle.getString("email");
        }
        TextView emailText = view.findViewById(IdResources.email);
        emailText.setText(email);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        View next = getView();
        setKeyboardVisible(next, false);
    }
}
