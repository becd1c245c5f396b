/*
 * Content URI for the rank_list table of the game-center cache provider.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class RankListUri {

    public static final Uri uri = Uri
            .parse("content://com.xiaomi.gamecenter.standalone.dbcache/rank_list");
}
