/*
 * Final class with no members, so it holds no constants or state.
 */
package com.xiaomi.gamecenter.standalone;

public final class AppConstants {
}
