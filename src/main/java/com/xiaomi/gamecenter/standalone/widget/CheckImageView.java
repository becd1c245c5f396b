/*
 * Check-box style image for a welcome grid item that swaps between on and off drawables to follow
 * the view's selected state; it starts with the off image.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.widget.ImageView;

import com.xiaomi.gamecenter.standalone.R;

class CheckImageView extends ImageView {
	final WelcomeGridItem item;

	public CheckImageView(WelcomeGridItem _item, Context context) {
		super(context);
		this.item = _item;
		setImageResource(R.drawable.welcome_check_off);
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if(selected){
			setImageResource(R.drawable.welcome_check_on);
		}else{
			setImageResource(R.drawable.welcome_check_off);
		}
	}
}
