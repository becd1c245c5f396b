/*
 * Main-thread handler that, on message 9000, takes the request stored as the switcher's tag and
 * reapplies its in-memory bitmap.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageSwitcher;

import com.xiaomi.gamecenter.standalone.model.ImageRequest;

class ImageHandler extends Handler {

	final ImageLoader loader;

	public ImageHandler(ImageLoader imageLoader, Looper mainLooper) {
		super(mainLooper);
		loader = imageLoader;
	}

	public void dispatchMessage(Message msg) {
		if (msg.what == 9000) {
			ImageSwitcher view = (ImageSwitcher) msg.obj;
			// Passing true selects the next-view path, so the switcher animates to the loaded
			// image.
			loader.tryApplyCached(view, (ImageRequest) view.getTag(), true);
		}
	}
}
