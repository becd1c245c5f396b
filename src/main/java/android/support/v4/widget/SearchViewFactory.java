/*
 * Returns the internal SearchViewBase typed as the public SearchQueryView, so callers need only a
 * Context and that interface.
 */
package android.support.v4.widget;

import android.content.Context;
import android.support.v4.internal.widget.SearchViewBase;

/**
 * Creates the search view for the search screen's action bar.
 */
public class SearchViewFactory {
    public static SearchQueryView newSearchView(Context context) {
        return new SearchViewBase(context);
    }
}
