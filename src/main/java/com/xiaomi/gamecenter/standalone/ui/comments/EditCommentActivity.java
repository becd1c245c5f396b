/*
 * Screen for rating and commenting on a game passed in the intent extra. onCreate sets the layout,
 * finds the views and starts a "comment" HandlerThread with an EditCommentHandler on its looper.
 * It then reads the game and puts the action bar in edit mode, with EditCommentListener handling
 * its actions. submitComment calls RequestLauncher.submitRating and waits for it. It then closes
 * the progress dialog, clears the submitting flag and shows a toast for the result. The handler
 * receives message 1 either from onDestroy, when no submit is running, or 10 seconds after a
 * successful submit.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.protocol.ProtocolResult;
import com.xiaomi.gamecenter.standalone.protocol.RequestLauncher;
import com.xiaomi.gamecenter.standalone.ui.BaseActivity;
import com.xiaomi.gamecenter.standalone.widget.EditActionListener;

public class EditCommentActivity extends BaseActivity {

	private GameInfo gameInfo;
	RatingBar ratingBar;
	EditText commentEdit;
	ProgressDialog progressDialog;
	HandlerThread handlerThread;
	EditCommentHandler commentHandler;
	/**
	 * Shared with onDestroy, which skips sending message 1 while this is true.
	 */
	boolean submitting;
	private EditActionListener editModeListener = new EditCommentListener(this);

	/**
	 * The point is passed on as a byte to submitRating, together with the game's app id.
	 */
	void submitComment(String content, byte point) {
		Pair<ProtocolResult, ResultCode> pair = null;
		try {
			pair = RequestLauncher.submitRating(this, gameInfo.getAppId(),
					content, point);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		submitting = false;
		// A null pair means submitRating threw.
		if (pair == null) {
			GamecenterApp.showToast(R.string.comment_upload_failed,
					Toast.LENGTH_SHORT);
		} else {
			ResultCode code = pair.second;
			if (ResultCode.OK == code) {
				// Protocol codes: 1 means success, -2 means not logged in, -5 means invalid data,
				// and any other code is a generic failure.
				int errorCode = pair.first.getCode();
				switch (errorCode) {
				case 1:
					GamecenterApp.showToast(R.string.comment_upload_success,
							Toast.LENGTH_SHORT);

					// After finish(), message 1 is sent 10 * 1000 ms = 10 s later.
					finish();
					if (commentHandler != null) {
						Message msg = commentHandler
								.obtainMessage(1);
						commentHandler.sendMessageDelayed(msg, 10 * 1000);
					}
					break;
				case -2:
					GamecenterApp.showToast(R.string.comment_upload_not_logined,
							Toast.LENGTH_SHORT);
					break;
				case -5:
					GamecenterApp
							.showToast(R.string.comment_upload_data_invalid,
									Toast.LENGTH_SHORT);
					break;
				default:
					GamecenterApp.showToast(R.string.comment_upload_failed,
							Toast.LENGTH_SHORT);
					break;
				}

			} else {
				GamecenterApp.showToast(R.string.comment_upload_failed,
						Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Only the point is checked: 0 or less is invalid and 3 is valid; the content never affects
	 * the result.
	 */
	boolean isRatingValid(String content, int point) {
		if (point <= 0) {
			return false;
		}
		return true;
	}

	@Override
	protected boolean ensureContentContainer() {
		// Returns false when the intent has no game extra, leaving gameInfo null.
		gameInfo = null;
		gameInfo = getIntent().getParcelableExtra(
				"intent_extra_key_xiaomi_gamecenter_gameinfo");
		if (gameInfo == null) {
			return false;
		}
		return true;
	}

	@Override
	protected void createContentContainer() {
		// Edit mode puts the publish and cancel actions on the action bar, with editModeListener
		// receiving them.
		actionBar2.setEditMode(true);
		actionBar2.setActionBarEditListener(editModeListener);
		actionBar2.setEditTitle(getString(R.string.edit_comment_title,
				gameInfo.getName()));
		actionBar2.setEditSelectTitle(getString(R.string.comment_publish));
		actionBar2
				.setEditCancelTitle(getResources()
						.getString(
								R.string.messagecenter_custom_action_bar_btn_cancel));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed() to replace the exit animation with a fade-in and
		// push-down.
		overridePendingTransition(android.R.anim.fade_in, R.anim.push_down_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_comment);

		findViews();

		// init comment handler
		handlerThread = new HandlerThread("comment");
		// The thread must be started before getLooper() can return its looper for the handler.
		handlerThread.start();
		commentHandler = new EditCommentHandler(this, handlerThread.getLooper());

		// Game info is read before createContentContainer, which uses it for the title.
		ensureContentContainer();
		createContentContainer();
	}

	@Override
	protected void onDestroy() {
		// if not submitting, try to terminate the comment's handler thread
		// else wait for submit done, upon the thread will auto-finish itself
		// after done.
		if (!submitting && commentHandler != null) {
			commentHandler.sendEmptyMessage(1);
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ensureContentContainer();
	}

	public void findViews() {
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
	}
}
