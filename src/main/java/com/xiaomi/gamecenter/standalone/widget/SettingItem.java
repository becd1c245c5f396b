/*
 * Wraps an inflated settings row holding a primary text, a secondary text and an indicator view,
 * with setters that write straight to those inflated views.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

public class SettingItem  extends RelativeLayout{
	
	private TextView primaryTextView = null;
	private TextView secondaryTextView = null;
	private View indicatorView = null;

	public SettingItem(Context context) {
		super(context);
		initView(null);
	}

	public SettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}
	public SettingItem(Context context, AttributeSet attrs, int style ) {
		super(context, attrs,style);
		initView(attrs);
	}
	/**
	 * Every constructor calls this, so the three view references are set before any setter can
	 * run.
	 */
	private void initView(AttributeSet attrs){
			inflate(getContext(), R.layout.setting_item_layout, this);
			
			primaryTextView = (TextView) findViewById(R.id.primary_textview);
			secondaryTextView = (TextView) findViewById(R.id.second_textview);
			indicatorView =  findViewById(R.id.indicator_view);
	}
	
	public void setPrimaryText(int resId){
		primaryTextView.setText(resId);
	}
	public void setPrimaryText(String text){
		primaryTextView.setText(text);
	}
	public void setSecondaryText(int resId){
		secondaryTextView.setText(resId);
	}
	public void setSecondaryText(Spanned spanned){
		secondaryTextView.setText(spanned);
	}
	public void setSecondaryText(String text){
		secondaryTextView.setText(text);
	}
	/**
	 * GONE drops the indicator from layout so the row reflows without its space, while VISIBLE
	 * shows it again in place.
	 */
	public void setShowIndicatorView(boolean show){
		if(show){
			indicatorView.setVisibility(View.VISIBLE);
		}else{
			indicatorView.setVisibility(View.GONE);
		}
	}

}
