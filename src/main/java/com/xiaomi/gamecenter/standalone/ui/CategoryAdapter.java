/*
 * List adapter that shows Category objects as CategoryItem rows. The base ListItemAdapter calls
 * createView to build a row and bindView to fill it, and each of these casts the untyped item to
 * Category before passing it to the typed newItemView or bindItem. setData hands a
 * CategoryHolder's categories array to the base adapter.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.Category;
import com.xiaomi.gamecenter.standalone.widget.CategoryItem;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import unnamed.CategoryHolder;

public class CategoryAdapter extends ListItemAdapter implements UpdateCallback {
   private LayoutInflater inflater;

   public CategoryAdapter(Context context) {
      super(context);
      this.inflater = LayoutInflater.from(context);
   }

   public void bindItem(View view, int position, Category category) {
      ((CategoryItem)view).setCategory(category);
   }

   @Override
   public void bindView(View view, int position, Object item) {
      this.bindItem(view, position, (Category)item);
   }

   public View newItemView(Context context, Category category, ViewGroup parent) {
      // Inflated with a null root, so the parent argument is unused and the layout root's own
      // layout_ attributes are not applied against the list.
      CategoryItem item = (CategoryItem)this.inflater.inflate(R.layout.category_list_item, (ViewGroup)null);
      // Fills the row once at creation; bindItem calls setCategory again on every bind, so a
      // reused row shows its new category.
      item.refreshViews(category);
      return item;
   }

   @Override
   public View createView(Context context, Object item, ViewGroup parent) {
      return this.newItemView(context, (Category)item, parent);
   }

   /**
    * Left empty, so update callbacks have no effect on this adapter.
    */
   @Override
   public void onUpdate() {
   }

   public void setData(CategoryHolder holder) {
      // A null holder clears the list; otherwise its categories are appended.
      if(holder == null) {
         super.setItemArray((Object[])null);
      } else {
         super.setItemArray(holder.categories);
      }

   }
}
