/*
 * Content URI for the subject_order table of the game-center cache content provider.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class SubjectOrderUri {

    public static final Uri uri = Uri
            .parse("content://com.xiaomi.gamecenter.standalone.dbcache/subject_order");
}
