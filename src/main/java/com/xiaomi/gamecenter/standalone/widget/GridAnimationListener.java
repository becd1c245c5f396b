/*
 * Listens to the grid's scroll bar panel animation and hides the panel once the animation ends;
 * start and repeat events are ignored.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * 
 * 自定义表格动画监听器。
 * 
 *
 */
class GridAnimationListener implements Animation.AnimationListener {
	final ExtendedGridView grid;
	
	GridAnimationListener(ExtendedGridView grid) {
		this.grid = grid;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The panel may be null, so it is checked before it is hidden.
		if (grid.scrollBarPanel != null) {
			grid.scrollBarPanel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
