package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.TypedValue;

import com.xiaomi.gamecenter.standalone.R;

import java.io.IOException;
import java.io.InputStream;

public class UpdateBanner {

	private Bitmap placeholder = null;

	private Bitmap background;
	private float fontSize;
	private int padding = 0;
	private Rect bounds = new Rect();

	public UpdateBanner(Resources resources) {
		resources.getDisplayMetrics();
		fontSize = resources.getDimensionPixelSize(R.dimen.new_update_font_size);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = true;
		background = decodeRawResource(resources, R.drawable.new_update_bg,
				bounds, options);
	}

	/**
	 * Return a bitmap representation of the resource pointed to by the given
	 * ID.
	 * 
	 * @param resources
	 *            The resources to read from.
	 * @param resid
	 *            The resource ID to retrieve.
	 * @param padding
	 *            Receives the padding of the decoded image.
	 * @param options
	 *            The decoding options.
	 * @return The loaded Bitmap, or null if decoding failed.
	 */
	public static Bitmap decodeRawResource(Resources resources, int resid,
			Rect padding, BitmapFactory.Options options) {
		Bitmap bm = null;

		InputStream stream = null;
		try {
			TypedValue value = new TypedValue();
			stream = resources.openRawResource(resid, value);
			bm = BitmapFactory.decodeResourceStream(resources, value, stream,
					padding, options);
		} catch (Exception e) {
			/*
			 * do nothing. If the exception happened on open, bm will be null.
			 */
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					// Do nothing.
				}
			}
		}
		return bm;
	}
}
