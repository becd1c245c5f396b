/*
 * Lets the search screen register its listener and put a query, with its type, into the view.
 */
package android.support.v4.widget;

/**
 * Search view as the search screen sees it: a query listener and a query submitted with its type.
 */
public interface SearchQueryView {
    void setOnQueryTextListener(OnQueryTextListener listener);

    void setQuery(String query, String queryType);
}
