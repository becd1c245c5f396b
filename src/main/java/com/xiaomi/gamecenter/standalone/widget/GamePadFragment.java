/*
 * Gives pad fragments access to the pad action bar of their host activity, doing nothing when the
 * host is not a GamecenterPadActivity.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.xiaomi.gamecenter.standalone.GamecenterPadActivity;

public class GamePadFragment  extends Fragment{
	
	/**
	 * Returns null when the fragment is detached, since getActivity is then null and instanceof
	 * fails, or when the host is another activity type.
	 */
	public ActionBarForPad getActionBar(){
		ActionBarForPad actionBarForPad = null;
		FragmentActivity fragment  = getActivity();
		if( fragment instanceof GamecenterPadActivity){
			actionBarForPad =((GamecenterPadActivity) fragment).getPadActionBar(); 
		}
		return actionBarForPad;
	}
	
	/**
	 * Sets the title on the host's pad action bar; in the same cases where getActionBar returns
	 * null, this does nothing.
	 */
	public void setTitle2(String title) {
		FragmentActivity fragment  = getActivity();
		if( fragment instanceof GamecenterPadActivity){
			((GamecenterPadActivity) fragment).getPadActionBar().setTitle(title); 
		}
	}
}
