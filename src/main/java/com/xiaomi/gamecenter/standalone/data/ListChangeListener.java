/*
 * Callback that LocalGameManager invokes when its installed-game scan finishes.
 */
package com.xiaomi.gamecenter.standalone.data;

public interface ListChangeListener {

	public abstract void onListChanged();
}
