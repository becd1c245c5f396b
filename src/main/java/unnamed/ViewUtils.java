/*
 * Walks a view tree depth first, clearing the drawable of every ImageView it meets and descending
 * into other groups. Only the descendants are touched; the group passed in is never cleared
 * itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of the images a view tree shows (an ImageSwitcher's among them), so their bitmaps can be
 * freed.
 */
public final class ViewUtils {

	public static void recycle(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ImageView) {
				((ImageView) child).setImageDrawable(null);
			} else if (child instanceof ViewGroup) {
				recycle((ViewGroup) child);
			}
		}
	}
}
