/*
 * Builds image requests for a URL and attaches the processor and size options for each use: plain,
 * rotated, scaled, icon or masked icon. init must run first, because the processors are static
 * fields that stay null until then. The icon loaders set the round-corner flag on a shared
 * processor instance before attaching it, so every request holding that instance shares the latest
 * flag. decodeFileSafely retries a decode once after running out of memory.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.ImageRequest;
import com.xiaomi.gamecenter.standalone.model.ImageSpec;

/**
 * 图片加载
 * 
 */
public class ImageLoader {
	/**
	 * Package-visible so MaskBitmapProcessor can build drawables from the system resources.
	 */
	final static Resources RES = Resources.getSystem();
	private final static int sDensityDpi = RES.getDisplayMetrics().densityDpi;

	private static MaskBitmapProcessor mainProcessor;
	private static MaskBitmapProcessor maskProcessor;
	private static RotateProcessor rotateProcessor;
	private static ScaleProcessor scaleProcessor;

	/**
	 * 作为普通图片来加载
	 * 
	 * @param url
	 * @return
	 */
	public static ImageRequest loadModel(String url) {
		ImageRequest request = ImageRequest.getOrCreate(url);
		return request;
	}

	public static ImageRequest loadModelWithRound(String url, int length) {
		ImageRequest request = ImageRequest.getOrCreate(url);
		if (request != null) {
			request.setProcessor(rotateProcessor);
			if (length > 0) {
				ImageSpec spec = ImageSpec.ofLength(length, 0);
				request.setOptions(spec);
			}
		}
		return request;
	}

	public static ImageRequest loadModelWithScale(String url, int width,
			int height) {
		ImageRequest request = ImageRequest.getOrCreate(url);
		if (request != null) {
			request.setProcessor(scaleProcessor);
			if (width > 0 && height > 0) {
				ImageSpec spec = ImageSpec.ofSize(width, height, 0);
				request.setOptions(spec);
			}
		}
		return request;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		mainProcessor = new MaskBitmapProcessor(context);
		maskProcessor = new MaskBitmapProcessor(context);
		rotateProcessor = new RotateProcessor();
		scaleProcessor = new ScaleProcessor();
	}

	public static ImageRequest loadPlain(String url) {
		// Passing length 0 attaches the rotate processor without setting any size options.
		return loadModelWithRound(url, 0);
	}

	/**
	 * 加载图标
	 * 
	 * @param url
	 * @return
	 */
	public static ImageRequest loadIcon(String url) {
		ImageRequest request = ImageRequest.getOrCreate(url);
		if (request != null) {
			mainProcessor.setRoundCorners(false);
			request.setProcessor(mainProcessor);

			// The icon dimension resource sets the decode width; a zero value leaves the request's
			// options unchanged.
			int dimen = GamecenterApp.getAppContext().getResources()
					.getDimensionPixelSize(R.dimen.icon_size);
			if (dimen > 0) {
				ImageSpec spec = ImageSpec.ofWidth(dimen, 1);
				request.setOptions(spec);// 加载的图片大小是ICON_SIZE
			}
		}
		return request;
	}

	/**
	 * 加载图标（设置圆角标志）
	 * 
	 * @param url
	 * @return
	 */
	public static ImageRequest loadIconWithMask(String url) {
		ImageRequest request = ImageRequest.getOrCreate(url);
		if (request != null) {
			maskProcessor.setRoundCorners(true);
			request.setProcessor(maskProcessor);
		}
		return request;
	}

	public static Bitmap decodeFileSafely(String absPath) {
		Bitmap bitmap = null;
		// Makes at most two attempts. After an OutOfMemoryError it calls
		// ImageRequest.evictHalfMemory and requests garbage collection before retrying. If both
		// attempts fail, it returns null.
		for (int i = 0; i < 2; i++) {
			try {
				bitmap = BitmapFactory.decodeFile(absPath);
				break;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				ImageRequest.evictHalfMemory();
				System.gc();
				Runtime.getRuntime().gc();
			}
		}
		return bitmap;
	}
}
