/*
 * Orders map entries that hold Bitmaps by byte size, largest first.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.graphics.Bitmap;

import java.util.Comparator;
import java.util.Map;

class BitmapSizeComparator implements Comparator<Map.Entry> {
	@Override
	public int compare(Map.Entry o1, Map.Entry o2) {
		int result;
		int size1 = ((Bitmap) o1.getValue()).getRowBytes()
				* ((Bitmap) o1.getValue()).getHeight();
		int size2 = ((Bitmap) o2.getValue()).getRowBytes()
				* ((Bitmap) o2.getValue()).getHeight();
		// Subtracting the first size from the second gives descending order: sizes 4,000 and 9,000
		// yield 5,000, which puts the larger entry first.
		result = size2 - size1;
		return result;
	}
}
