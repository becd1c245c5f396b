/*
 * Gives text sizes that grow with screen width. adapt reads a dimension resource in pixels, turns
 * it back into sp, and multiplies it by the screen's width in dp over the 360 dp reference (720
 * pixels at density 2).
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import com.xiaomi.gamecenter.standalone.widget.QTextView;

/**
 * Text sizes adapted to the screen, against a 720-pixel-wide xhdpi reference device.
 */
public final class DimenAdapter {
	private static final float REF_DENSITY = 2.0f;
	private static final int REF_WIDTH = 720;

	public static float getRefDensity() {
		return REF_DENSITY;
	}

	public static int getRefWidth() {
		return REF_WIDTH;
	}

	/**
	 * The dimension resource in sp, scaled by how much wider the screen is in dp than the reference.
	 */
	public static float adapt(Context context, int resId) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Dividing by scaledDensity undoes the font scale that getDimension applied to an sp
		// resource, so the value starts from the resource's sp.
		float sp = context.getResources().getDimension(resId) / dm.scaledDensity;
		// Example: a 16 sp resource on a 1440-pixel screen at density 3 is 480 dp wide, giving 16
		// × 480 / 360 ≈ 21.3; a 360 dp wide screen keeps 16.
		return sp * (dm.widthPixels / dm.density) / (REF_WIDTH / REF_DENSITY);
	}

	public static QTextView createTextView(Context context) {
		return new QTextView(context);
	}
}
