package miui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Stand-in for the maker's OS pager (miui.util.ScreenView): a ViewGroup that lays its children out
 * side by side, one full-width screen each, and pages between them. A drag scrolls, a release or
 * fling snaps to the nearest (or next) screen; pinches go through ScreenScaleListener.
 * Touch states: 0 at rest, 1 scrolling, 4 pinching.
 */
public class ScreenView extends ViewGroup {
	float overshootTension = 1.3F;
	float minOvershootOffset = 0;
	float maxOvershootOffset = 1;
	int touchState = 0;
	private int currentScreen = 0;
	private int snapDuration = 300;
	private float overScrollRatio = 0;
	private float lastX;
	private float downX;
	private ScreenInterpolator interpolator;
	private Scroller scroller;
	private ScaleGestureDetector scaleDetector;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int flingVelocity;

	public ScreenView(Context context) {
		this(context, null);
	}

	public ScreenView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScreenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		interpolator = new ScreenInterpolator(this);
		scroller = new Scroller(context, interpolator);
		scaleDetector = new ScaleGestureDetector(context, new ScreenScaleListener(this));
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		flingVelocity = config.getScaledMinimumFlingVelocity() * 4;
	}

	public void setScreenSnapDuration(int duration) {
		snapDuration = duration;
	}

	public void setOverScrollRatio(float ratio) {
		overScrollRatio = ratio;
	}

	public void setOvershootTension(float tension) {
		overshootTension = tension;
	}

	public void setScreenAlignment(int alignment) {
		// every screen is as wide as the view, so there is nothing to align
	}

	public int getScreenCount() {
		return getChildCount();
	}

	/** The screen at index. */
	public View d(int index) {
		return getChildAt(index);
	}

	/** Removes the screen at index. */
	public void e(int index) {
		removeViewAt(index);
		if (currentScreen >= getChildCount()) {
			setCurrentScreen(getChildCount() - 1);
		}
	}

	public void setCurrentScreen(int screen) {
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		scroller.forceFinished(true);
		scrollTo(currentScreen * getWidth(), 0);
	}

	protected void snapToScreen(int whichScreen, int velocity, boolean animate) {
		currentScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = currentScreen * getWidth() - getScrollX();
		if (!animate) {
			setCurrentScreen(currentScreen);
			return;
		}
		interpolator.update(velocity, Math.abs(delta));
		scroller.startScroll(getScrollX(), 0, delta, 0, snapDuration);
		invalidate();
	}

	protected void setTouchState(MotionEvent ev, int state) {
		touchState = state;
		if (ev != null) {
			lastX = ev.getX();
		}
	}

	protected void onPinchIn(ScaleGestureDetector detector) {
	}

	protected void onPinchOut(ScaleGestureDetector detector) {
	}

	protected void finishCurrentGesture() {
		touchState = 0;
		snapToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()), 0, true);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int width = MeasureSpec.getSize(widthSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(height, heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		maxOvershootOffset = Math.max(1, width);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (scroller.isFinished()) {
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		track(ev);
		return touchState == 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		track(ev);
		return true;
	}

	// shared by both touch paths: starts a drag past the slop, scrolls with it, snaps on release
	private void track(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
				setTouchState(ev, 1);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchState == 0 && Math.abs(x - downX) > touchSlop) {
				setTouchState(ev, 1);
			}
			if (touchState == 1) {
				float over = getWidth() * overScrollRatio;
				float max = (getChildCount() - 1) * getWidth() + over;
				scrollTo((int) Math.max(-over, Math.min(max, getScrollX() + lastX - x)), 0);
				lastX = x;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touchState == 1) {
				velocityTracker.computeCurrentVelocity(1000);
				int velocity = (int) velocityTracker.getXVelocity();
				int screen = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
				if (velocity > flingVelocity) {
					screen = Math.min(screen, currentScreen - 1);
				} else if (velocity < -flingVelocity) {
					screen = Math.max(screen, currentScreen + 1);
				}
				touchState = 0;
				snapToScreen(screen, Math.abs(velocity), true);
			}
			recycleVelocity();
			break;
		case MotionEvent.ACTION_CANCEL:
			finishCurrentGesture();
			recycleVelocity();
			break;
		}
	}

	private void recycleVelocity() {
		velocityTracker.recycle();
		velocityTracker = null;
	}
}
