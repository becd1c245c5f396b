/*
 * Content URI for the subject table of the game-center cache provider.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class SubjectUri {

    public static final Uri uri = Uri
            .parse("content://com.xiaomi.gamecenter.standalone.dbcache/subject");
}
