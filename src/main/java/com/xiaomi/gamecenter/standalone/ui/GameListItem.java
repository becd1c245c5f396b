/*
 * Search-list entry of type ITEM_NORMAL that wraps one GameInfo.
 */
package com.xiaomi.gamecenter.standalone.ui;

import com.xiaomi.gamecenter.standalone.model.GameInfo;

public class GameListItem extends ListItem {
   public GameInfo gameInfo;

   public GameListItem(GameInfo gameInfo) {
      super(ItemType.ITEM_NORMAL);
      this.gameInfo = gameInfo;
   }
}
