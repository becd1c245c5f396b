/*
 * Generic list adapter base: subclasses supply createView and bindView, while the base stores the
 * items, counts them and reuses views in getView. hasData gates every accessor, so a null list
 * passed to either setter makes the adapter report zero items and signal invalidation instead of
 * change.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemAdapter<T> extends BaseAdapter {

    protected Context context;
    protected boolean hasData;
    protected List items;

    public abstract View createView(Context context, T obj, ViewGroup viewgroup);

    public abstract void bindView(View view, int i, T obj);

    public ListItemAdapter(Context context) {
        this.context = context;
        hasData = false;
    }

    /**
     * Replaces the contents with a copy of newItems, so later changes to the caller's list don't
     * reach the adapter.
     */
    public void setItems(List newItems) {
        if (newItems != null) {
            hasData = true;
            if (items == null) {
                items = new ArrayList(newItems);
            } else {
                items.clear();
                items.addAll(newItems);
            }
            notifyDataSetChanged();
        } else {
            hasData = false;
            notifyDataSetInvalidated();
        }
    }

    /**
     * Appends rather than replaces: after setItems with 2 items, passing 3 elements here gives a
     * count of 5. onDataAppended runs before observers are notified.
     */
    public void setItemArray(Object newItems[]) {
        if (newItems != null) {
            hasData = true;
            if (items == null) {
                items = new ArrayList(20);
            }
            int i = 0;
            int j = newItems.length;
            while (i < j) {
                Object obj = newItems[i];
                items.add(obj);
                i++;
            }

            onDataAppended();
            notifyDataSetChanged();
        } else {
            hasData = false;
            notifyDataSetInvalidated();
        }
    }

    protected void onDataAppended() {
    }

    public List getItems() {
        return items;
    }

    public int getCount() {
        return hasData && items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return hasData && items != null ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return hasData && items != null ? position : 0L;
    }

    /**
     * Throws IllegalStateException when no data is set or position is outside 0..size-1; a
     * non-null convertView is reused as is and then rebound.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        T obj;
        if (hasData) {
            if (position >= 0 && position < items.size()) {
                obj = (T) items.get(position);
            } else {
                throw new IllegalStateException((new StringBuilder()).append("couldn't get view at this position ").append(position).toString());
            }
        } else {
            throw new IllegalStateException("this should only be called when the data is valid");
        }
        if (convertView != null) {
            view = convertView;
        } else {
            view = createView(context, obj, parent);
        }
        bindView(view, position, obj);
        return view;
    }
}
