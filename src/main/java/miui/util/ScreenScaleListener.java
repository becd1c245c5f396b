/*
 * Turns scale gestures into ScreenView pinch calls; a scale begins only while touchState is 0.
 */
package miui.util;

import android.view.ScaleGestureDetector;

class ScreenScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScreenView screen;

	ScreenScaleListener(ScreenView screen) {
		this.screen = screen;
	}

	@Override
	public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
		boolean ret = false;

		float scale = scaleGestureDetector.getScaleFactor();

		if (this.screen.touchState == 0) {
			// Over 200 ms, or a factor outside 0.95 to 1/0.95, moves the screen to touch state 4.
			if ((scaleGestureDetector.getTimeDelta() > 200.0F) || (scale < 0.95F) || (scale > 1.0526316F)) {
				this.screen.setTouchState(null, 4);
			}

		}

		// Returning true makes the detector restart its factor; smaller changes keep accumulating.
		if (scale < 0.9F) {
			this.screen.onPinchIn(scaleGestureDetector);
			ret = true;
		} else if (scale > 1.2F) {
			this.screen.onPinchOut(scaleGestureDetector);
			ret = true;
		}

		return ret;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
		return this.screen.touchState == 0;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
		this.screen.finishCurrentGesture();
	}
}
