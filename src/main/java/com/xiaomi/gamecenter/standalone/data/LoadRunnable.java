/*
 * Pool task that takes one request from the loader's queue, fetches its bitmap, then wakes every
 * switcher waiting on that request by posting message 9000 to the main-thread handler, and finally
 * clears the request's in-flight mark.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.widget.ImageSwitcher;

import com.xiaomi.gamecenter.standalone.model.ImageRequest;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

class LoadRunnable implements Runnable {

	final ImageLoader loader;

	public LoadRunnable(ImageLoader imageLoader, boolean leastDisk) {
		loader = imageLoader;
		forceReload = true;
		forceReload = leastDisk;
	}

	/**
	 * Matching targets are collected and unregistered under the map lock, and the messages are
	 * posted only after that lock is released.
	 */
	private void notifySwitchers(ImageRequest request) {
		HashSet set = new HashSet();
		ConcurrentHashMap targets = loader.switcherTargets;
		HashSet requestedSet = loader.requestedSet;
		synchronized (targets) {
			for (Iterator iterator = targets.keySet().iterator(); iterator
					.hasNext();) {
				ImageSwitcher view = (ImageSwitcher) iterator.next();
				ImageRequest request2 = (ImageRequest) targets.get(view);
				if (request.equals(request2)) {
					set.add(view);
					iterator.remove();
				}
			}

		}
		for (Iterator iterator1 = set.iterator(); iterator1.hasNext();) {
			ImageSwitcher view1 = (ImageSwitcher) iterator1.next();
			synchronized (view1) {
				// Reference comparison, so a view that was rebound to another request or cleared
				// to null gets no message.
				if (view1.getTag() == request) {
					// Removing an earlier queued 9000 message for the same view keeps at most one
					// pending update per view.
					if (loader.handler.hasMessages(9000, view1))
						loader.handler.removeMessages(9000, view1);
					loader.handler.sendMessage(loader.handler.obtainMessage(
							9000, view1));
				}
			}
		}

		// Cleared last, so a later request for the same image starts a new fetch instead of
		// waiting on this finished one.
		synchronized (requestedSet) {
			requestedSet.remove(request);
		}
	}

	public void run() {
		ImageRequest request = null;
		HashSet queue = loader.loadQueue;
		synchronized (queue) {
			if (queue.isEmpty()) {
				return;
			}
			// Takes whichever entry the HashSet iterator yields first, so requests are not served
			// in arrival order.
			for (Iterator iterator = queue.iterator(); iterator.hasNext();) {
				request = (ImageRequest) iterator.next();
				iterator.remove();
				break;
			}

		}
		if (request == null) {
			return;
		} else {
			loader.fetcher.fetchBitmap(request, forceReload);
			notifySwitchers(request);
			return;
		}
	}

	boolean forceReload;
}
