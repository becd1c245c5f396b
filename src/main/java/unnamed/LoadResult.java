package unnamed;

/**
 * Marker for what a loader hands its callback.
 */
public interface LoadResult {
}
