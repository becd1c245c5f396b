/*
 * Shows a loading spinner with a text caption. Every constructor inflates common_loading_layout
 * into this view, and setLoadingText changes the caption afterwards.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

public class CommonLoadingView extends LinearLayout {
    private ProgressBar progressBar = null;
    private TextView loadingText = null;

    public CommonLoadingView(Context context) {
        super(context);
        initViews();
    }

    public CommonLoadingView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initViews();
    }

    public CommonLoadingView(Context context, AttributeSet attributeset,
            int i) {
        super(context, attributeset, i);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout directly, so the lookups below
        // find progress and progress_text; setLoadingText needs the latter to exist.
        inflate(getContext(), R.layout.common_loading_layout, this);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        loadingText = (TextView) findViewById(R.id.progress_text);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
