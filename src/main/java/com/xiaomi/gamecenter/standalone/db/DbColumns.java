/*
 * Names the column strings and the column-list arrays for the game-center cache database. The
 * arrays list columns of the tables and views that GameCenterDbHelper creates, so a name changed
 * here must also change there. Some constants share a value: STATUS and COMMENT_STATUS are both
 * "status", and TIME and messageColumns both use "time". Some column names differ from their
 * constant names, for example CATEGORY_NAME is "name" and INT_APK_PATH is "package".
 */
package com.xiaomi.gamecenter.standalone.db;

import android.provider.BaseColumns;

public interface DbColumns {

    public static final String GAME_ID = "game_id";
    public static final String APP_ID = "app_id";
    public static final String PACKAGE_NAME = "package_name";
    public static final String DATA = "data";
    public static final String SUMMARY = "summary";

    public static final String EXTEND = "extend";
    public static final String PARAM_1 = "param_1";
    public static final String PARAM_2 = "param_2";

    public static final String LAST_TIME = "last_time";
    public static final String INTIME = "intime";
    public static final String TYPE = "type";

    public static final String CATEGORY_ID = "category_id";
    /**
     * The category table stores the category name in a column called just "name".
     */
    public static final String CATEGORY_NAME = "name";
    public static final String CLASS_ID = "class_id";
    public static final String CLASS_INTRODUCE = "class_intr";
    public static final String CLASS_NAME = "class_name";
    public static final String UPDATE_TIME = "update_time";
    public static final String CATEGORY_IMAGE_URL = "cat_img_url";
    public static final String INSTALL_ALL = "install_all";
    public static final String GAME_COUNT = "gamecount";
    public static final String HAS_CHILD = "has_child";
    public static final String RECOMMEND = "recommend";

    public static final String HDICON = "hdicon";
    public static final String APP_SIGN_HASH = "app_sign_hash";

    public static final String MOD_TYPE = "mod_type";
    public static final String MOD_NAME = "mod_name";

    public static final String SUBJECT_ID = "sub_id";
    public static final String SUBJECT_TITLE = "sub_name";
    public static final String SUBJECT_PICTURE = "sub_pic_url";
    public static final String DESCRIPTION = "description";
    public static final String SUB_TPL = "subTpl";

    public static final String VERSION_CODE = "versioncode";
    public static final String DOWNLOAD_ID = "download_id";
    public static final String STATUS = "status";
    public static final String ERR_CODE = "errcode";
    public static final String RETRY = "retry";
    public static final String TIME_STAMP = "timestamp";
    public static final String DOWNLOAD_TOTAL_BYTES = "totalsizebytes";
    public static final String DOWNLOAD_CUR_BYTES = "downloadbytes";
    public static final String HASH = "hash";
    /**
     * Despite the constant name, the download table's column is called "package" and is declared
     * TEXT.
     */
    public static final String INT_APK_PATH = "package";
    public static final String DATA_DOWNLOAD_ID = "data_download_id";
    public static final String DATA_HAS_DATA = "data_has_data";
    
    public static final String KEY_WORD = "key_word";
    public static final String TIME = "time";

    //rank
    public static final String RANK_ID = "rank_id";
    public static final String RANK_NAME = "rank_name";
    public static final String ICON = "icon";

    //report
    public static final String REPORT_PARAM = "param";

    // commentInfo
    public static final String COMMENT_COUNT = "commentCount";
    /**
     * Same string as STATUS; the two constants name "status" columns in different tables
     * (commentInfo and download).
     */
    public static final String COMMENT_STATUS = "status";
    public static final String COMMENT_POINT_COUNT = "pointCount";
    public static final String COMMENT_POINT1_COUNT = "point1Count";
    public static final String COMMENT_POINT2_COUNT = "point2Count";
    public static final String COMMENT_POINT3_COUNT = "point3Count";
    public static final String COMMENT_POINT4_COUNT = "point4Count";
    public static final String COMMENT_POINT5_COUNT = "point5Count";
    public static final String SCORE = "score";
    /**
     * Matches the four data columns of the game table, in the order they are created.
     */
    public static final String[] gameColumns = { GAME_ID, APP_ID,
            PACKAGE_NAME, DATA };

    /**
     * The same columns and order that category_list_view selects: the game fields from game, plus
     * type, summary, intime and class_id from category_list.
     */
    public static final String[] gameDetailColumns = { GAME_ID, APP_ID,
            PACKAGE_NAME, DATA, SUMMARY, INTIME, CLASS_ID, TYPE };

    /**
     * These are the columns subject_list_view exposes, minus subject_id.
     */
    public static final String[] gameExtendColumns = { GAME_ID, APP_ID, PACKAGE_NAME, DATA, SUMMARY, INTIME, EXTEND };

    /**
     * A subset of rank_list_view's columns: everything it selects except rank_id.
     */
    public static final String[] gameSummaryColumns = { GAME_ID, APP_ID,
            PACKAGE_NAME, DATA, SUMMARY, INTIME };

    /**
     * Reads only the last_time column of the update_time table; that table's rows are keyed by
     * tag, param_1 and param_2.
     */
    public static final String[] updateTimeColumns = { LAST_TIME };

    /**
     * Lists every category table column except _id, in the same order the table declares them.
     */
    public static final String[] categoryColumns = { CATEGORY_ID,
            CATEGORY_NAME, CLASS_ID, CLASS_INTRODUCE, CLASS_NAME,
            UPDATE_TIME, CATEGORY_IMAGE_URL, INSTALL_ALL, HAS_CHILD,
            GAME_COUNT, RECOMMEND, SUMMARY, HDICON };

    /**
     * Covers the download table; _ID is the 12th entry, so a cursor built from this array holds
     * the row id at index 11.
     */
    public static final String[] downloadColumns = { APP_ID, DOWNLOAD_ID,
            HASH, STATUS, DOWNLOAD_TOTAL_BYTES, DOWNLOAD_CUR_BYTES,
            ERR_CODE, TIME_STAMP, VERSION_CODE, INT_APK_PATH, RETRY,
            BaseColumns._ID, DATA_DOWNLOAD_ID,
            DATA_HAS_DATA};

    public static final String[] recommendColumns = { MOD_TYPE, MOD_NAME};

    /**
     * Lists every subject table column except _id; SUB_TPL defaults to 1 in the table.
     */
    public static final String[] subjectColumns = { SUBJECT_ID,
            SUBJECT_TITLE, SUBJECT_PICTURE, DESCRIPTION, INSTALL_ALL, INTIME, SUB_TPL };
    public static final String[] rankColumns = { RANK_ID,
            RANK_NAME, ICON, INSTALL_ALL };

    public static final String[] reportColumns = {BaseColumns._ID, REPORT_PARAM};

    /**
     * Lists every commentInfo column except _id; score is REAL and the others are INTEGER, apart
     * from app_id.
     */
    public static final String[] commentInfoColumns = { APP_ID,
            COMMENT_COUNT, COMMENT_STATUS, COMMENT_POINT_COUNT,
            COMMENT_POINT1_COUNT, COMMENT_POINT2_COUNT, COMMENT_POINT3_COUNT,
            COMMENT_POINT4_COUNT, COMMENT_POINT5_COUNT,
            SCORE};

    /**
     * Written as literals, but they must match the column names that createCommentTable uses.
     */
    public static final String[] commentColumns = {
            APP_ID,
            "commentid",
            "page",
            "commenttype",
            "commentjson"
    };

    /**
     * Written as literals, but they match the messages table columns; status defaults to 0 there.
     */
    public static final String[] messageColumns = {
            "title",
            "subtitle",
            "icon",
            "action",
            "script",
            "notify",
            "source",
            "type",
            "time",
            BaseColumns._ID,
            "push_id",
            "status"
    };
}
