package android.support.v4.widget;

/**
 * Search view as the search screen sees it: a query listener and a query submitted with its type.
 */
public interface g {
    void setOnQueryTextListener(h listener);

    void a(String query, String queryType);
}
