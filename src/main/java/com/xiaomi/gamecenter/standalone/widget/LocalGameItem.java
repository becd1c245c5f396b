/*
 * One row of a local game list, inflated from the my-game list item layout, with an ImageSwitcher
 * for the icon whose image views come from makeView. bindGameInfo tags the row with its GameInfo.
 * For a non-empty game id it fills the name, joins the tag titles into the description and loads
 * the icon through ImageLoader, using the masked icon URL when there is one. setGameInfo is the
 * public entry, and bindGameInfo is protected so subclasses can override it.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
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
import com.xiaomi.gamecenter.standalone.model.GameTag;

import java.util.ArrayList;

import unnamed.ContextUtils;

public class LocalGameItem extends RelativeLayout implements ViewSwitcher.ViewFactory {
	private Context context;
	protected ImageSwitcher iconSwitcher;
	protected TextView descriptionView;
	protected TextView nameView;

	public LocalGameItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	protected void initViews() {
		View layout = inflate(getContext(), R.layout.mygame_list_item, null);
		addView(layout);
		iconSwitcher = (ImageSwitcher) findViewById(R.id.icon);
		// The factory must be set before the switcher is used, since ViewSwitcher builds its two
		// child views from makeView.
		iconSwitcher.setFactory(this);
		iconSwitcher.setInAnimation(context, R.anim.appear);
		iconSwitcher.setOutAnimation(context, R.anim.disappear);
		descriptionView = (TextView) findViewById(R.id.description);
		nameView = (TextView) findViewById(R.id.name);
	}
	
	public void setGameInfo(GameInfo gameInfo) {
		bindGameInfo(gameInfo);
	}
	
	protected void bindGameInfo(GameInfo gameInfo) {
		if (gameInfo != null) {
			// The tag is set even when the game id is empty, but views are filled only for a
			// non-empty id.
			setTag(gameInfo);
			String gid = gameInfo.getGameId();
			if (!TextUtils.isEmpty(gid)) {
				if (nameView != null) {
					String name = gameInfo.getName();
					nameView.setText(name);
				}
				if (descriptionView != null) {
					ArrayList<GameTag> list = gameInfo.tags;
					// Each tag title is followed by two spaces, so tags "RPG" and "Online" become
					// "RPG  Online  "; tags must not be null.
					StringBuffer sb = new StringBuffer();
					if (list.size() > 0) {
						for(GameTag gt : list) {
							String s = gt.getTitle();
							sb.append(s+"  ");
						}
					}
					if (!TextUtils.isEmpty(sb.toString())) {
						descriptionView.setText(sb);
					}else{
						descriptionView.setVisibility(View.GONE);
					}
				}
				// A non-empty masked icon URL wins and passes true as the last argument, while the
				// plain icon URL passes the result of ContextUtils.isImageLoadEnabled.
				if (!TextUtils.isEmpty(gameInfo.getMaskedIconUrl())) {
					ImageLoader.getInstance().loadResource(iconSwitcher, unnamed.ImageLoader.loadIconWithMask(gameInfo.getMaskedIconUrl()), R.drawable.place_holder_icon, true);
				} else {
					ImageLoader.getInstance().loadResource(iconSwitcher, unnamed.ImageLoader.loadIcon(gameInfo.getIconUrl()), R.drawable.place_holder_icon, ContextUtils.isImageLoadEnabled(getContext()));
				}
			}
		}
	}

	@Override
	public View makeView() {
		ImageView iv = new ImageView(context);
		// -1 by -1 is MATCH_PARENT in both directions, so each image fills the switcher.
		iv.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		return iv;
	}

}
