/*
 * Resizes each bitmap to 10x10 through IconUtils.scaleBitmap; a bitmap already that size comes
 * back unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.xiaomi.gamecenter.standalone.model.BitmapProcessor;

/**
 * 缩放任务类
 * 
 */
class ScaleProcessor implements BitmapProcessor {

	@Override
	public Bitmap process(Bitmap bitmap) {
		// 缩放ScaleBitmap
		Bitmap bm = IconUtils.scaleBitmap(bitmap, 10, 10);
		return bm;
	}

}
