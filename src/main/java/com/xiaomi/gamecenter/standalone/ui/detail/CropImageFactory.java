/*
 * Supplies views for a view switcher in the detail fragment. Each call makes a new image view that
 * fills its frame parent and crops its picture to cover it.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

class CropImageFactory implements ViewSwitcher.ViewFactory {
	final GameDetailFragment fragment;
	
	CropImageFactory(GameDetailFragment gamedetailfragment)
    {
        fragment = gamedetailfragment;
    }

	@Override
	public View makeView() {
		
		// The fragment must be attached, since the view is built on its activity.
		ImageView iconView = new ImageView(fragment.getActivity());
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        iconView.setLayoutParams(params);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iconView;
		
	}

}
