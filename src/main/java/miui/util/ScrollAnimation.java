/*
 * Animation that scrolls a ScrollableScreenView's ScrollView vertically over 500 ms, keeping its X
 * scroll.
 */
package miui.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ScrollAnimation extends Animation {
	final ScrollableScreenView scrollable;
	private int startOffset = 0;
	private int endOffset = 0;

	public ScrollAnimation(ScrollableScreenView scrollable, int from, int to) {
		this.scrollable = scrollable;
		this.startOffset = from;
		this.endOffset = to;
		setDuration(500L);
	}

	@Override
	protected void applyTransformation(float percent, Transformation transformation) {
		// Linear in the interpolated time: from 100 to 300 at 0.25 gives offset 50 and scrollY
		// 150.
		int offset = (int)((this.endOffset - this.startOffset) * percent);
		this.scrollable.scrollParent.scrollTo(this.scrollable.scrollParent.getScrollX(), this.startOffset + offset);
	}
}
