/*
 * Holds search suggestions and found games; the hint callback fills suggestions and the search
 * callback fills games, and each loader keeps its own instance.
 */
package unnamed;

public class SearchResponse implements LoadResult {
	public Object[] suggestions;
	public Object[] games;
}
