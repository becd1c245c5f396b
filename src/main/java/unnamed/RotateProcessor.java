/*
 * Passes the bitmap through IconUtils.scaleBitmap at 10x10 and rotates the result by 270 degrees
 * only if it is wider than tall. The unrotated copy is then recycled, and an OutOfMemoryError
 * during rotation yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.xiaomi.gamecenter.standalone.model.BitmapProcessor;

/**
 * 旋转任务类
 * 
 */
class RotateProcessor implements BitmapProcessor {

	@Override
	public Bitmap process(Bitmap bitmap) {
		// 缩放ScaleBitmap
		Bitmap bm = IconUtils.scaleBitmap(bitmap, 10, 10);
		if (bm.getHeight() < bm.getWidth()) {
			// 旋转逻辑
			Matrix matrix = new Matrix();
			matrix.postRotate(270);
			Bitmap rotateBm = null;
			try {
				rotateBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), matrix, true);
			} catch (OutOfMemoryError e) {
				// 内存不足时返回null
			}
			bm.recycle();// 回收图片所占的内存
			bm = rotateBm;
		}

		return bm;
	}

}
