/*
 * Abstract list adapter that remembers the SearchType it was created for, so subclasses and
 * callers can read or change it.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.data.SearchType;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;

public abstract class HintAdapterBase extends ListItemAdapter {

	private SearchType searchType;
	
	public HintAdapterBase(Context context, SearchType searchType) {
		super(context);
		this.searchType = searchType;
	}
	
	public SearchType getSearchType() {
		return searchType;
	}
	
	public void setSearchType(SearchType type) {
		// The value is assigned only when it differs, and nothing else reacts to the change.
		if (this.searchType != type) {
			this.searchType = type;
		}
	}
	
}
