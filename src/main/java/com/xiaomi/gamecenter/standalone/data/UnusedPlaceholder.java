/*
 * Declares an empty public class with no fields or methods.
 */
package com.xiaomi.gamecenter.standalone.data;

public class UnusedPlaceholder {
}
