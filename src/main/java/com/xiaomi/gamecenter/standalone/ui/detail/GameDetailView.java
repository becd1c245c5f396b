/*
 * Layout that shows a game's detail body: editor's choice and honor panels, two expandable text
 * sections, screenshots, update date, version, and rating, permission and share buttons. Child
 * views are looked up once inflation finishes, with panels and buttons hidden until bindGameInfo
 * fills them for a game with a non-empty id. Comment info is set separately and only changes the
 * rating count on its button. The click listeners read gameInfo, commentInfo and context directly
 * from this view's package-visible fields.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameCommentInfo;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameTag;
import com.xiaomi.gamecenter.standalone.widget.ExpandableScreenShot;
import com.xiaomi.gamecenter.standalone.widget.ExpandableTextView;
import com.xiaomi.gamecenter.standalone.widget.GuesstGridView;

import java.util.Calendar;

public class GameDetailView extends LinearLayout {
	/**
	 * Kept for the listeners, which start activities and read strings through it.
	 */
	Context context;
	/**
	 * Set only by bindGameInfo, and only for a non-empty id; it stays null until then, which the
	 * rating listener checks.
	 */
	GameInfo gameInfo;
	GameCommentInfo commentInfo;
	/**
	 * Height cap in pixels, read from resources and applied by ScreenShotViewFactory.
	 */
	int maxScreenShotHeight;

	private View editorChoicePanel;
	private ExpandableTextView editorChoiceInfo;
	private View honorPanel;
	private ExpandableTextView honorInfo;
	private ExpandableTextView topInfo;
	private TextView topInfoTitle;
	private ExpandableTextView bottomInfo;
	private TextView bottomInfoTitle;
	private ExpandableScreenShot screenShots;
	private View bottomButtonLayout;
	
	private Button ratingButton;
	private Button permissionButton;
	private Button shareButton;
	private TextView updateDate;
	private TextView versionLabel;
	private TextView version;
	private GuesstGridView guesstGrid;

	public GameDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		Resources res = context.getResources();
		maxScreenShotHeight = res.getDimensionPixelSize(R.dimen.screen_shot_maxHeight);
	}

	/**
	 * This initializer runs before the constructor body, while maxScreenShotHeight is still 0.
	 * That is harmless because the factory reads the height only when makeView is called.
	 */
	private ViewSwitcher.ViewFactory viewFactory = new ScreenShotViewFactory(this);

	/**
	 * Children exist only after inflation, so the lookups wait until this point.
	 */
	@Override
	protected void onFinishInflate() {
		bindViews();
	}

	private void bindViews() {
		editorChoicePanel = findViewById(R.id.game_detail_editor_choice_panel);//编辑推荐
		editorChoicePanel.setVisibility(View.GONE);
		editorChoiceInfo = (ExpandableTextView) findViewById(R.id.game_detail_editor_choice_info);
		// Each expandable text starts limited to 12 lines, with an ellipsis at the end.
		editorChoiceInfo.setMaxLines(12);
		editorChoiceInfo.setEllipsize(TruncateAt.END); 
		honorPanel = findViewById(R.id.game_detail_game_honor_panel);//荣誉
		honorPanel.setVisibility(View.GONE);
		honorInfo = (ExpandableTextView) findViewById(R.id.game_detail_game_honor_info);
		honorInfo.setMaxLines(12);
		honorInfo.setEllipsize(TruncateAt.END);
		topInfo = (ExpandableTextView) findViewById(R.id.top_info);//上面描述
		topInfo.setMaxLines(12);
		topInfo.setEllipsize(TruncateAt.END); 
		topInfoTitle = (TextView) findViewById(R.id.top_info_title);
		bottomInfo = (ExpandableTextView) findViewById(R.id.bottom_info);//底部描述
		bottomInfo.setMaxLines(12);
		bottomInfo.setEllipsize(TruncateAt.END);
		bottomInfoTitle = (TextView) findViewById(R.id.bottom_info_title);
		bottomButtonLayout = findViewById(R.id.detail_view_bottom_button_layout);
		
		ratingButton = (Button) findViewById(R.id.rating_button);
		ratingButton.setOnClickListener(ratingListener);
		// The count shows 0 until setCommentInfo supplies the real number.
		ratingButton.setText(getContext().getString(R.string.rating_button, 0));

		permissionButton = (Button) findViewById(R.id.permission_button);
		permissionButton.setOnClickListener(permissionListener);

		updateDate = (TextView) findViewById(R.id.update_date);
		versionLabel = (TextView) findViewById(R.id.version_label);
		version = (TextView) findViewById(R.id.version);
		shareButton = (Button) findViewById(R.id.share_button);
		guesstGrid = (GuesstGridView) findViewById(R.id.gamedetail_guesst);
		shareButton.setOnClickListener(shareListener);
		screenShots = (ExpandableScreenShot) findViewById(R.id.screen_shots);
		
		// bindGameInfo later shows the bottom layout but not these two buttons, so they stay
		// hidden.
		shareButton.setVisibility(View.GONE);
		permissionButton.setVisibility(View.GONE);
		bottomButtonLayout.setVisibility(View.GONE);

	}

	/**
	 * These initializers run at construction, before onFinishInflate, so they are already set when
	 * bindViews attaches them.
	 */
	private OnClickListener ratingListener = new CommentsClickListener(this);

	private OnClickListener permissionListener = new GameDetailPermissionListener(this);
	private OnClickListener shareListener = new GameDetailShareListener(this);

	/**
	 * A null info is stored but leaves the button text unchanged. The button check covers calls
	 * made before inflation has finished.
	 */
	public void setCommentInfo(GameCommentInfo info) {
		this.commentInfo = info;
		if (null != commentInfo) {
			int rating = commentInfo.getScoreCount();
			if (null != ratingButton) {
				ratingButton.setText(getContext().getString(R.string.rating_button, rating));
			}
		}
	}

	/**
	 * Fills every section from the game. isUpdateRecommend puts the change log in the top section
	 * and the description below it; otherwise the order is reversed. An empty game id makes the
	 * whole call do nothing and keeps any earlier game.
	 */
	public void bindGameInfo(final GameInfo gameInfo, boolean isUpdateRecommend) {
		if (!TextUtils.isEmpty(gameInfo.getGameId())) {
			this.gameInfo = gameInfo;
			String description;
			String updateInfo;
			// A missing description or change log falls back to a placeholder string.
			if (TextUtils.isEmpty(gameInfo.getDescription())) {
				description = context.getString(R.string.no_description);
			} else {
				description = gameInfo.getDescription();
			}
			if (TextUtils.isEmpty(gameInfo.getChangeLog())) {
				updateInfo = context.getString(R.string.no_change_log);
			} else {
				updateInfo = gameInfo.getChangeLog();
			}
			// Panels are hidden first, so rebinding to a game without honors or the tag clears the
			// previous game's text.
			honorPanel.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(this.gameInfo.getHonorInfo())) {
				honorPanel.setVisibility(View.VISIBLE);
				honorInfo.setText(this.gameInfo.getHonorInfo());
			}
			editorChoicePanel.setVisibility(View.GONE);
			GameTag[] tags = this.gameInfo.getTags().toArray(new GameTag[0]);
			if (null != tags && tags.length > 0) {
				// Only the first matching tag with a non-empty title is shown; the break skips the
				// rest.
				for (GameTag tag : tags) {
					// tag 25 marks the editor's choice
					if (tag.getTag() == 25 && !TextUtils.isEmpty(tag.getTitle())) {
						editorChoicePanel.setVisibility(View.VISIBLE);
						editorChoiceInfo.setText(tag.getTitle());
						break;
					}
				}

			}
			
			if (isUpdateRecommend) {
				topInfo.setText(updateInfo);
				topInfoTitle.setText(R.string.update_info);
				bottomInfo.setText(description);
				bottomInfoTitle.setText(R.string.description_info);
			} else {
				topInfo.setText(description);
				topInfoTitle.setText(R.string.description_info);
				bottomInfo.setText(updateInfo);
				bottomInfoTitle.setText(R.string.update_info);
			}
			// A null or empty list hides the screenshot strip instead of setting shots.
			if (gameInfo.screenShots != null && gameInfo.screenShots.size() != 0) {
				screenShots.setShots(gameInfo.screenShots);
			} else {
				screenShots.setVisibility(View.GONE);
			}
			bottomButtonLayout.setVisibility(View.VISIBLE);
			version.setVisibility(View.VISIBLE);
			versionLabel.setVisibility(View.VISIBLE);
			permissionButton.setText(getContext().getString(R.string.permission_button, gameInfo.permissions.size()));
			// Update time is in epoch milliseconds, read in the default time zone. Calendar.MONTH
			// is zero-based, so +1 gives 1 to 12; for example, 0 for January becomes 1.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(gameInfo.getUpdateTime());
			updateDate.setText(getContext().getString(R.string.update_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
			version.setText(gameInfo.getVersionName());
			// The grid lookup can return null, so it is checked before use.
			if (null != guesstGrid) {
				guesstGrid.setGameID(gameInfo.getGameId());
			}
		}
	}

	/**
	 * A null or empty array leaves the grid's current games as they are.
	 */
	public void setGuesstGames(GameInfo[] guesstGames) {
		if (null != guesstGames && guesstGames.length != 0) {
			guesstGrid.setGuessGames(guesstGames);
		}
	}
}
