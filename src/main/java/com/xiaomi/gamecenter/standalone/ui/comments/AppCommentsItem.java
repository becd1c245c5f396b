/*
 * Row view that shows one user comment: its text, star rating, author and date, and the app
 * version. prepare must run before bindComment, since it finds the child views that bindComment
 * fills. Text is cut to four lines with an ellipsis at the end.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.Comment;
import com.xiaomi.gamecenter.standalone.widget.ExpandableTextView;

import java.util.Calendar;

public class AppCommentsItem extends LinearLayout {

	private TextView descriptionView;
	private TextView versionView;
	private ExpandableTextView contentView;
	private RatingBar ratingBar;

	public AppCommentsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void findViews() {
		// Called from prepare; the child views exist only after this layout has been inflated.
		contentView = (ExpandableTextView) findViewById(R.id.content);
		contentView.setEllipsize(TextUtils.TruncateAt.END);
		contentView.setMaxLines(4);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		descriptionView = (TextView) findViewById(R.id.description);
		versionView = (TextView) findViewById(R.id.version);
	}

	public void prepare(Comment comment) {
		findViews();
	}

	@SuppressWarnings("static-access")
	public void bindComment(Comment comment) {
		contentView.setText(comment.getContent());
		// The point is turned into a float for the RatingBar.
		ratingBar.setRating(comment.getPoint() * 1.0f);
		Calendar calendar = Calendar.getInstance();
		// The update time is read as milliseconds and split into fields in the device's default
		// time zone.
		calendar.setTimeInMillis(comment.getUpdateTime());

		String name;
		// With no nickname, the name is built from the user id's last five characters: "123456789"
		// gives "56789", while an id of five or fewer characters is used whole.
		if (TextUtils.isEmpty(comment.getNickname())) {
			String uid = comment.getUserId();
			name = getContext().getString(
					R.string.comment_name_default,
					uid.length() > 5 ? uid.substring(uid.length() - 5) : uid);
		} else {
			name = comment.getNickname();
		}

		// MONTH is zero-based in Calendar, so 1 is added: January prints as 1.
		descriptionView.setText(getContext().getString(
				R.string.comment_description,
				new Object[] { name, calendar.get(calendar.YEAR),
						calendar.get(calendar.MONTH) + 1,
						calendar.get(calendar.DAY_OF_MONTH) }));

		versionView.setText(getContext().getString(
				R.string.comment_version_name, comment.getVersionName()));
	}

	public ExpandableTextView getCommentContentView() {
		return contentView;
	}

}
