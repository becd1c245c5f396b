package android.support.v4.widget;

/**
 * Listener of a search view: a() asks to close, a(String) reports changed text, a(String, String)
 * submits a query with its type.
 */
public interface h {
    boolean a();

    boolean a(String query);

    boolean a(String query, String queryType);
}
