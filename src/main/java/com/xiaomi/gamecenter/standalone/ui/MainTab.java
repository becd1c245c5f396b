/*
 * Names the four main tabs in display order and maps a saved ordinal back to its constant.
 */
package com.xiaomi.gamecenter.standalone.ui;

public enum MainTab {
    RECOMMENDATION, RANK, CATEGORY, ACCOUNT;

    /**
     * Tests each constant's ordinal in turn, so 2 yields CATEGORY. Any value outside 0 to 3, such
     * as -1 or 4, throws IllegalArgumentException rather than returning null.
     */
    public static MainTab fromOrdinal(int ordinal) {
        final MainTab tab;
        if ( RECOMMENDATION.ordinal() == ordinal ) {
            tab = RECOMMENDATION;
        } else if ( RANK.ordinal() == ordinal ) {
            tab = RANK;
        } else if ( CATEGORY.ordinal() == ordinal ) {
            tab = CATEGORY;
        } else if ( ACCOUNT.ordinal() == ordinal ) {
            tab = ACCOUNT;
        } else {
            throw new IllegalArgumentException("Invalid value for tab state: " + ordinal);
        }

        return tab;
    }
}
