/*
 * Makes the image views for the detail view's screenshot switchers. These are centered,
 * wrap-content images whose height is capped at the view's maximum screenshot height.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

class ScreenShotViewFactory implements ViewSwitcher.ViewFactory {
	final GameDetailView view;

	ScreenShotViewFactory(GameDetailView gamedetailview) {
		this.view = gamedetailview;
	}

	@Override
	public View makeView() {
		ImageView shot = new ImageView(view.getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		shot.setLayoutParams(params);
		// The cap is read when each view is made, so it is the resource value set in the view's
		// constructor.
		shot.setMaxHeight(view.maxScreenShotHeight);
		// With bounds adjustment on, a shot shrunk by the height cap also shrinks in width, so its
		// aspect ratio is kept.
		shot.setAdjustViewBounds(true);
		return shot;
	}

}
