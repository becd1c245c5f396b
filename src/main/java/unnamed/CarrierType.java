/*
 * Enumerates carrier categories, with DEFAULT as a catch-all constant.
 */
package unnamed;

public enum CarrierType {
	CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM, DEFAULT
}
