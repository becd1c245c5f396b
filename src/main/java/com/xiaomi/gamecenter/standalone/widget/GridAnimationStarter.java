/*
 * Runnable that plays the grid's out animation on its scroll bar panel when it runs.
 */
package com.xiaomi.gamecenter.standalone.widget;

/**
 * 
 * 表格动画开始器。
 * 
 *
 */
class GridAnimationStarter implements Runnable {
	final ExtendedGridView grid;
	
	GridAnimationStarter(ExtendedGridView grid) {
		this.grid = grid;
	}
	
	@Override
	public void run() {
		// Skips the animation when none is set; the panel itself is not checked.
		if (grid.outAnimation != null) { 
			grid.scrollBarPanel.startAnimation(grid.outAnimation);
		}
	}

}
