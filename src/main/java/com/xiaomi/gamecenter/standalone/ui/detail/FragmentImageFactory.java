/*
 * Creates the child views for a view switcher in the detail fragment. These are plain image views
 * that fill their frame parent and keep the default scale type.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

class FragmentImageFactory implements ViewSwitcher.ViewFactory {
	final GameDetailFragment fragment;
	
	FragmentImageFactory(GameDetailFragment gamedetailfragment)
    {
        fragment = gamedetailfragment;
    }
	
	@Override
	public View makeView() {
		// The fragment must be attached when this runs, because the view is built on its activity.
		ImageView image = new ImageView(fragment.getActivity());
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		image.setLayoutParams(param);
		return image;
	}
}
