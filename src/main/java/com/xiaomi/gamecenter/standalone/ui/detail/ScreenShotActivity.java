/*
 * Full-screen, swipeable viewer for the screenshots passed in the intent. onCreate sizes the
 * scrolling container to one image switcher per shot, loads each full image into its switcher with
 * the thumbnail bitmap passed alongside, and jumps to the requested position. When a full image is
 * not cached yet, a cancelable loading dialog is shown, and the switcher's in-animation is hooked
 * so its end posts a message to DismissDialogHandler, which closes the dialog. onDestroy evicts
 * the shots' images by URL and releases the views.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.model.GameInfo.ScreenShot;
import com.xiaomi.gamecenter.standalone.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import miui.util.ScrollableScreenView;

import unnamed.ContextUtils;
import com.xiaomi.gamecenter.standalone.model.ImageRequest;
import unnamed.ViewUtils;

public class ScreenShotActivity extends BaseActivity
		implements View.OnClickListener, Animation.AnimationListener, ViewSwitcher.ViewFactory {

	private ScrollableScreenView screenView;
	private ArrayList<ScreenShot> screenShots = new ArrayList<ScreenShot>();
	/**
	 * Shared with DismissDialogHandler, which dismisses it and sets it to null. onCreate creates
	 * it only while it is null, so there is at most one dialog at a time.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Set to null in onDestroy, so animations that end afterwards post nothing.
	 */
	private Handler dismissHandler = new DismissDialogHandler(this);

	/**
	 * Returns whatever the image loader gives for a plain request, including null.
	 */
	private Bitmap loadBitmap(String uri) {
		Bitmap bitmap = ImageLoader.getInstance()
				.loadBitmap(unnamed.ImageLoader.loadPlain(uri), false);
		if (bitmap == null) {
			return null;
		} else {
			return bitmap;
		}
	}

	/**
	 * Looks for the file the cache name maps to inside the app cache directory; a missing
	 * directory counts as not cached.
	 */
	private boolean isCached(String uri) {
		File dir = getCacheDir();
		if (dir.exists()) {
			File cacheFile = new File(dir, ContextUtils.getCacheFileName(uri));
			if (cacheFile.exists()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		// No enter animation for the screen underneath, and a zoom-out animation for this one.
		overridePendingTransition(0, R.anim.zoom_exit);
	}

	@Override
	public View makeView() {
		ImageView screen = new ImageView(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screen.setLayoutParams(new FrameLayout.LayoutParams(metrics.widthPixels,
				metrics.heightPixels));
		screen.setScaleType(ImageView.ScaleType.FIT_XY);
		return screen;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (dismissHandler != null) {
			dismissHandler.sendEmptyMessage(100);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Full-screen mode hides the status bar, and the action bar, if present, is hidden below.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		screenView = new ScrollableScreenView(this);
		screenView.setOverScrollRatio(0.2f);
		screenView.setOvershootTension(0);
		screenView.setScreenAlignment(0);
		screenView.setBackgroundColor(Color.BLACK);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(screenView, param);
		if (actionBar2 != null) {
			actionBar2.setVisibility(View.GONE);
		}
		// The intent must carry the list under "screen_shots".
		screenShots = getIntent().getParcelableArrayListExtra("screen_shots");
		// The container's child count is matched to the shot count. Missing switchers are
		// appended; for example, 0 existing and 3 shots adds indexes 0 to 2. When there are too
		// many, the loop walks from the last index down to newCount.
		int screenCount = screenView.getScreenCount();
		int newCount = screenShots.size();
		if (screenCount < newCount) {
			for (int i = screenCount; i < newCount; i++) {
				ImageSwitcher screen = new ImageSwitcher(this);
				screen.setFactory(this);
				screen.setInAnimation(this, R.anim.appear);
				screen.setOutAnimation(this, R.anim.disappear);
				screenView.addView(screen);
			}
		} else if (screenCount > newCount) {
			for (int i = screenCount - 1; i >= newCount; i--) {
				screenView.e(i);
			}
		}
		screenView.setVisibility(View.VISIBLE);
		boolean needBlur = ContextUtils.isImageLoadEnabled(this);
		for (int i = 0; i < screenShots.size(); i++) {
			String thumb = screenShots.get(i).getUrl();
			String fullscreen = screenShots.get(i).getFullUrl();
			ImageSwitcher screen = (ImageSwitcher) screenView.d(i);
			screen.setOnClickListener(this);
			// Only uncached full images hook the animation listener and need the dialog; if every
			// image is cached, no dialog appears.
			if (!isCached(fullscreen)) {
				screen.getInAnimation().setAnimationListener(this);
				if (loadingDialog == null) {
					loadingDialog = ProgressDialog.show(this, null,
							getString(R.string.loading));
					loadingDialog.setCancelable(true);
				}
			}
			ImageLoader.getInstance().loadBitmapInto(screen,
					unnamed.ImageLoader.loadPlain(fullscreen), loadBitmap(thumb),
					needBlur);
		}
		// Defaults to the first shot when no position is given.
		int pos = getIntent().getIntExtra("position", 0);
		screenView.setCurrentScreen(pos);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both the thumbnail and the full image of every shot are evicted by URL before the list
		// is cleared.
		for (ScreenShot shot : screenShots) {
			ImageRequest.evict(shot.getUrl());
			ImageRequest.evict(shot.getFullUrl());
		}
		screenShots.clear();
		if (screenView != null) {
			// The container is handed to ViewUtils.recycle, and the reference is dropped so the
			// activity no longer holds it.
			ViewUtils.recycle(screenView);
			screenView = null;
		}
		ImageRequest.evictHalfMemory();
		dismissHandler = null;
		System.gc();
	}
}
