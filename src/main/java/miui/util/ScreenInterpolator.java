/*
 * Snap interpolator whose curve depends on ratio: a non-negative ratio gives an overshoot curve, a
 * negative one plain deceleration; update derives ratio from velocity and offset.
 */
package miui.util;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

class ScreenInterpolator implements Interpolator {

	final ScreenView screen;
	float ratio;
	private DecelerateInterpolator decelerator = new DecelerateInterpolator(1.7F);

	public ScreenInterpolator(ScreenView screen) {
		this.screen = screen;
		this.ratio = screen.overshootTension;
	}

	/**
	 * With ratio 0 the curve is (t−1)³+1, an ease-out with no overshoot; t=0.5 gives 0.875.
	 */
	public void reset() {
		this.ratio = 0.0F;
	}

	public void update(int velocity, int offset) {
		this.ratio = (velocity > 0 ? this.screen.overshootTension / velocity : this.screen.overshootTension);

		if (this.ratio > 0.0F) {
			// Computes (offset − min)/(max − min) × (ratio − 1) + 1 from the overshoot bounds; at
			// or below minOvershootOffset ratio becomes −1, selecting deceleration.
			this.ratio = (offset > this.screen.minOvershootOffset ? (offset - this.screen.minOvershootOffset) / (this.screen.maxOvershootOffset - this.screen.minOvershootOffset) * (this.ratio - 1.0F) + 1.0F : -1.0F);
		}
	}

	@Override
	public float getInterpolation(float offset) {
		// Overshoot curve with the current tension, or plain deceleration when the tension is negative
		return this.ratio < 0.0F ? this.decelerator.getInterpolation(offset) : (offset -= 1.0F) * offset * (offset * (this.ratio + 1.0F) + this.ratio) + 1.0F;
	}
}
