/*
 * Base search-list entry whose ItemType selects its view type and enabled state.
 */
package com.xiaomi.gamecenter.standalone.ui;

public class ListItem {
   public ItemType type;

   public ListItem(ItemType type) {
      this.type = type;
   }
}
