package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.StateCallback;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

/**
 * Stands in for an empty list: a spinner while loading, a message when a load brought nothing and
 * a retry button when it failed. It hides itself once data arrives; lists that use it as their
 * empty view show it again when they empty. Loaders may report from any thread.
 */
public class EmptyLoadingView extends FrameLayout implements StateCallback {
	private static final int LOADING = 0;
	private static final int EMPTY = 1;
	private static final int ERROR = 2;

	Context context;
	UpdateCallback updateListener;

	private Handler handler;
	private View.OnClickListener retryListener = new RetryClickListener(this);
	private View.OnClickListener searchListener = new SearchClickListener(this);

	private CommonLoadingView progressView;
	private LinearLayout messageView;
	private TextView messageText;
	private Button actionButton;
	private View customEmptyView;
	private View dataLoadingView;

	private String loadingText;
	private String emptyText;
	private boolean needSuccessActionButton = true;
	private int state = LOADING;

	public EmptyLoadingView(Context context) {
		super(context);
		initViews();
	}

	public EmptyLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		context = getContext();
		handler = new LoadingHandler(this);
		loadingText = context.getString(R.string.loading);
		emptyText = context.getString(R.string.no_data);
		progressView = new CommonLoadingView(context);
		addView(progressView, new LayoutParams(-2, -2, Gravity.CENTER));
		messageView = new LinearLayout(context);
		messageView.setOrientation(LinearLayout.VERTICAL);
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		messageText = new TextView(context);
		messageView.addView(messageText);
		actionButton = new Button(context);
		messageView.addView(actionButton);
		addView(messageView, new LayoutParams(-2, -2, Gravity.CENTER));
		render();
	}

	/**
	 * Shows the pane of the current state and hides the others; a custom empty view and a data
	 * loading view replace the message and the spinner when set.
	 */
	private void render() {
		View pane;
		if (state == LOADING) {
			progressView.setLoadingText(loadingText);
			pane = dataLoadingView != null ? dataLoadingView : progressView;
		} else if (state == EMPTY && customEmptyView != null) {
			pane = customEmptyView;
		} else {
			boolean error = state == ERROR;
			messageText.setText(error ? context.getString(R.string.load_failed) : emptyText);
			actionButton.setText(error ? R.string.downloadmanager_retry : R.string.go_search);
			actionButton.setOnClickListener(error ? retryListener : searchListener);
			actionButton.setVisibility(error || needSuccessActionButton ? VISIBLE : GONE);
			pane = messageView;
		}
		progressView.setVisibility(pane == progressView ? VISIBLE : GONE);
		messageView.setVisibility(pane == messageView ? VISIBLE : GONE);
		if (customEmptyView != null) {
			customEmptyView.setVisibility(pane == customEmptyView ? VISIBLE : GONE);
		}
		if (dataLoadingView != null) {
			dataLoadingView.setVisibility(pane == dataLoadingView ? VISIBLE : GONE);
		}
	}

	private void setState(int state) {
		this.state = state;
		render();
	}

	public void setRefreshable(UpdateCallback listener) {
		updateListener = listener;
	}

	public void setTextDefaultLoading(String text) {
		loadingText = text;
		render();
	}

	public void setTextEmptyLoading(String text) {
		emptyText = text;
		render();
	}

	public void setTextSuccessDefault(String text) {
		setTextEmptyLoading(text);
	}

	public void setNeedSuccessActionButton(boolean need) {
		needSuccessActionButton = need;
		render();
	}

	public void setCustomEmptyView(View view) {
		customEmptyView = view;
		addView(view, new LayoutParams(-1, -1));
		render();
	}

	public void setDataLoadingView(View view) {
		dataLoadingView = view;
		render();
	}

	public void setLoading(boolean loading) {
		setState(loading ? LOADING : EMPTY);
	}

	public void updateLoadingState(boolean hasData, boolean loading) {
		setState(loading ? LOADING : EMPTY);
		if (hasData) {
			setVisibility(GONE);
		}
	}

	public void setLoadingState(boolean hasData, boolean loading) {
		updateLoadingState(hasData, loading);
	}

	public void startLoading(boolean hasData) {
		updateLoadingState(hasData, true);
	}

	public void stopLoading(boolean hasData, boolean failed) {
		updateLoadingState(hasData, false);
		if (failed) {
			setState(ERROR);
		}
	}

	/**
	 * A finished load with rows hides the view; without rows it shows the failure when the code
	 * names an error (the *_ERROR codes), otherwise the empty message.
	 */
	void onLoadingChanged(boolean loading, int count, ResultCode code) {
		if (loading) {
			setState(LOADING);
		} else if (count > 0) {
			setState(EMPTY);
			setVisibility(GONE);
		} else {
			setState(code != null && code.name().endsWith("_ERROR") ? ERROR : EMPTY);
		}
	}

	@Override
	public void onStateChanged(boolean hasResult) {
		startLoading(hasResult);
	}

	@Override
	public void onStatesChanged(boolean hasData, boolean loading) {
		updateLoadingState(hasData, loading);
	}

	/**
	 * Called by the data sources, often off the main thread, with arg1 set when rows came back and
	 * the ResultCode in obj; handed to the main thread as a finished load.
	 */
	@Override
	public void onMessage(Message message) {
		handler.obtainMessage(0, 0, message.arg1, message.obj).sendToTarget();
	}
}
