/*
 * Clickable text span that opens MiuiLicenseActivity for its stored URL and draws itself
 * underlined in the hyperlink colour.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.braneto.internal.app.MiuiLicenseActivity;

import unnamed.ColorResources;

public class LicenseClickableSpan extends ClickableSpan {

    private Context context;
    /**
     * Holds the constructor's url argument, which is passed unchanged as the EXTRA_URL extra.
     */
    private String licenseName;

    public LicenseClickableSpan(Context c, String url) {
        this.context = c;
        this.licenseName = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, MiuiLicenseActivity.class);
        intent.putExtra(MiuiLicenseActivity.EXTRA_URL, licenseName);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
        // The colour is looked up from the context's resources on each draw rather than cached.
        ds.setColor(context.getResources().getColor(ColorResources.hyperlink_text_color));
    }

}
