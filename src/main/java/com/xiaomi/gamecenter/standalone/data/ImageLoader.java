/*
 * Process-wide loader that puts request images into ImageSwitcher views, showing a placeholder
 * first and then filling it from memory or from a background fetch. A request is kept in
 * requestedSet while in flight and queued in loadQueue for one of six pool threads, and each
 * waiting view is recorded in switcherTargets. LoadRunnable fetches the bitmap and then posts
 * message 9000 to ImageHandler, which calls tryApplyCached on the main thread. Each view's tag
 * holds the request it should show, so a view rebound to another request ignores a late result.
 * init must run before getInstance returns anything but null.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.xiaomi.gamecenter.standalone.model.ImageRequest;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.NetworkUtils;

public class ImageLoader {

	private static ImageLoader instance;
	/**
	 * Maps each waiting switcher to the request it awaits; LoadRunnable removes the entries once
	 * that request has been fetched.
	 */
	final ConcurrentHashMap switcherTargets;
	/**
	 * Requests waiting for a pool thread; each LoadRunnable takes one arbitrary entry.
	 */
	final HashSet loadQueue;
	/**
	 * Requests already in flight, checked so one request is fetched only once; an entry is removed
	 * when its fetch ends or when its bitmap turns out to be in memory.
	 */
	final HashSet requestedSet;

	private ExecutorService executor;
	private Context context;
	ImageHandler handler;
	/**
	 * Does the fetching; used directly by loadBitmap and by each LoadRunnable.
	 */
	ImageFetcher fetcher;
	private final Handler mainHandler;

	private ImageLoader(Context context) {
		loadQueue = new HashSet();
		requestedSet = new HashSet();
		switcherTargets = new ConcurrentHashMap();
		mainHandler = new Handler();
		this.context = context;
		this.fetcher = new ImageFetcher(context);
		// Each LoadRunnable removes exactly one queued request, so one runnable is submitted per
		// queued request.
		this.executor = Executors.newFixedThreadPool(6);
		// Bound to the main looper so that view updates posted from pool threads run on the UI
		// thread.
		this.handler = new ImageHandler(this, context.getMainLooper());
	}

	/**
	 * Returns null until init has been called.
	 */
	public static ImageLoader getInstance() {
		return instance;
	}

	/**
	 * Only the first call creates the loader; contexts passed later are ignored.
	 */
	public static void init(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
	}

	/**
	 * ImageSwitcher.setImageDrawable loads the next view and switches to it, so this path
	 * animates; it is skipped when any argument or the next view is null.
	 */
	private void showBitmapNext(ImageSwitcher silde1, Bitmap bitmap) {
		if (bitmap != null && silde1 != null && silde1.getNextView()!=null) {
			try {
				BitmapDrawable drawable = new BitmapDrawable(
						context.getResources(), bitmap);
				silde1.setImageDrawable(drawable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Clears the current view's image and shows the drawable as its background, without switching
	 * views.
	 */
	private void showDrawable(ImageSwitcher silde1, Drawable d) {
		if(silde1.getCurrentView()!=null){
			((ImageView)silde1.getCurrentView()).setImageDrawable(null);
			((ImageView)silde1.getCurrentView()).setBackgroundDrawable(d);
		}
	}
	
	/**
	 * Same as showDrawable, but with a resource id as the background.
	 */
	private void showResource(ImageSwitcher silde1, int res) {
		if(silde1.getCurrentView()!=null){
			((ImageView)silde1.getCurrentView()).setImageDrawable(null);
			((ImageView)silde1.getCurrentView()).setBackgroundResource(res);
		}
	}
	
	/**
	 * Sets the bitmap directly on the current view, so no switch takes place.
	 */
	private void showBitmap(ImageSwitcher silde1, Bitmap bitmap) {
		if (bitmap != null && silde1 != null && silde1.getCurrentView()!=null) {
			try {
				((ImageView)silde1.getCurrentView()).setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Synchronous fetch on the calling thread that bypasses the queues and views.
	 */
	public Bitmap loadBitmap(ImageRequest request, boolean leastDisk) {
		return fetcher.fetchBitmap(request, leastDisk);
	}

	/**
	 * Clearing the tag detaches the view from any pending request, because notifySwitchers only
	 * posts to views whose tag is still that request.
	 */
	public void showPlaceholder(ImageSwitcher silde, final int error) {
		if (silde != null) {
			synchronized (silde) {
				silde.setTag(null);
				showResource(silde,error);
			}
		}
	}

	/**
	 * Shows resource id as the placeholder, then either joins a fetch already running or starts
	 * one. Example: two views ask for the same request; the first adds it to pending and queues a
	 * fetch, while the second finds it in pending, only registers in targets, and is updated when
	 * the first fetch ends.
	 */
	public void loadWithQueues(ImageSwitcher silde, ImageRequest request,
			int id, HashSet pending, HashSet queue,
			ConcurrentHashMap targets, boolean leastDisk) {
		boolean containsFlag = false;
		synchronized (pending) {
			// The check and the insert share one lock, so only one caller per request starts a
			// fetch.
			if ((containsFlag = pending.contains(request)) == false) {
				pending.add(request);
			}
		}
		if (containsFlag) {
			synchronized (silde) {
				silde.setTag(request);
				showResource(silde,id);
			}
			synchronized (targets) {
				targets.put(silde, request);
			}
			// the load may have ended since the pending check, before this view was a target
			tryApplyCached(silde, request, false);
		} else {
			synchronized (silde) {
				silde.setTag(request);
				showResource(silde,id);
			}
			// A bitmap already in memory is shown at once, and the pending mark is dropped because
			// no fetch will clear it.
			if (tryApplyCached(silde, request, false))
				synchronized (pending) {
					pending.remove(request);
				}
			else {
				synchronized (targets) {
					targets.put(silde, request);
				}
				synchronized (queue) {
					queue.add(request);
				}
				// The runnable takes whichever entry is queued, not necessarily this request.
				executor.execute(new LoadRunnable(this, leastDisk));
			}
		}
	}

	/**
	 * With no view the request is only preloaded, and only when the network is up or the file is
	 * cached; a null request shows the error resource and clears the tag.
	 */
	public void loadResource(ImageSwitcher silde, ImageRequest request,
			final int error, boolean leastDisk) {
		if (silde == null) {
			if (NetworkUtils.isNetworkAvailable(context) | request.isCachedIn(context.getCacheDir()))
				enqueue(request, requestedSet, loadQueue, switcherTargets,
						leastDisk);
		} else if (request == null) {
			synchronized (silde) {
				silde.setTag(request);
				showResource(silde,error);
			}
		} else {
			loadWithQueues(silde, request, error, requestedSet, loadQueue, switcherTargets,
					leastDisk);
		}
	}

	/**
	 * Works like loadResource, but the placeholder is bitmap b shown as a background drawable.
	 * When the request is already in flight, b goes through the switching next-view path and the
	 * view only registers as a target.
	 */
	public void loadBitmapInto(ImageSwitcher silde,
			ImageRequest request,Bitmap b, boolean leastDisk) {
		if (silde == null) {
			if (NetworkUtils.isNetworkAvailable(context) | request.isCachedIn(context.getCacheDir()))
				enqueue(request, requestedSet, loadQueue, switcherTargets,
						leastDisk);
		} else if (request == null) {
			synchronized (silde) {
				silde.setTag(request);
				showDrawable(silde, new BitmapDrawable(b));
			}
		} else {
			boolean containsFlag = false;
			synchronized (requestedSet) {
				if ((containsFlag = requestedSet.contains(request)) == false) {
					requestedSet.add(request);
				}
			}
			if (containsFlag) {
				synchronized (silde) {
					silde.setTag(request);
					showBitmapNext(silde, b);
				}
				synchronized (switcherTargets) {
					switcherTargets.put(silde, request);
				}
			} else {
				if (tryApplyCached(silde, request, false))
					synchronized (requestedSet) {
						requestedSet.remove(request);
					}
				else {
					synchronized (silde) {
						silde.setTag(request);
						showDrawable(silde, new BitmapDrawable(b));
					}
					synchronized (switcherTargets) {
						switcherTargets.put(silde, request);
					}
					synchronized (loadQueue) {
						loadQueue.add(request);
					}
					executor.execute(new LoadRunnable(this, leastDisk));
				}
			}
		}
	}

	/**
	 * Starts a fetch for a request that has no view. Nothing happens if it is already pending, and
	 * the pending mark is dropped at once when the bitmap is in memory.
	 */
	public void enqueue(ImageRequest request, HashSet pending,
			HashSet queue, ConcurrentHashMap targets,
			boolean leastDisk) {
		boolean containsFlag = false;
		synchronized (pending) {
			if ((containsFlag = pending.contains(request)) == false) {
				pending.add(request);
			}
		}
		if (!containsFlag) {
			if (request.isInMemory()) {
				synchronized (pending) {
					pending.remove(request);
				}
			} else {
				synchronized (queue) {
					queue.add(request);
				}
				executor.execute(new LoadRunnable(this, leastDisk));
			}
		}
	}

	/**
	 * Removes the first request whose cache path equals key from the in-flight set and from the
	 * queue. Each loop breaks right after removing, because continuing the HashSet iterator after
	 * a direct remove would throw ConcurrentModificationException. Entries in switcherTargets stay
	 * as they are.
	 */
	public void removeByKey(String key) {
		synchronized (requestedSet) {
			for (Iterator iterator = requestedSet.iterator(); iterator
					.hasNext();) {
				ImageRequest request = (ImageRequest) iterator.next();
				if (key.equals(request.getCachePath())) {
					requestedSet.remove(request);
					break;
				}
			}
		}
		synchronized (loadQueue) {
			for (Iterator iterator = loadQueue.iterator(); iterator.hasNext();) {
				ImageRequest request = (ImageRequest) iterator.next();
				if (key.equals(request.getCachePath())) {
					loadQueue.remove(request);
					break;
				}
			}
		}
	}

	/**
	 * Returns true only when the request's bitmap is in memory, after tagging the view with the
	 * request and showing the bitmap. leastDisk chooses the switching next-view path (true, from
	 * ImageHandler) or a direct set on the current view (false, from the load paths).
	 */
	public boolean tryApplyCached(ImageSwitcher silde, ImageRequest request,
			boolean leastDisk) {
		boolean bFlag = false;
		if (request.isInMemory()) {
			synchronized (silde) {
				silde.setTag(request);
				bFlag = true;
				if (leastDisk)
					showBitmapNext(silde, request.getBitmap());
				else
					showBitmap(silde, request.getBitmap());
			}
		}
		return bFlag;
	}
}
