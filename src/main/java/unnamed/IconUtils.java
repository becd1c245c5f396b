/*
 * Renders a drawable into a square icon bitmap sized from the screen density, multiplies its alpha
 * by a mask image and draws a gray rounded outline over it. toRoundedDrawable drives the chain:
 * computeScale picks a fill scale, drawToBitmap draws onto the shared canvas, applyEffects
 * transforms, masks and outlines the pixels, and toDrawable wraps the result. The transform
 * parameters and matrix are built on the first applyEffects call and reused after that. Decoded
 * mask bitmaps are kept in a soft-reference cache keyed by resource id. applyEffects also rewrites
 * the public offsets and the corner radius as a side effect.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;

import com.xiaomi.gamecenter.standalone.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class IconUtils {
	private static final Resources RES = Resources.getSystem();

	private static final int sDensityDpi = RES.getDisplayMetrics().densityDpi;
	private static final Canvas CANVAS = new Canvas();
	/**
	 * Built on the first applyEffects call; the matrix is sized from that first bitmap and reused
	 * for every later one.
	 */
	private static TransformParams TRANSFORM = null;
	private static Matrix MATRIX = null;
	private static boolean HAVE_TRANSFORM = false;
	/**
	 * Both dimensions use the same formula, so icons are square. They depend on sDensityDpi, which
	 * is declared above and is therefore initialized first.
	 */
	public static final int ICON_WIDTH = computeIconSize();
	public static final int ICON_HEIGHT = computeIconSize();
	/**
	 * This is the default radius; computeCornerSize changes it to 20 at 320 dpi and to 30 at 480
	 * dpi.
	 */
	private static float sCornerRadius = 15;
	public static float sOffsetX;

	public static float sOffsetY;

	static {
		CANVAS.setDrawFilter(new PaintFlagsDrawFilter(4, 2));
	}

	/**
	 * With fill set, the larger ratio is used so the drawable covers the whole icon and overflow
	 * is cropped. Otherwise the smaller ratio times 0.8 fits the drawable with a margin. Example
	 * with a 90 px icon and a 60x120 source: the ratios are 1.5 and 0.75, so the fill scale is
	 * 1.5. PaintDrawables, and drawables whose intrinsic width is not positive, keep scale 1.
	 */
	private static float computeScale(Drawable d, boolean fill) {
		float scale = 1F;
		if (!(d instanceof PaintDrawable)) {
			int width = d.getIntrinsicWidth();
			int height = d.getIntrinsicHeight();
			if (width > 0 && width > 0) {
				float widthScale = 1.0F * ICON_WIDTH / width;
				float heightScale = 1.0F * ICON_HEIGHT / height;
				if (fill) {
					scale = Math.max(widthScale, heightScale);
				} else {
					scale = Math.min(widthScale, heightScale) * 0.8F;
				}
			}
		}
		return scale;
	}

	private static int computeIconSize() {
		// Scales a 90 px base from 240 dpi, treating 320 dpi as 360, then rounds odd results up to
		// even. At 480 dpi this gives 180; at 320 dpi it gives 135, which becomes 136.
		int iconSize = 90 * ((320 != sDensityDpi) ? sDensityDpi : 360) / 240;
		return iconSize + iconSize % 2;
	}

	private static HashMap BITMAP_CACHE = new HashMap();

	/**
	 * Decodes the resource and caches it again when there is no entry or the soft reference has
	 * been cleared.
	 */
	private static Bitmap loadCachedBitmap(Context context, int first) {
		SoftReference ref = (SoftReference) BITMAP_CACHE.get(first);
		Bitmap bitmap2 = null;
		if (ref != null) {
			bitmap2 = (Bitmap) ref.get();
		} else {
			bitmap2 = null;
		}
		if (bitmap2 == null) {
			bitmap2 = BitmapFactory
					.decodeResource(context.getResources(), first);
			BITMAP_CACHE.put(first, new SoftReference(bitmap2));
		}
		return bitmap2;
	}

	private static Bitmap applyEffects(Context context, Bitmap bitmap) {
		// The first caller's bitmap size fixes the matrix pivot for all later calls.
		if (TRANSFORM == null) {
			TRANSFORM = createTransform();
			MATRIX = createTransformMatrix(bitmap.getWidth(),
					bitmap.getHeight());
		}
		Bitmap bitmap2 = bitmap;
		if (HAVE_TRANSFORM)
			bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), MATRIX, true);
		int width = bitmap2.getWidth();
		int height = bitmap2.getHeight();
		// Pixels are copied out and the source recycled. When no transform ran, the source is the
		// caller's bitmap itself, so the input must not be used afterwards.
		int bi1d[] = new int[width * height];
		bitmap2.getPixels(bi1d, 0, width, 0, 0, width, height);
		bitmap2.recycle();
		applyMask(context, width, height, bi1d);

		// The masked pixels are centered on a fresh icon-sized bitmap and shifted by the
		// transform's translation.
		Bitmap bitmap1 = Bitmap.createBitmap(ICON_WIDTH, ICON_HEIGHT, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap1);
		canvas.drawBitmap(bi1d, 0, width,
				TRANSFORM.translateX + (ICON_WIDTH - width) / 2,
				TRANSFORM.translateY + (ICON_HEIGHT - height) / 2, width,
				height, true, null);

		// computeCornerSize also sets sCornerRadius, so it must run before the outline is drawn.
		sOffsetX = computeCornerSize();
		sOffsetY = computeCornerSize();

		// 边框
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		RectF rectf = new RectF(sOffsetX, sOffsetY, width - sOffsetX, height
				- sOffsetY);
		canvas.drawRoundRect(rectf, sCornerRadius, sCornerRadius, paint);
		return bitmap1;
	}

	static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		Bitmap bitmap2 = null;
		if (bitmap != null) {
			// The same instance comes back when it already has the target size, and a null input
			// yields null.
			if (bitmap.getWidth() == width && bitmap.getHeight() == height)
				return bitmap;
			bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, true);
			bitmap2.setDensity(sDensityDpi);
		}
		return bitmap2;
	}

	private static Bitmap drawToBitmap(Drawable d, float scale) {
		Bitmap bitmap = null;
		// The shared canvas is locked because each call switches its target bitmap and its saved
		// state.
		synchronized (CANVAS) {

			int width = ICON_WIDTH;
			int height = ICON_HEIGHT;
			if (d instanceof PaintDrawable) {
				PaintDrawable painter = (PaintDrawable) d;
				painter.setIntrinsicWidth(width);
				painter.setIntrinsicHeight(height);
			} else if (d instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
				if (bitmapDrawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE)
					bitmapDrawable.setTargetDensity(RES.getDisplayMetrics());
			}

			int sourceWidth = d.getIntrinsicWidth();
			int sourceHeight = d.getIntrinsicHeight();

			bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
			Canvas canvas = CANVAS;
			canvas.setBitmap(bitmap);
			canvas.save();
			// Centers the scaled source in the icon. With a 90 px icon, a 60 px wide source at
			// scale 2 spans 120 px, so dx is -15 and the overflow is cropped equally on both
			// sides.
			float dx = (width - sourceWidth * scale) / 2.0f;
			float dy = (height - sourceHeight * scale) / 2.0f;
			canvas.translate(dx, dy);
			canvas.scale(scale, scale);

			d.setBounds(0, 0, sourceWidth, sourceHeight);
			d.draw(canvas);
			canvas.restore();

		}
		return bitmap;
	}

	private static Matrix createTransformMatrix(int width, int height) {
		Matrix matrix = new Matrix();
		matrix.reset();
		Camera camera = new Camera();
		camera.rotateX(TRANSFORM.rotateX);
		camera.rotateY(TRANSFORM.rotateY);
		camera.rotateZ(TRANSFORM.rotateZ);
		camera.getMatrix(matrix);
		// The pre-translate moves the center, offset by the pivot, to the origin so the camera
		// rotation turns about it; the post-translate moves it back before scale and skew are
		// applied.
		matrix.preTranslate((-width / 2f) - TRANSFORM.pivotX, (-height / 2f)
				- TRANSFORM.pivotY);
		matrix.postTranslate((width / 2f) + TRANSFORM.pivotX, (height / 2f)
				+ TRANSFORM.pivotY);
		matrix.postScale(TRANSFORM.scaleX, TRANSFORM.scaleY);
		matrix.postSkew(TRANSFORM.skewX, TRANSFORM.skewY);
		return matrix;
	}

	public static BitmapDrawable toRoundedDrawable(Context context,
			Drawable drawable, boolean mask) {
		float scale = computeScale(drawable, true);
		Bitmap bitmap1 = drawToBitmap(drawable, scale);
		Bitmap mybitmap = applyEffects(context, bitmap1);
		return toDrawable(mybitmap);
	}

	private static BitmapDrawable toDrawable(Bitmap bitmap) {
		BitmapDrawable bitmapDrawable = null;
		if (bitmap != null) {
			bitmap = scaleToIcon(bitmap);
			bitmapDrawable = new BitmapDrawable(RES, bitmap);
		}
		return bitmapDrawable;
	}

	private static void applyMask(Context context, int width, int height,
			int array[]) {
		// The mask is used only when it is at least as large as the icon. Its centered region is
		// read with stride width, so each index matches the same icon pixel.
		Bitmap b = loadCachedBitmap(context, R.drawable.icon_mask);
		if (b != null) {
			int bwidth = b.getWidth();
			int bheight = b.getHeight();
			if (bwidth >= width && bheight >= height) {
				int bitmap_array[] = new int[bwidth * bheight];
				b.getPixels(bitmap_array, 0, width, (bwidth - width) / 2,
						(bheight - height) / 2, width, height);
				// Keeps RGB and sets alpha to alpha times mask alpha over 255; an opaque pixel
				// under a mask alpha of 128 gets 255*128/255 = 128.
				for (int l = width * height - 1; l >= 0; l--) {
					int mask = bitmap_array[l];
					int alpha = array[l] >>> 24;
					array[l] = array[l]
							& (0xFFFFFF + (alpha * (mask >>> 24) / 255 << 24));
				}
			}
		}
	}

	/**
	 * Returns an even inset. At 480 dpi it is 3*480/240 = 6. At 320 dpi it is 5*360/240 = 7,
	 * rounded to 8. Other densities use 4*dpi/240, which is 4 at 240 dpi.
	 */
	private static int computeCornerSize() {
		int i = 4;
		int k = sDensityDpi;
		if (320 == sDensityDpi) {
			i = 5;
			k = 360;
			sCornerRadius = 20;
		}

		if (480 == sDensityDpi) {
			i = 3;
			k = sDensityDpi;
			sCornerRadius = 30;
		}
		int j = i * k / 240;
		return j + j % 2;
	}

	private static Bitmap scaleToIcon(Bitmap bitmap) {
		return scaleBitmap(bitmap, ICON_WIDTH, ICON_HEIGHT);
	}

	private static TransformParams createTransform() {
		// After reset the parameters describe an identity transform: unit scale, with zero
		// translation, skew, rotation and pivot.
		TransformParams params = new TransformParams();
		params.reset();
		return params;
	}
}
