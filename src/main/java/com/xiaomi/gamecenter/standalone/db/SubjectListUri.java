/*
 * Content URI for the subject_list table of the game-center cache provider.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class SubjectListUri {

    public static final Uri uri = Uri.parse("content://com.xiaomi.gamecenter.standalone.dbcache/subject_list");
}
