/*
 * Shows search-history keywords in a list. setItems reduces SearchEntry records to their keyword
 * strings in the inherited item list, createView inflates one row for each item, and bindView
 * writes the string into that row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.SearchType;

import java.util.ArrayList;

public class HintAdapter extends HintAdapterBase {

	public HintAdapter(Context context, SearchType searchType) {
		super(context, searchType);
	}

	@Override
	public View createView(Context context, Object item, ViewGroup parent) {
		return this.createItemView(context, (String) item, parent);
	}

	public View createItemView(Context context, String item, ViewGroup parent) {
		// The row is inflated without being attached to parent, so the list itself adds it.
		return LayoutInflater.from(context).inflate(R.layout.hint_item, parent, false);
	}

	@Override
	public void bindView(View view, int position, Object item) {
		this.bindItemView(view, position, (String) item);
	}

	/**
	 * The root view of hint_item must be a TextView, or this cast throws.
	 */
	public void bindItemView(View view, int position, String item) {
		((TextView) view).setText(item);
	}
	
	/**
	 * The list must hold SearchEntry objects. A null list marks the adapter as having no data and
	 * invalidates it, while any list, even an empty one, replaces the contents and signals a
	 * change.
	 */
	public void setItems(ArrayList historyItems) {
		if (historyItems != null) {
			this.hasData = true;
			
			if (this.items == null) {
				this.items = new ArrayList();
			} else {
				this.items.clear();
			}
			
			for (SearchEntry entry : (ArrayList<SearchEntry>) historyItems) {
				this.items.add(entry.keyWord);
			} 
			
			this.notifyDataSetChanged();
		} else {
			this.hasData = false;
			if (this.items != null) {
				this.items.clear();
			}
			
			this.notifyDataSetInvalidated();
		}
	}
	
}
