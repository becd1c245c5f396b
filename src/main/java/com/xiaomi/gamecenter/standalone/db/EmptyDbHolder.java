/*
 * Declares an empty final class with no fields or methods.
 */
package com.xiaomi.gamecenter.standalone.db;

public final class EmptyDbHolder {
}
