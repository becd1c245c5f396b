/*
 * Enumerates regions; TAIWAN is its only constant.
 */
package unnamed;

public enum Region {
	TAIWAN
}
