/*
 * Describes one tab: a class, the Bundle of arguments for it, and whether the tab starts checked.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.os.Bundle;

public class TabInfo {
   public Class activityClass;
   public Bundle args;
   public boolean checked;

   public TabInfo(Class activityClass, Bundle args, boolean checked) {
      this.activityClass = activityClass;
      this.args = args;
      this.checked = checked;
   }
}
