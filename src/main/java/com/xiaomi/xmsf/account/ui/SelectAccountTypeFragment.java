/*
 * Shows the account-type step with phone preselected and a privacy text that carries two tappable
 * license links. getRegType maps the checked radio button to 0 for phone or 1 for email, and
 * throws for anything else. submitCheck supports only phone: it wraps a CheckDeviceCallable in a
 * FutureTask, queues it on the fragment's single-thread executor and returns it for the caller to
 * wait on. Email throws instead. onDestroy stops the executor, which interrupts a running check.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braneto.internal.app.MiuiLicenseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StringIds;

public class SelectAccountTypeFragment extends StepsFragment {
    private RadioGroup accountTypes;
    /**
     * A single-thread executor runs checks one at a time; it is shut down in onDestroy().
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The passed view is searched again for the privacy_policy id. View.findViewById returns the
     * view itself when its id matches, so the TextView from onCreateView is found.
     */
    private void setupPrivacyPolicy(TextView textView) {
        TextView privacyPolicy = (TextView) textView.findViewById(IdResources.privacy_policy);
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        String userAgreementPrefix = getString(StringIds.user_agreement_p5);
        String productName = getString(StringIds.user_agreement_p2);
        String userAgreement = getString(StringIds.user_agreement_p3);
        String privacyPolicyName = getString(StringIds.user_agreement_p4);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The parts are joined in this order: prefix, product name, agreement text, privacy policy
        // name.
        builder.append(userAgreementPrefix).append(productName).append(userAgreement).append(privacyPolicyName);
        FragmentActivity activity = getActivity();
        // Text typed at either end of a span is not included in it.
        builder.setSpan(new LicenseClickableSpan(activity, MiuiLicenseActivity.URL_EULA), userAgreementPrefix.length(), userAgreementPrefix.length() + productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are running sums of the part lengths. With lengths 5, 4, 3 and 6, the EULA span
        // covers 5 to 9 and the privacy span covers 12 to 18.
        builder.setSpan(new LicenseClickableSpan(activity, MiuiLicenseActivity.URL_PRIVACY), userAgreementPrefix.length() + productName.length() + userAgreement.length(), userAgreementPrefix.length() + productName.length() + userAgreement.length() + privacyPolicyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setText(builder);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(LayoutResources.micloud_register_select_type, viewGroup, false);
        this.accountTypes = (RadioGroup) v.findViewById(IdResources.account_types);
        // Phone is checked by default, so getRegType returns 0 unless the user picks email.
        this.accountTypes.check(IdResources.reg_type_phone);
        setupPrivacyPolicy((TextView) v.findViewById(IdResources.privacy_policy));
        return v;
    }

    @Override
    public Future submitCheck() {
        switch (getRegType()) {
            case 0:
                FutureTask future = new FutureTask(new CheckDeviceCallable(this));
                // Submitting the FutureTask itself means the caller's get() returns the callable's
                // Bundle, and an IdNotFoundException surfaces there as an ExecutionException.
                this.executor.submit(future);
                return future;
            case 1:
            // Email (1) has no check and shares the throw with any other value.
            default:
                throw new IllegalStateException("reg type does not support check fields");
        }
    }

    public int getRegType() {
        int checkedResId = this.accountTypes.getCheckedRadioButtonId();
        if (checkedResId == IdResources.reg_type_phone) {
            return 0;
        }
        if (checkedResId == IdResources.reg_type_email) {
            return 1;
        }
        throw new IllegalStateException("unknown checked radio");
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // true hides the previous button, following StepsFragment.setPreviousVisible.
        setPreviousVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard on each resume, using the radio group's window token.
        setKeyboardVisible(this.accountTypes, false);
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running check and drops queued ones. A submitCheck after this
        // is rejected by the executor.
        this.executor.shutdownNow();
        super.onDestroy();
    }
}
