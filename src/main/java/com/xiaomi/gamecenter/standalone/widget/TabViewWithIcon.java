/*
 * Shows a tab title and an icon whose child views are looked up in onFinishInflate, so setText and
 * hideIcon must only be called after the view has been inflated from a layout holding the text and
 * icon ids. hideIcon removes the icon from layout and plays the disappear animation on it.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

import unnamed.UpdateBanner;

public class TabViewWithIcon extends RelativeLayout {
    private TextView titleText;
    private ImageView icon;
    private UpdateBanner resourceHelper;

    public TabViewWithIcon(Context context) {
        super(context);

    }

    public TabViewWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabViewWithIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void hideIcon() {
        // Checking visibility first means a repeated call neither replays the animation nor
        // touches an icon that is already hidden.
        if (icon.getVisibility() == VISIBLE) {
            icon.setVisibility(View.GONE);
            icon.startAnimation(AnimationUtils
                    .loadAnimation(getContext(), R.anim.disappear));
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.text);
        icon = (ImageView) findViewById(R.id.icon);
        this.resourceHelper = new UpdateBanner(this.getContext().getResources());
    }

    public void setText(int id) {
        titleText.setText(id);
    }

}
