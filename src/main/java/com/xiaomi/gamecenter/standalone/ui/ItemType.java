/*
 * Row kinds for SearchResultAdapter; each constant's ordinal is used as a ListView view type.
 */
package com.xiaomi.gamecenter.standalone.ui;

public enum ItemType {
   ITEM_NORMAL
}
