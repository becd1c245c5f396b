/*
 * Adapter for search results that stores ListItem wrappers rather than raw games. Each item's
 * ItemType decides its view type, whether it can be clicked, and how it is built and bound.
 * setGameInfos wraps each GameInfo in a GameListItem, and getGameInfos unwraps the normal entries
 * back into a plain list. Callers therefore trade GameInfo lists while the base adapter holds
 * ListItems.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchResultAdapter extends ListItemAdapter implements AbsListView.RecyclerListener {
   private View.OnClickListener clickListener;
   protected String keyword;
   protected LayoutInflater inflater;

   public SearchResultAdapter(Context context) {
      super(context);
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public int getItemViewType(int position) {
      // An ordinal is a valid view type because getViewTypeCount returns the number of ItemType
      // constants, so values stay in 0..count-1 as ListView requires.
      return ((ListItem)this.items.get(position)).type.ordinal();
   }

   @Override
   public int getViewTypeCount() {
      return ItemType.values().length;
   }

   @Override
   public boolean isEnabled(int position) {
      boolean enabled;
      // Only ITEM_NORMAL rows are clickable; with ITEM_NORMAL the only constant, every row is
      // enabled.
      if(((ListItem)this.items.get(position)).type == ItemType.ITEM_NORMAL) {
         enabled = true;
      } else {
         enabled = false;
      }

      return enabled;
   }

   @Override
   public void onMovedToScrapHeap(View view) {
   }

   public void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public View newItemView(Context context, ListItem listItem, ViewGroup parent) {
      CommonGameItem result = null;
      // A normal row is tagged as from "search" and built with view type 5 for its wrapped game.
      if(ItemType.ITEM_NORMAL == listItem.type) {
         CommonGameItem item = (CommonGameItem)this.inflater.inflate(R.layout.common_app_item, (ViewGroup)null);
         item.reportInfo.from = "search";
         item.setViewType(((GameListItem)listItem).gameInfo, 5);
         result = item;
      }

      return result;
   }

   @Override
   public View createView(Context context, Object item, ViewGroup parent) {
      return this.newItemView(context, (ListItem)item, parent);
   }

   public void bindItem(View view, int position, ListItem listItem) {
      if(ItemType.ITEM_NORMAL == listItem.type) {
         CommonGameItem item = (CommonGameItem)view;
         StringBuilder builder = (new StringBuilder()).append("L");
         // The position tag is "L" followed by the index, so position 0 gives "L0".
         item.reportInfo.position = builder.append(position).toString();
         ((CommonGameItem)view).bindGameInfo(((GameListItem)listItem).gameInfo);
      }

   }

   @Override
   public void bindView(View view, int position, Object item) {
      this.bindItem(view, position, (ListItem)item);
   }

   public ArrayList getGameInfos() {
      // Returns null when there are no items; otherwise returns a new list of the wrapped games in
      // order, skipping non-normal entries. The cast requires getItems to return an ArrayList.
      ArrayList items = (ArrayList)this.getItems();
      if(items != null) {
         ArrayList gameInfos = new ArrayList();
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            ListItem item = (ListItem)iterator.next();
            if(item.type == ItemType.ITEM_NORMAL) {
               gameInfos.add(((GameListItem)item).gameInfo);
            }
         }

         items = gameInfos;
      }

      return items;
   }

   public void setGameInfos(ArrayList gameInfos) {
      // A null list clears the adapter through setItemArray. Otherwise a new list of wrappers, one
      // per game in the same order, goes to setItems.
      if(gameInfos != null) {
         ArrayList items = new ArrayList();
         Iterator iterator = gameInfos.iterator();

         while(iterator.hasNext()) {
            GameInfo gameInfo = (GameInfo)iterator.next();
            items.add(new GameListItem(gameInfo));
         }

         this.setItems(items);
      } else {
         this.setItemArray((Object[])null);
      }

   }

   public void setKeyword(String keyword) {
      this.keyword = keyword;
   }
}
