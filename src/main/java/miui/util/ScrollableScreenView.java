/*
 * ScreenView that, inside a ScrollView, scrolls that ancestor after each snapToScreen so this view
 * comes into sight. onAttachedToWindow finds the nearest ScrollView ancestor and sets the snap
 * duration to 100.
 */
package miui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

public class ScrollableScreenView extends ScreenView {
	ScrollView scrollParent;

	public ScrollableScreenView(Context context) {
		super(context);
	}

	public ScrollableScreenView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public ScrollableScreenView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	private void scrollToVisible() {
		if (scrollParent != null) {
			// Offset of this view inside the scroll view's content
			int top = getTop();
			ViewParent parent = getParent();
			// A non-ViewGroup in the chain leaves parent null, so no scroll starts.
			while (parent != null && parent != scrollParent) {
				if (parent instanceof ViewGroup) {
					top += ((ViewGroup) parent).getTop();
					parent = parent.getParent();
				} else {
					parent = null;
				}
			}
			int bottom = top + getHeight();
			int scrollTop = scrollParent.getScrollY();
			int scrollBottom = scrollParent.getHeight() + scrollParent.getScrollY();

			if (parent == scrollParent) {
				int target = -1;
				// View shorter than the viewport: reveal its hidden edge; scrollY 0, viewport 500,
				// top 450, height 200 give bottom 650 and target 150.
				if (scrollParent.getHeight() > getHeight()) {
					if (scrollTop > top) {
						target = top;
					} else if (scrollBottom < bottom) {
						target = scrollTop + bottom - scrollBottom;
					}
				} else if (scrollBottom > bottom) {
					target = scrollTop - (scrollBottom - bottom);
				} else if (scrollTop < top) {
					target = top;
				}

				// −1 means no move is needed; negative targets are not animated.
				if (target >= 0) {
					scrollParent.startAnimation(new ScrollAnimation(this, scrollParent.getScrollY(), target));
				}
			}
		}
	}

	@Override
	protected void snapToScreen(int from, int to, boolean animation) {
		super.snapToScreen(from, to, animation);
		scrollToVisible();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ViewParent parent = getParent();
		while (parent != null) {
			if ((parent instanceof ScrollView)) {
				this.scrollParent = ((ScrollView) parent);
				setScreenSnapDuration(100);
				break;
			}
			parent = parent.getParent();
		}
	}
}
