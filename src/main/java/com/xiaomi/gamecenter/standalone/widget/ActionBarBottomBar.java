/*
 * Bottom bar inflated from a layout with an icon, a title and a touch area whose clicks go to a
 * PadActivityClickListener.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

public class ActionBarBottomBar extends LinearLayout {
	
	private ImageView icon = null;
	private TextView titleView = null;

    public ActionBarBottomBar(Context context) {
        super(context);
        initViews (null);
    }
    
    public ActionBarBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews (attrs);
    }
    
    public ActionBarBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews (attrs);
    }
	
	public void initViews(AttributeSet attrs) {
		// Inflates with this view as parent, so the layout's views become children of the bar.
		inflate(getContext(), R.layout.action_bar_bottom_layout, this);
		icon = (ImageView) findViewById(R.id.imageview);
		titleView = (TextView) findViewById(R.id.textview);
		LinearLayout touchArea = (LinearLayout) findViewById (R.id.touch_area);
		// touchListener is a field initializer, so it is already set when the constructors call
		// initViews.
		touchArea.setOnClickListener(touchListener);
	}

	private View.OnClickListener touchListener = new PadActivityClickListener(
			this);

	/**
	 * A null drawable keeps the current icon.
	 */
	public void setEditDrawable(Drawable drawable) {

		if (drawable != null) {
			icon.setImageDrawable(drawable);
		}
	}

	public void setTitle(String textRes) {
		// Skipped if the layout had no title view.
		if (titleView != null) {
			titleView.setText(textRes);
		}
	}
}
