/*
 * Adapter for the recommendation list that turns each Recommend into a CommonGameItem row. The
 * recommend's object type sets the row's view type and report tags. createView builds the row
 * once, tagged as from "recommend", and bindView later writes its position tag and binds the game
 * object. setData hands a RecommendResult's recommends to the base adapter.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.Recommend;
import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;

import unnamed.RecommendResult;

public class GameItemAdapter extends ListItemAdapter {
   private LayoutInflater inflater;

   public GameItemAdapter(Context context) {
      super(context);
      this.inflater = LayoutInflater.from(context);
   }

   public void bindItem(View view, int position, Recommend recommend) {
      CommonGameItem item = (CommonGameItem)view;
      StringBuilder builder = (new StringBuilder()).append("L");
      // The position tag is "L" followed by the list index, so position 3 gives "L3".
      item.reportInfo.position = builder.append(position).toString();
      // Picture types switch the row to its picture layout on each bind, matching view type 6
      // chosen in newItemView.
      if("double".equals(recommend.getObjType()) || "single".equals(recommend.getObjType())) {
         item.usePictureLayout();
      }

      item.bindGameInfo(recommend.getObj());
   }

   @Override
   public void bindView(View view, int position, Object item) {
      this.bindItem(view, position, (Recommend)item);
   }

   public View newItemView(Context context, Recommend recommend, ViewGroup parent) {
      String fromId;
      int viewType;
      // "game", any other type and a null type all give view type 0 with an empty fromId. Only
      // "double" or "single" give type 6 with fromId "recommend_pic", so "single" gives 6.
      if("game".equals(recommend.getObjType())) {
         viewType = 0;
         fromId = "";
      } else if(!"double".equals(recommend.getObjType()) && !"single".equals(recommend.getObjType())) {
         viewType = 0;
         fromId = "";
      } else {
         viewType = 6;
         fromId = "recommend_pic";
      }

      CommonGameItem item = (CommonGameItem)this.inflater.inflate(R.layout.common_app_item, (ViewGroup)null, false);
      item.reportInfo.from = "recommend";
      item.reportInfo.fromId = fromId;
      item.reportInfo.label = "recommend";
      item.setViewType(recommend.getObj(), viewType);
      return item;
   }

   @Override
   public View createView(Context context, Object item, ViewGroup parent) {
      return this.newItemView(context, (Recommend)item, parent);
   }

   public void setData(RecommendResult result) {
      // A null result clears the list; otherwise the page's recommends are appended.
      if(result == null) {
         super.setItemArray((Object[])null);
      } else {
         super.setItemArray(result.recommends);
      }

   }
}
