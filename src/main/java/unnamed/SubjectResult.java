/*
 * Holds subject entries and a subject's games; each subject loader keeps its own instance and
 * fills one field.
 */
package unnamed;

public final class SubjectResult implements LoadResult {
	public Object[] games;
	public Object[] subjects;
}
