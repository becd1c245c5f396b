/*
 * Turns a database cursor into an object of the implementer's choosing.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;

public interface CursorParser {

	public Object parseCursor(Cursor cursor);

}
