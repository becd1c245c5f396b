/*
 * Base for wizard steps. After its view is created, it finds the optional previous, next and
 * finish buttons, wires them to one StepsButtonClickListener, and forwards their clicks to the
 * StepsListener set through setStepsListener. Subclasses call goNext to advance without a click
 * and may override submitCheck to return a pending check; the default returns null.
 * setKeyboardVisible and setPreviousVisible adjust the screen. Button backgrounds are recomputed
 * whenever the previous button's visibility changes, so they match the buttons on screen.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import java.util.concurrent.Future;

import unnamed.DrawableResources;
import unnamed.IdResources;

public abstract class StepsFragment extends Fragment {
    /**
     * Package-private so StepsButtonClickListener can read it at click time; it may be null.
     */
    StepsListener listener;
    private Button nextButton;
    private Button previousButton;

    private Button finishButton;

    /**
     * One visible button gets the "single" background. With both visible, previous gets "first"
     * and next gets "last".
     */
    private void updateButtonBackgrounds() {
        if (this.previousButton != null) {
            // Only GONE counts as hidden here, so an INVISIBLE previous button is treated as
            // shown.
            if (this.previousButton.getVisibility() == View.GONE) {
                if (this.nextButton != null && this.nextButton.getVisibility() == View.VISIBLE) {
                    this.nextButton.setBackgroundResource(DrawableResources.v5_btn_bg_light_single);
                }
            } else if (this.nextButton == null) {
                this.previousButton.setBackgroundResource(DrawableResources.v5_btn_bg_light_single);
            } else if (this.nextButton.getVisibility() == View.VISIBLE) {
                this.previousButton.setBackgroundResource(DrawableResources.v5_btn_bg_light_first);
                this.nextButton.setBackgroundResource(DrawableResources.v5_btn_bg_light_last);
            } else {
                this.previousButton.setBackgroundResource(DrawableResources.v5_btn_bg_light_single);
            }
        } else {
            // With no previous button at all, a visible next stands alone.
            if (this.nextButton != null && this.nextButton.getVisibility() == View.VISIBLE) {
                this.nextButton.setBackgroundResource(DrawableResources.v5_btn_bg_light_single);
            }
        }
    }

    protected void goNext() {
        if (this.listener != null) {
            this.listener.onNext(this);
        }
    }

    public Future submitCheck() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Button previousButton2 = (Button) view.findViewById(IdResources.btn_previous);
        Button nextButton2 = (Button) view.findViewById(IdResources.btn_next);
        Button finishButton2 = (Button) view.findViewById(IdResources.btn_finish);
        // One listener serves all three buttons and tells them apart by identity.
        StepsButtonClickListener listener2 = new StepsButtonClickListener(this, previousButton2, nextButton2, finishButton2);
        if (previousButton2 != null) {
            previousButton2.setOnClickListener(listener2);
        }
        if (nextButton2 != null) {
            nextButton2.setOnClickListener(listener2);
        }
        if (finishButton2 != null) {
            finishButton2.setOnClickListener(listener2);
        }
        // The fields stay null until this point, so an earlier setPreviousVisible only logs a
        // warning.
        this.previousButton = previousButton2;
        this.nextButton = nextButton2;
        this.finishButton = finishButton2;
    }

    protected void setKeyboardVisible(View view, boolean z) {
        // getActivity() is dereferenced, so this works only while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown only in portrait; otherwise it is hidden.
        if (z && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setStepsListener(StepsListener stepsListener) {
        this.listener = stepsListener;
    }

    /**
     * Passing true sets the button to GONE and false to VISIBLE. Backgrounds are refreshed
     * afterwards.
     */
    public void setPreviousVisible(boolean z) {
        if (this.previousButton != null) {
            this.previousButton.setVisibility(z ? View.GONE : View.VISIBLE);
        } else {
            Log.w("StepsFragment", "button previous is null");
        }
        // Runs even when previous is null, so next can still get the single background.
        updateButtonBackgrounds();
    }
}
