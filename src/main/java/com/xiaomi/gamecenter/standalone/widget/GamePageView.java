package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;


/**
 * One page of a horizontal subject carousel; clicking it opens the game's detail screen, reporting
 * the owner's subject id and current carousel position.
 */
class GamePageView extends RelativeLayout implements View.OnClickListener, ViewSwitcher.ViewFactory  {
	int index = -1;
	private FrameLayout clickMask;
	private ImageSwitcher imageSwitcher;
	private TextView displayNameView;
	private TextView appSizeView;
	private TextView detailView;
	
	private GameInfo gameInfo;
	final Subject_Horizontal owner;

	public GamePageView(Subject_Horizontal owner, Context context) {
		super(context);
		this.owner = owner;
		// The layout is inflated without a parent and then added with wrap-content params centered
		// in this view, so the page content stays centered whatever size this view gets.
		View root = inflate(context, R.layout.subject_game_page, null);
		clickMask = (FrameLayout) root.findViewById(R.id.subject_game_page_clickmask);
		clickMask.setForeground(getResources().getDrawable(R.drawable.subject_game_page_fg));
		clickMask.setOnClickListener(this);
		imageSwitcher = (ImageSwitcher) root.findViewById(R.id.subject_game_page_switcher);
		// Must be set before any image is loaded, since the switcher asks this factory for its two
		// child views.
		imageSwitcher.setFactory(this);
		displayNameView = (TextView) root.findViewById(R.id.subject_game_page_displayname);
		appSizeView = (TextView) root.findViewById(R.id.subject_game_page_app_size);
		detailView = (TextView) root.findViewById(R.id.subject_game_page_detail);
		
		LayoutParams params = new LayoutParams(-2, -2);
		params.addRule(CENTER_IN_PARENT);
		addView(root, params);
	}


	public void bind(GameInfo gameInfo) {
		this.gameInfo = gameInfo;
		String imageUrl = (String) gameInfo.subjectImage;
		// An empty or null subject image shows only the placeholder, with no load attempt.
		if (TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().showPlaceholder(imageSwitcher, R.drawable.subject_game_placeholder);
		} else {
			ImageLoader.getInstance().loadResource(imageSwitcher, unnamed.ImageLoader.loadPlain(imageUrl), R.drawable.subject_game_placeholder, true);
		}
		displayNameView.setText(gameInfo.getDisplayName());
		appSizeView.setText(gameInfo.getAppSize());
		detailView.setText(gameInfo.getDetail());
	}

	@Override
	public View makeView() {
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
	    return imageView;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(getContext(), GameDetailTabActivity.class);
		intent.putExtra("extra_title", getContext().getString(R.string.game_detail_title));
		intent.putExtra("gameId", gameInfo.getGameId());
		intent.putExtra("report_from", "subject_gamelist_tpl2");
		intent.putExtra("report_fromid", owner.subjectId);
		intent.putExtra("report_label", "");
		// Position is sent as a string, taken from the owner's flow at click time.
		intent.putExtra("report_position", "" + owner.flow.getSelectedItemPosition());
		getContext().startActivity(intent);
	}
	
	@Override
	public String toString() {
		return "GamePage:idx=" + index + " name:" + gameInfo.getDisplayName();
	}
}
