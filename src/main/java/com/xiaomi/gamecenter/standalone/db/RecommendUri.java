/*
 * Content URI for the recommend table of the game-center cache provider.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class RecommendUri {

    public static final Uri uri = Uri
            .parse("content://com.xiaomi.gamecenter.standalone.dbcache/recommend");

}
