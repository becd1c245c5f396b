/*
 * Inflates a login prompt into this layout, sending taps anywhere on it to LoginRetryListener and
 * taps on its close view to DiscardLoginListener.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;

public class RequestLoginLayout extends LinearLayout {

	public RequestLoginLayout(Context context) {
		super(context);
		initView();
	}

	public RequestLoginLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView(){
		inflate(getContext(), R.layout.request_login_layout, this);
		this.setOnClickListener(layoutClickListener);
		findViewById(R.id.close_view).setOnClickListener(closeClickListener);
	}
	
	/**
	 * Field initializers run before the constructor body, so both listeners exist when initView
	 * attaches them.
	 */
	private View.OnClickListener layoutClickListener = new LoginRetryListener(this);
	private View.OnClickListener closeClickListener = new DiscardLoginListener(this);
	
}
