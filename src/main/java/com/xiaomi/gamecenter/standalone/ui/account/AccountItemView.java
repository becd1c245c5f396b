/*
 * Builds one horizontal row with a weighted left group, which holds a fixed "账户:" label followed
 * by the account name, and an arrow at the right. A width of 0 with weight 1 makes the group take
 * all the width the arrow leaves over. setAccoutName is the only way to change the row after
 * construction.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.DisplayConfig;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.widget.QTextView;

import unnamed.DimenAdapter;

public class AccountItemView extends LinearLayout {

	private QTextView accountView;

	public AccountItemView(Context context) {
		super(context);
		this.accountView = null;

		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);

		float density = DisplayConfig.getInstance().getDensity();

		LinearLayout layoutlinear = new LinearLayout(context);
		layoutlinear.setOrientation(LinearLayout.HORIZONTAL);
		// Lets the group show the parent's pressed or selected state; the account text below opts
		// in the same way.
		layoutlinear.setDuplicateParentStateEnabled(true);
		LayoutParams llp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		llp.leftMargin = DisplayConfig.getInstance().getMainGridPadding();
		llp.gravity = Gravity.CENTER_VERTICAL;
		addView(layoutlinear, llp);

		QTextView back = DimenAdapter.createTextView(context);
		back.setText("账户:");
		back.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Medium);
		back.setAdaptationTextSizeBySP(16.0f);
		back.setTextColor(getResources().getColor(R.color.spinner_head_item));
		LayoutParams paramback = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramback.leftMargin = DisplayConfig.getInstance()
				.getMainGridPadding();
		paramback.gravity = Gravity.CENTER_VERTICAL;
		layoutlinear.addView(back, paramback);

		accountView = DimenAdapter.createTextView(context);
		accountView.setDuplicateParentStateEnabled(true);
		accountView.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Medium);
		accountView.setAdaptationTextSizeBySP(16.0f);
		accountView.setTextColor(getResources().getColor(
				R.color.spinner_head_item));
		LayoutParams paramtext = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The density truncated to an int is used as a pixel gap, so density 2.0 gives 2 px and
		// 1.5 gives 1 px.
		paramtext.leftMargin = (int) density;
		paramtext.gravity = Gravity.CENTER_VERTICAL;
		layoutlinear.addView(accountView, paramtext);

		ImageView arrowImage = new ImageView(context);
		arrowImage.setBackgroundResource(R.drawable.arrow);
		LayoutParams paramarrow = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramarrow.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		// The arrow is not weighted, so it keeps its own width and is inset by twice the main grid
		// padding from the right edge.
		paramarrow.rightMargin = DisplayConfig.getInstance()
				.getMainGridPadding() * 2;
		addView(arrowImage, paramarrow);
	}
	
	public void setAccoutName(String accountName){
		// A null or empty name is ignored, so the row keeps the text it showed before.
		if(!TextUtils.isEmpty(accountName)){
			accountView.setText(accountName);
		}
	}
}
