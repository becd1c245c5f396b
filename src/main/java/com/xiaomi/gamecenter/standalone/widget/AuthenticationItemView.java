/*
 * A horizontal row with one icon and one label describing a single trait of a game.
 * bindAuthentication fills the row by picking a string from a resource array and an icon, both
 * chosen by a 1-based code.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

class AuthenticationItemView extends LinearLayout {
	final AuthenticationView owner;
	ImageView icon;
	TextView text;

	public AuthenticationItemView(AuthenticationView owner, Context context) {
		super(context);
		this.owner = owner;
		setOrientation(LinearLayout.HORIZONTAL);
		initViews();
	}

	public AuthenticationItemView(AuthenticationView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
		setOrientation(LinearLayout.HORIZONTAL);
		initViews();
	}

	/**
	 * Inflates the row layout as the row's child and caches its icon and text views, which
	 * bindAuthentication needs to be set first.
	 */
	private void initViews() {
		addView(inflate(getContext(), R.layout.authentication_item, null));
		icon = (ImageView) findViewById(R.id.authentication_icon);
		text = (TextView) findViewById(R.id.authentication_text);
	}
	
	/**
	 * type picks the resource array (0 to 4) and desc holds a 1-based index into it as decimal
	 * text. An empty desc or the text "null" leaves the row untouched; other non-numeric text
	 * makes parseInt throw NumberFormatException. A code outside 1..array length, or an unknown
	 * type, also changes nothing. Example: type 0 with desc "2" gives index 1, the
	 * authentication_google icon and the second game_cer string.
	 */
	public void bindAuthentication(int type, String desc) {
		if (TextUtils.isEmpty(desc) || "null".equals(desc)) {
		} else {
			int des = Integer.parseInt(desc);
			switch (type) {
			case 0:
				String[] game_cer = getResources().getStringArray(R.array.game_cer);
				int[] icon_drawable_cer = new int[2];
				icon_drawable_cer[0] = R.drawable.authentication_mi;
				icon_drawable_cer[1] = R.drawable.authentication_google;
				if ((des<=game_cer.length) && (des>0)) {
					icon.setImageResource(icon_drawable_cer[des - 1]);
					text.setText(game_cer[des - 1]);
				}
				break;
			case 1:
				String[] game_fee = getResources().getStringArray(R.array.game_fee);
				int[] icon_drawable_fee = new int[3];
				icon_drawable_fee[0] = R.drawable.authentication_oranged_warnning;
				icon_drawable_fee[1] = R.drawable.authentication_green_warnning;
				icon_drawable_fee[2] = R.drawable.authentication_duigou;
				if ((des<=game_fee.length) && (des>0)) {
					icon.setImageResource(icon_drawable_fee[des - 1]);
					text.setText(game_fee[des - 1]);
					// Only the fee row recolours its text; the other types keep the layout's
					// colour.
					text.setTextColor(getResources().getColor(R.color.gametag_color_15));
				}
				break;
			case 2:
				String[] game_ad = getResources().getStringArray(R.array.game_ad);
				int[] icon_drawable_ad = new int[2];
				icon_drawable_ad[0] = R.drawable.authentication_oranged_warnning;
				icon_drawable_ad[1] = R.drawable.authentication_duigou;
				if ((des<=game_ad.length) && (des>0)) {
					icon.setImageResource(icon_drawable_ad[des - 1]);
					text.setText(game_ad[des - 1]);
				}
				break;
			case 3:
				String[] game_privacy = getResources().getStringArray(R.array.game_privacy);
				if ((des<=game_privacy.length) && (des>0)) {
					icon.setImageResource(R.drawable.authentication_green_warnning);
					text.setText(game_privacy[des - 1]);
				}
				break;
			case 4:
				String[] game_packet = getResources().getStringArray(R.array.game_packet);
				if ((des<=game_packet.length) && (des>0)) {
					icon.setImageResource(R.drawable.authentication_green_warnning);
					text.setText(game_packet[des - 1]);
				}
				break;
			}
		}
	}
}
