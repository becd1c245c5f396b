/*
 * Announces a request to edit a comment by sending a local broadcast with action
 * intent_action_edit_comment; receivers in the same process decide what happens next.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Intent;
import android.view.View;

import android.support.v4.content.LocalBroadcastManager;

class EditCommentClickListener implements View.OnClickListener {

	final EditCommentBar bar;

	EditCommentClickListener(EditCommentBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		LocalBroadcastManager.getInstance(bar.getContext()).sendBroadcast(
				new Intent("intent_action_edit_comment"));

		
	}
}
