/*
 * A reusable list row. bindGameInfo fills the views and the action button; openDetail starts the
 * detail page for the bound game. Lists use different names in reportInfo, so fillReport folds
 * them into one set of report fields, taking the first non-empty value of each chain. A type 6 row
 * swaps in a picture group for good and binds PicList data to it.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.xiaomi.gamecenter.standalone.model.PicList;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;

import unnamed.ContextUtils;

/**
 * Game row of the lists, inflated from common_app_item: icon, name, size, summary and the action
 * button. A recommend picture row shows its pictures instead. Each list fills reportInfo under its
 * own names; the detail page and the download report get them as from, fromId, label, page and
 * position.
 */
public class CommonGameItem extends RelativeLayout implements ViewSwitcher.ViewFactory {
	/**
	 * Public so each list can fill it directly before binding; it is read at bind time and again
	 * on a click.
	 */
	public RecommendData reportInfo = new RecommendData();

	private GameInfo gameInfo;
	private ImageSwitcher iconSwitcher;
	private TextView nameView;
	private TextView sizeView;
	private TextView descriptionView;
	private ActionButton actionButton;
	private RecommendImageGroup pictureGroup;

	public CommonGameItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconSwitcher = (ImageSwitcher) findViewById(R.id.icon);
		iconSwitcher.setFactory(this);
		// Icon changes fade using the appear and disappear animations.
		iconSwitcher.setInAnimation(getContext(), R.anim.appear);
		iconSwitcher.setOutAnimation(getContext(), R.anim.disappear);
		nameView = (TextView) findViewById(R.id.name);
		sizeView = (TextView) findViewById(R.id.size);
		descriptionView = (TextView) findViewById(R.id.description);
		actionButton = (ActionButton) findViewById(R.id.action);
	}

	/**
	 * Type 6, a recommend picture row, switches to the picture layout; the other types (0 recommend,
	 * 1 rank, 3 subject, 4 category and local, 5 search) share the game layout.
	 */
	public void setViewType(Object info, int type) {
		// Only type 6 changes the layout; other types leave it as it is, so a row switched to
		// pictures stays switched.
		if (type == 6) {
			usePictureLayout();
		}
	}

	/**
	 * Hides the game views and shows a picture group in their place, for good.
	 */
	public void usePictureLayout() {
		if (pictureGroup == null) {
			// Every inflated child, the action button included, is hidden before the group is
			// added.
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).setVisibility(GONE);
			}
			pictureGroup = new RecommendImageGroup(getContext());
			addView(pictureGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * A recommend entry holds a game or, in a picture row, a PicList.
	 */
	public void bindGameInfo(Object data) {
		if (data instanceof GameInfo) {
			bindGameInfo((GameInfo) data);
		} else if (data instanceof PicList && pictureGroup != null) {
			// These are the raw reportInfo fields, without fillReport's fallbacks, and no page is
			// passed.
			pictureGroup.putReportProperties(reportInfo.from, reportInfo.fromId, reportInfo.label,
					reportInfo.position);
			pictureGroup.bindModel((PicList) data);
		}
	}

	public void bindGameInfo(GameInfo info, int type) {
		setViewType(info, type);
		bindGameInfo(info);
	}

	/**
	 * A rank row puts the rank before the name, e.g. "3. Name".
	 */
	public void bindGame(int rank, GameInfo info) {
		bindGameInfo(info);
		// Replaces the name that bindGameInfo just set.
		nameView.setText(rank + ". " + info.getDisplayName());
	}

	public void bindGameInfo(GameInfo info) {
		gameInfo = info;
		nameView.setText(info.getDisplayName());
		sizeView.setText(info.getAppSize());
		descriptionView.setText(info.getSummary());
		// A non-empty masked icon URL wins over the plain icon URL.
		String maskedIcon = info.getMaskedIconUrl();
		ImageLoader.getInstance().loadResource(iconSwitcher,
				TextUtils.isEmpty(maskedIcon) ? unnamed.ImageLoader.loadIcon(info.getIconUrl())
						: unnamed.ImageLoader.loadIconWithMask(maskedIcon),
				R.drawable.place_holder_icon, ContextUtils.isImageLoadEnabled(getContext()));
		// The report fields are set before bind, so the button has them for anything it does while
		// binding.
		fillReport(actionButton.reportInfo);
		actionButton.bind(info);
	}

	/**
	 * Before reuse: drops the game and shows the icon placeholder.
	 */
	public void reset() {
		// Clearing the game also makes openDetail do nothing until the next bind.
		gameInfo = null;
		ImageLoader.getInstance().showPlaceholder(iconSwitcher, R.drawable.place_holder_icon);
	}

	/**
	 * Opens the bound game's detail; the list position stands in for a report position the list
	 * did not set. A picture row has no game and opens nothing.
	 */
	public void openDetail(int position) {
		if (gameInfo == null) {
			return;
		}
		RecommendData report = new RecommendData();
		fillReport(report);
		Intent intent = new Intent(getContext(), GameDetailTabActivity.class);
		intent.putExtra("extra_title", getContext().getString(R.string.game_detail_title));
		intent.putExtra("gameId", gameInfo.getGameId());
		intent.putExtra("report_from", report.from);
		intent.putExtra("report_fromid", report.fromId);
		intent.putExtra("report_label", report.label);
		// An empty report position and list position 4 give "L4".
		intent.putExtra("report_position", pick(report.position, "L" + position));
		getContext().startActivity(intent);
	}

	private void fillReport(RecommendData target) {
		// The first non-empty value wins, e.g. from "" with pageName "home" gives "home"; when
		// both are empty, source is used, even if it is empty too.
		target.from = pick(reportInfo.from, pick(reportInfo.pageName, reportInfo.source));
		target.fromId = pick(reportInfo.fromId, pick(reportInfo.pageId, reportInfo.categoryId));
		target.label = pick(reportInfo.label, reportInfo.categoryType);
		target.page = pick(reportInfo.page, reportInfo.pageName);
		target.position = pick(reportInfo.position, reportInfo.location);
	}

	private static String pick(String value, String fallback) {
		// null and "" both count as empty.
		return TextUtils.isEmpty(value) ? fallback : value;
	}

	@Override
	public View makeView() {
		ImageView view = new ImageView(getContext());
		view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		return view;
	}
}
