/*
 * A single no-argument callback for announcing that something was updated.
 */
package com.xiaomi.gamecenter.standalone.widget;

public interface UpdateCallback {
    public void onUpdate();
}
