/*
 * Keeps clearEnabled and the clear drawable's visibility in step with whether the field holds any
 * text.
 */
package android.support.v4.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon while the field holds text and hides it when the field is empty.
 */
class ClearIconTextWatcher implements TextWatcher {
    final ClearableEditText editText;

    ClearIconTextWatcher(ClearableEditText clearableEditText) {
        this.editText = clearableEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs in afterTextChanged, once the edit is applied, so s.length() is the final length;
        // deleting the last character gives 0 and clears the flag.
        this.editText.clearEnabled = s.length() > 0;
        // Alpha 255 draws the icon fully and 0 makes it transparent, so it is hidden without being
        // removed from the view.
        this.editText.clearDrawable.setAlpha(this.editText.clearEnabled ? 255 : 0);
    }
}
