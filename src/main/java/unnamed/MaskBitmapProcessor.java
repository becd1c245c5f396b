/*
 * Wraps the incoming bitmap in a drawable and runs it through IconUtils.toRoundedDrawable with the
 * flag set by setRoundCorners. It returns the resulting bitmap, or null when no drawable comes
 * back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.xiaomi.gamecenter.standalone.model.BitmapProcessor;

/**
 * 为图标添加mask的效果
 * 
 */
class MaskBitmapProcessor implements BitmapProcessor {

	private Context context;
	private boolean roundCorners = false;

	public MaskBitmapProcessor(Context context) {
		this.context = context;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		BitmapDrawable drawable = new BitmapDrawable(ImageLoader.RES, bitmap);
		BitmapDrawable maskDrawable = IconUtils.toRoundedDrawable(context,
				drawable, roundCorners);
		if (maskDrawable != null) {
			return maskDrawable.getBitmap();
		}
		return null;
	}

	public void setRoundCorners(boolean flag) {
		this.roundCorners = flag;
	}
}
