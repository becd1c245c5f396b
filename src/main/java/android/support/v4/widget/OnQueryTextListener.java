/*
 * Callbacks a search view calls on its owner; the view passes the query as a String and, on
 * submit, a type such as "input".
 */
package android.support.v4.widget;

/**
 * Listener of a search view: onClose() asks to close, onQueryTextChange reports changed text,
 * onQueryTextSubmit submits a query with its type.
 */
public interface OnQueryTextListener {
    boolean onClose();

    boolean onQueryTextChange(String query);

    boolean onQueryTextSubmit(String query, String queryType);
}
