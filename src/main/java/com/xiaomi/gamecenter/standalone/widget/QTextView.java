/*
 * A TextView with helpers that set the text size in sp, either directly or from the value
 * DimenAdapter.adapt returns for a resource id.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.DimenAdapter;

public class QTextView extends TextView {

	public QTextView(Context context) {
		super(context);
		initView(context);
	}

	public QTextView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		initView(context);
	}

	public QTextView(Context context, AttributeSet attrSet, int defStyle) {
		super(context, attrSet, defStyle);
		initView(context);
	}

	private void initView(Context context) {
	}

	/**
	 * @param textsize 资源ID
	 */
	public void setAdaptationTextSizeByRid(int textsize) {
		// The adapted value is applied in sp units, whatever unit the resource itself declares.
		setTextSize(TypedValue.COMPLEX_UNIT_SP, DimenAdapter.adapt(getContext(), textsize));

	}

	/**
	 * 以sp为单位设定字体大小
	 * @param textsize 字体大小，单位 sp
	 */
	public void setAdaptationTextSizeBySP(float textsize) {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);

	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		super.setBackgroundDrawable(drawable);
	}

}
