/*
 * Click handler that reloads the detail fragment's game icon into its icon switcher. It uses the
 * masked icon URL when one exists and the plain icon URL otherwise, showing the placeholder icon
 * while loading.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.text.TextUtils;
import android.view.View;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;

import com.xiaomi.gamecenter.standalone.model.ImageRequest;

class ImageLoadClickListener implements View.OnClickListener {
	final GameDetailFragment fragment;
	
	ImageLoadClickListener(GameDetailFragment gamedetailfragment)
    {
        fragment = gamedetailfragment;
    }
	@Override
	public void onClick(View v) {
		// fragment.gameInfo must be set before the click, because its URLs are read directly.
		if (!TextUtils.isEmpty(fragment.gameInfo.getMaskedIconUrl())) {
			ImageLoader.getInstance().loadResource(fragment.iconSwitcher, unnamed.ImageLoader.loadIconWithMask(fragment.gameInfo.getMaskedIconUrl()), R.drawable.place_holder_icon, true);
		} else {
			ImageLoader.getInstance().loadResource(fragment.iconSwitcher, unnamed.ImageLoader.loadIcon(fragment.gameInfo.getIconUrl()), R.drawable.place_holder_icon, true);
		}
	}
}
