/*
 * Builds a bottom-aligned popup that shows a "+N" integral gain and runs its lifetime. The
 * constructor sets up the animations, builds nested layouts around a text view and, after one
 * second, sends IntegralHandler message 1. That message starts a 2 s slide-up-and-fade on the
 * inner container and schedules a dismiss five seconds out. When the animation ends,
 * onAnimationEnd replaces that pending dismiss with one due in 500 ms, which reaches the
 * IntegralListener set through setAnimationListner.
 */
package com.xiaomi.gamecenter.standalone.ui.account.integral;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.widget.QTextView;

public class IntegralView extends LinearLayout implements
		Animation.AnimationListener {
	private LinearLayout container;
	private AnimationSet animationSet = null;
	private AlphaAnimation fadeOut = null;
	private QTextView textView;
	/**
	 * Created as a field initializer, so it exists before initViews posts the first message.
	 */
	private Handler handler = new IntegralHandler(this);
	/**
	 * Package-visible so IntegralHandler can read it; while it is null, dismiss messages do
	 * nothing.
	 */
	IntegralListener listener;

	public IntegralView(Context context) {
		super(context);
		initAnimations();
		initViews();
	}

	private void initAnimations() {
		// Fades from opaque to transparent, and setFillAfter keeps the view invisible afterwards
		// instead of letting it snap back.
		fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(500);
		fadeOut.setRepeatCount(0);
		fadeOut.setFillAfter(true);
		fadeOut.setInterpolator(new LinearInterpolator());
		fadeOut.setAnimationListener(this);
		// Y moves from 0 to -1.0 of the container's own height, so the container rises by exactly
		// its height while X stays put.
		TranslateAnimation translateAnimtion = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		translateAnimtion.setRepeatCount(0);
		translateAnimtion.setFillAfter(true);

		// Passing true makes both children share the set's linear interpolator. The set's 2000 ms
		// duration is pushed down to both children, so the fade's own 500 ms does not apply.
		animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);
		animationSet.setDuration(2000);
		animationSet.addAnimation(translateAnimtion);
		animationSet.addAnimation(fadeOut);
		// Both the set and the fade report to this view, so onAnimationEnd may be called more than
		// once.
		animationSet.setAnimationListener(this);
		animationSet.setInterpolator(new LinearInterpolator());
		animationSet.setRepeatCount(0);
	}

	private void initViews() {
		setOrientation(VERTICAL);
		setGravity(Gravity.BOTTOM);

		LayoutParams lp;
		LinearLayout popup = new LinearLayout(getContext());
		popup.setOrientation(VERTICAL);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popup.setGravity(Gravity.BOTTOM);
		// The 100 px bottom margin lifts the popup above the bottom edge of this view.
		lp.bottomMargin = 100;
		addView(popup, lp);

		container = new LinearLayout(getContext());
		container.setOrientation(VERTICAL);
		container.setBackgroundResource(R.drawable.integral_popup_bg);
		container.setGravity(Gravity.CENTER_VERTICAL);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		popup.addView(container, lp);

		// Horizontal row that holds the text, centred inside the background container.
		LinearLayout linearVertical = new LinearLayout(getContext());
		linearVertical.setOrientation(HORIZONTAL);

		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		container.addView(linearVertical, lp);

		textView = new QTextView(getContext());
		textView.setGravity(Gravity.CENTER);
		textView.setShadowLayer(0.5f, 0.5f, 0.5f, 0xaa495e43);
		textView.setTextColor(Color.WHITE);
		textView.setAdaptationTextSizeBySP(15.0f);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearVertical.addView(textView, lp2);

		// The whole timeline starts when the view is constructed, not when it is attached: message
		// 1 arrives 1000 ms later.
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	final void startAnimation() {
		// The animation is bound to the container rather than to this view, so only the background
		// box slides and fades.
		container.setAnimation(animationSet);
		animationSet.start();
		container.invalidate();
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Clearing any queued dismiss first leaves exactly one pending. For example: created at 0
		// s, animated from 1 s to 3 s, the dismiss due at 6 s is dropped and a new one fires at
		// 3.5 s.
		handler.removeMessages(2);
		handler.sendEmptyMessageDelayed(2, 500);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		// do nothing
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		// do nothing
	}

	public void setAnimationListner(IntegralListener listener) {
		this.listener = listener;
	}

	public void setIntegral(int integral) {
		// The sign is dropped, so both -20 and 20 display as "+20".
		int v = Math.abs(integral);
		String str = getResources().getString(R.string.integra_text);
		// The number is bold and enlarged twice, with the localized label on the line below it.
		textView.setText(Html.fromHtml("<font><b><big><big>+" + v
				+ "</big></big></b><br>" + str + "</font>"));
	}
}
