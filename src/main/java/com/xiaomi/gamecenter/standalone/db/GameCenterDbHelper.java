/*
 * Opens the gamecenter.db cache at schema version 26 through one shared helper instance. onCreate
 * builds the whole schema in order: base tables, then indexes, then views that left-join the
 * category, rank, subject, recommend and local-game lists to the game table. onUpgrade keeps
 * nothing: it drops every table and view, then runs onCreate again, so any version bump erases all
 * cached rows. The create helpers take a shared StringBuilder, or null for a new one, and clear it
 * before building their statement.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.ArrayList;

public class GameCenterDbHelper extends SQLiteOpenHelper {

    /**
     * Created on the first getInstance call; later calls return this same object.
     */
    private static GameCenterDbHelper instance = null;

    private GameCenterDbHelper(Context context) {
        // Bumping this version number makes SQLiteOpenHelper call onUpgrade, which wipes and
        // rebuilds every table.
        super(context, "gamecenter.db", null, 26);
    }

    /**
     * Only the first caller's Context is used to build the helper; Contexts passed on later calls
     * are ignored.
     */
    static GameCenterDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GameCenterDbHelper.class) {
                if (instance == null) {
                    instance = new GameCenterDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Creates subject, with one row per subject, and subject_list, which links a subject to its
     * games. subject_list.subject_id is compared with subject.sub_id, and subject_list_view joins
     * subject_list to game on game_id.
     */
    private void createSubjectTables(SQLiteDatabase db , StringBuilder sql) {

        if (sql == null) {
            sql = new StringBuilder();
        } else {
            sql.delete(0, sql.length());
        }

        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ");
        sql.append("subject");
        sql.append("(");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.SUBJECT_ID).append(" TEXT,");
        sql.append(DbColumns.SUBJECT_TITLE).append(" TEXT,");
        sql.append(DbColumns.SUBJECT_PICTURE).append(" TEXT,");
        sql.append(DbColumns.DESCRIPTION).append(" TEXT,");
        sql.append(DbColumns.INSTALL_ALL).append(" INTEGER,");
        sql.append(DbColumns.INTIME).append(" INTEGER,");
        sql.append(DbColumns.SUB_TPL).append(" INTEGER DEFAULT 1");
        sql.append(");");

        db.execSQL(sql.toString());

        // Clears the buffer so the subject_list statement does not get appended after the subject
        // statement that has already run.
        sql.setLength(0);
        sql.append("CREATE TABLE ");
        sql.append("subject_list");
        sql.append("(");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append("subject_id").append(" TEXT,");
        sql.append(DbColumns.GAME_ID).append(" TEXT, ");
        sql.append(DbColumns.SUMMARY).append(" TEXT,");
        sql.append(DbColumns.INTIME).append(" INTEGER, ");
        sql.append(DbColumns.EXTEND).append(" TEXT");
        sql.append(");");
        db.execSQL(sql.toString());
    }

    /**
     * rank_id is INTEGER here, but TEXT in rank_list and rank_order. The unique index rank_rank_id
     * that onCreate adds allows only one row per rank_id.
     */
    private void createRankTable(SQLiteDatabase db, StringBuilder sql) {

        if (sql == null) {
            sql = new StringBuilder();
        } else {
            sql.delete(0, sql.length());
        }

        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ");
        sql.append("rank");
        sql.append(" (");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.RANK_ID).append(" INTEGER,");
        sql.append(DbColumns.RANK_NAME).append(" TEXT,");
        sql.append(DbColumns.ICON).append(" TEXT,");
        sql.append(DbColumns.INSTALL_ALL).append(" INTEGER");
        sql.append(");");

        db.execSQL(sql.toString());
    }

    /**
     * Each row places one game in one rank. rank_list_view joins these rows to game on game_id,
     * and they are indexed on rank_id.
     */
    private void createRankListTable(SQLiteDatabase db, StringBuilder sql) {

        if (sql == null) {
            sql = new StringBuilder();
        } else {
            sql.delete(0, sql.length());
        }

        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ");
        sql.append("rank_list");
        sql.append(" (");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.RANK_ID).append(" TEXT,");
        sql.append(DbColumns.GAME_ID).append(" TEXT, ");
        sql.append(DbColumns.SUMMARY).append(" TEXT,");
        sql.append(DbColumns.INTIME).append(" INTEGER");
        sql.append(");");
        db.execSQL(sql.toString());
    }

    /**
     * recomment_view joins mod_name to game.game_id. A row gets game columns only when its
     * mod_name equals a stored game_id; otherwise, because of the left join, those columns are
     * null.
     */
    private void createRecommendTable(SQLiteDatabase db, StringBuilder sql) {

        if (sql == null) {
            sql = new StringBuilder();
        } else {
            sql.delete(0, sql.length());
        }
        sql.append("CREATE TABLE ");
        sql.append("recommend");
        sql.append("(");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.MOD_TYPE).append(" TEXT, ");
        sql.append(DbColumns.MOD_NAME).append(" TEXT, ");
        sql.append(DbColumns.SUMMARY).append(" TEXT,");
        sql.append(DbColumns.INTIME).append(" INTEGER");
        sql.append(");");
        db.execSQL(sql.toString());
    }

    /**
     * Holds type and app_sign_hash for each game_id. local_game_view joins them to the full game
     * row.
     */
    private void createLocalGameTable(SQLiteDatabase db, StringBuilder sql) {

        if (sql == null) {
            sql = new StringBuilder();
        } else {
            sql.delete(0, sql.length());
        }

        sql.append("CREATE TABLE ");
        sql.append("local_game");
        sql.append("(");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.GAME_ID).append(" TEXT,");
        sql.append(DbColumns.PACKAGE_NAME).append(" TEXT,");
        sql.append(DbColumns.TYPE).append(" INTEGER,");
        sql.append(DbColumns.APP_SIGN_HASH).append(" TEXT");
        sql.append(");");
        db.execSQL(sql.toString());
    }

    /**
     * Named commentInfo, yet dropAllTables drops "commentinfo". SQLite compares table names
     * without regard to case, so that drop still removes this table.
     */
    private void createCommentInfoTable(SQLiteDatabase db, StringBuilder sql) {

        if (sql == null) {
            sql = new StringBuilder();
        } else {
            sql.delete(0, sql.length());
        }
        sql.append("CREATE TABLE ");
        sql.append("commentInfo");
        sql.append("(");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.APP_ID).append(" TEXT,");
        sql.append(DbColumns.COMMENT_COUNT).append(" INTEGER,");
        sql.append(DbColumns.COMMENT_STATUS).append(" INTEGER,");
        sql.append(DbColumns.COMMENT_POINT_COUNT).append(" INTEGER,");
        sql.append(DbColumns.COMMENT_POINT1_COUNT).append(" INTEGER,");
        sql.append(DbColumns.COMMENT_POINT2_COUNT).append(" INTEGER,");
        sql.append(DbColumns.COMMENT_POINT3_COUNT).append(" INTEGER,");
        sql.append(DbColumns.COMMENT_POINT4_COUNT).append(" INTEGER,");
        sql.append(DbColumns.COMMENT_POINT5_COUNT).append(" INTEGER,");
        sql.append(DbColumns.SCORE).append(" REAL");
        sql.append(");");
        db.execSQL(sql.toString());
    }

    /**
     * Each row is one stored comment for an app: the comment id, its type, the page it came from,
     * and its JSON text.
     */
    private void createCommentTable(SQLiteDatabase db, StringBuilder sql) {
        if (null == sql) {
            sql = new StringBuilder();
        } else {
            sql.delete(0, sql.length());
        }
        sql.append("CREATE TABLE ");
        sql.append("comment");
        sql.append("(");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.APP_ID).append(" TEXT,");
        sql.append("commentid").append(" INTEGER,");
        sql.append("commenttype").append(" INTEGER,");
        sql.append("page").append(" INTEGER,");
        sql.append("commentjson").append(" TEXT");
        sql.append(");");
        db.execSQL(sql.toString());
    }

    /**
     * Drops every table and view, then rebuilds the schema. It first drops the known names with IF
     * EXISTS, so missing ones cause no error. It then reads sqlite_master to catch leftovers such
     * as report, update_time, messages, the order tables and the other views. Any exception in
     * that second pass is printed and swallowed, and onCreate still runs.
     */
    public void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS game;");
        db.execSQL("DROP TABLE IF EXISTS game_pic;");
        db.execSQL("DROP TABLE IF EXISTS game_type;");
        db.execSQL("DROP TABLE IF EXISTS local_game;");
        db.execSQL("DROP TABLE IF EXISTS purchase_record;");
        db.execSQL("DROP TABLE IF EXISTS query_history;");
        db.execSQL("DROP TABLE IF EXISTS rank_category_list;");
        db.execSQL("DROP TABLE IF EXISTS rank_list;");
        db.execSQL("DROP TABLE IF EXISTS rank;");
        db.execSQL("DROP TABLE IF EXISTS recommend;");
        db.execSQL("DROP TABLE IF EXISTS subject_info;");
        db.execSQL("DROP TABLE IF EXISTS subject_list;");
        db.execSQL("DROP TABLE IF EXISTS subject;");
        db.execSQL("DROP TABLE IF EXISTS category;");
        db.execSQL("DROP TABLE IF EXISTS category_list;");
        db.execSQL("DROP TABLE IF EXISTS cate_list_time;");
        db.execSQL("DROP TABLE IF EXISTS download;");
        db.execSQL("DROP TABLE IF EXISTS comment;");
        db.execSQL("DROP TABLE IF EXISTS commentinfo;");
        db.execSQL("DROP VIEW IF EXISTS category_list_view;");
        db.execSQL("DROP VIEW IF EXISTS rank_list_view;");
        db.execSQL("DROP VIEW IF EXISTS subject_list_view;");

        try {
            // sqlite_sequence, the AUTOINCREMENT bookkeeping table, and android_metadata, the
            // locale table Android keeps, are excluded because they are system tables.
            Cursor cursor = db.query("sqlite_master", new String[]{"name"},
                    "type=? and tbl_name<>'sqlite_sequence'  and tbl_name<>'android_metadata'",
                    new String[]{"table"}, null, null, null);
            // On an empty result moveToFirst returns false and nothing is dropped. Names are
            // collected first and the drops run only after the cursor has been read to the end.
            if (cursor.moveToFirst()) {
                ArrayList<String> dropSql = new ArrayList<String>(
                        cursor.getCount());
                String tableName = null;
                do {
                    tableName = cursor.getString(0);
                    dropSql.add("DROP TABLE IF EXISTS "
                            + tableName + ";");
                } while (cursor.moveToNext());

                for (String sql : dropSql) {
                    db.execSQL(sql);
                }
            }
            cursor.close();
            // Second pass for views, for example recomment_view, local_game_view and the
            // *_order_view views, which have no explicit drop above.
            Cursor cursor2 = db.query("sqlite_master", new String[]{"name"},
                    "type=?", new String[]{"view"}, null, null, null);
            if (cursor2.moveToFirst()) {
                ArrayList<String> dropsql = new ArrayList<String>(
                        cursor2.getCount());
                String viewname = null;
                do {
                    viewname = cursor2.getString(0);
                    dropsql.add("DROP VIEW IF EXISTS "
                            + viewname + ";");
                } while (cursor2.moveToNext());

                for (String sql : dropsql) {
                    db.execSQL(sql);
                }
            }
            cursor2.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebuilds the whole schema, so after an upgrade the layout matches a fresh install, with
        // every table empty.
        this.onCreate(db);
    }

    /**
     * Creates the base tables, then the indexes, then the views; each view's SELECT names tables
     * created earlier in this method. Every statement runs through execSQL, so a failure throws
     * and stops the creation partway.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // This one 1024-character buffer is reused for most statements; it is cleared before each
        // one, otherwise the statements would run together.
        StringBuilder sql = new StringBuilder(1024);
        /** create game table */
        sql.append("CREATE TABLE ").append(
                "game");
        sql.append(" (");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.GAME_ID).append(" TEXT,");
        sql.append(DbColumns.APP_ID).append(" TEXT,");
        sql.append(DbColumns.PACKAGE_NAME).append(" TEXT,");
        sql.append(DbColumns.DATA).append(" TEXT");
        sql.append(");");
        // The unique index game_game_id_index added below means a second insert with the same
        // game_id fails unless the caller picks a conflict strategy.
        db.execSQL(sql.toString());

        /** create category table */
        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ").append(
                "category");
        sql.append(" (");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.CATEGORY_ID).append(" TEXT,");
        sql.append(DbColumns.CATEGORY_NAME).append(" TEXT,");
        sql.append(DbColumns.CLASS_ID).append(" TEXT,");
        sql.append(DbColumns.CLASS_INTRODUCE).append(" TEXT,");
        sql.append(DbColumns.CLASS_NAME).append(" TEXT,");
        // Plain literals with the same values as the DbColumns constants UPDATE_TIME,
        // CATEGORY_IMAGE_URL, INSTALL_ALL, HAS_CHILD, GAME_COUNT, RECOMMEND, SUMMARY and HDICON.
        sql.append("update_time").append(" INTEGER,");
        sql.append("cat_img_url").append(" TEXT,");
        sql.append("install_all").append(" INTEGER,");
        sql.append("has_child").append(" INTEGER,");
        sql.append("gamecount").append(" INTEGER,");
        sql.append("recommend").append(" TEXT,");
        sql.append("summary").append(" TEXT,");
        sql.append("hdicon").append(" TEXT");
        sql.append(");");
        db.execSQL(sql.toString());

        /** create update_time table */
        sql.delete(0, sql.length());
        // Rows are told apart by tag plus param_1 and param_2, and each one stores a last_time
        // value.
        sql.append("CREATE TABLE ")
                .append("update_time");
        sql.append(" (");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append("tag").append(" TEXT,");
        sql.append(DbColumns.PARAM_1).append(" TEXT,");
        sql.append(DbColumns.PARAM_2).append(" TEXT,");
        sql.append(DbColumns.LAST_TIME).append(" INTEGER ");
        sql.append(");");
        db.execSQL(sql.toString());

        /** create category_list table */
        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ")
                .append("category_list");
        sql.append(" (");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.CATEGORY_ID).append(" TEXT,");
        sql.append(DbColumns.CLASS_ID).append(" TEXT,");
        sql.append(DbColumns.GAME_ID).append(" TEXT,");
        sql.append(DbColumns.TYPE).append(" TEXT, ");
        sql.append(DbColumns.SUMMARY).append(" TEXT,");
        sql.append(DbColumns.INTIME).append(" INTEGER");
        sql.append(");");
        db.execSQL(sql.toString());

        /** create rank table */
        createRankTable(db, null);

        /** create rank_list table */
        createRankListTable(db, null);

        /** create download table */
        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ").append(
                "download");
        sql.append(" (");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.APP_ID).append(" TEXT,");
        sql.append(DbColumns.DOWNLOAD_ID).append(" INTEGER,");
        sql.append(DbColumns.HASH).append(" TEXT,");
        sql.append(DbColumns.STATUS).append(" INTEGER,");
        sql.append(DbColumns.DOWNLOAD_TOTAL_BYTES).append(" INTEGER,");
        sql.append(DbColumns.DOWNLOAD_CUR_BYTES).append(" INTEGER, ");
        sql.append(DbColumns.ERR_CODE).append(" INTEGER, ");
        sql.append(DbColumns.TIME_STAMP).append(" INTEGER, ");
        sql.append(DbColumns.VERSION_CODE).append(" INTEGER ,");
        sql.append(DbColumns.INT_APK_PATH).append(" TEXT, ");
        sql.append(DbColumns.RETRY).append(" INTEGER,");
        sql.append(DbColumns.DATA_DOWNLOAD_ID).append(" INTEGER, ");
        sql.append(DbColumns.DATA_HAS_DATA).append(" INTEGER");
        sql.append(");");
        db.execSQL(sql.toString());

        /** create query_history table */
        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ");
        sql.append("query_history");
        sql.append("(");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.KEY_WORD).append(" TEXT,");
        sql.append(DbColumns.TIME).append(" INTEGER");
        sql.append(");");
        db.execSQL(sql.toString());

        /** create report table */
        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ");
        sql.append("report");
        sql.append("(");
        sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY")
                .append(" AUTOINCREMENT,");
        sql.append(DbColumns.REPORT_PARAM).append(" TEXT");
        sql.append(");");
        db.execSQL(sql.toString());

        // Passes the shared buffer on; each helper clears it first, so the download, query_history
        // or report text left in it does no harm.
        createRecommendTable(db, sql);
        createSubjectTables(db,sql);
        createLocalGameTable(db, sql);
        createCommentInfoTable(db, sql);
        createCommentTable(db, sql);

        sql.delete(0, sql.length());
        // The three order tables hold only ids in insertion order. Their views join back to
        // subject, category and rank to get the full rows.
        sql.append("CREATE TABLE ").append("subject_order")
                .append("(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("sub_id TEXT").append(");");

        db.execSQL(sql.toString());

        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ").append("category_order")
                .append("(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("class_id TEXT").append(");");

        db.execSQL(sql.toString());

        sql.delete(0, sql.length());
        sql.append("CREATE TABLE ").append("rank_order")
                .append("(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("rank_id TEXT").append(");");

        db.execSQL(sql.toString());

        sql.delete(0, sql.length());
        // Message status defaults to 0 when an insert leaves it out.
        sql.append("CREATE TABLE ")
                .append("messages").append("(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("push_id INTEGER,").append("title TEXT,")
                .append("subtitle TEXT,").append("icon TEXT,")
                .append("action TEXT,").append("script TEXT,")
                .append("notify INTEGER,").append("source TEXT,")
                .append("type TEXT,").append("time INTEGER,")
                .append("status INTEGER DEFAULT 0").append(");");

        db.execSQL(sql.toString());

        // The four UNIQUE indexes cover game.game_id, category.class_id, rank.rank_id and
        // subject.sub_id; an insert that repeats one of these keys breaks its constraint.
        db.execSQL("CREATE UNIQUE INDEX "
                + " \"game_game_id_index\" on game (game_id ASC)");

        db.execSQL("CREATE INDEX "
                + " \"game_package_name_index\" on game (package_name)");

        db.execSQL("CREATE UNIQUE INDEX " + "\"category_classId\" "
                + "on category(class_id)");

        db.execSQL("CREATE INDEX " + "\"category_list_classId\" "
                + "on category_list(class_id)");

        db.execSQL("CREATE UNIQUE INDEX " + "\"rank_rank_id\" "
                + "on rank(rank_id)");

        db.execSQL("CREATE INDEX " + "\"rank_list_rank_id\" "
                + "on rank_list(rank_id)");

        db.execSQL("CREATE UNIQUE INDEX " + "\"subject_sub_id\" "
                + "on subject(sub_id)");

        db.execSQL("CREATE INDEX " + "\"subject_list_sub_id\" "
                + "on subject_list(subject_id)");

        db.execSQL("create index \"localgame_game_id_index\" on "
                + "local_game(game_id)");

        db.execSQL("create index \"download_app_id_index\" on download(app_id)");

        db.execSQL("create index \"download_download_id_index\""
                + " on download(download_id)");

        // A left join: a category_list row whose game_id has no game row still shows up, with null
        // game_id, app_id, package_name and data.
        StringBuilder viewsql = new StringBuilder(
                "CREATE VIEW \"category_list_view\" AS select ");

        viewsql.append(" b.game_id ,b.app_id ,b.package_name, b.data, ");

        viewsql.append(" a.type, a.summary, a.intime,a.class_id from ");

        viewsql.append("category_list as a left join game as b on a.game_id=b.game_id");

        db.execSQL(viewsql.toString());

        viewsql = new StringBuilder("create view \"rank_list_view\" AS select ");

        viewsql.append(" b.game_id ,b.app_id ,b.package_name, b.data, ");

        viewsql.append(" a.rank_id , a.summary, a.intime  from ");

        viewsql.append("rank_list as a left join game as b on a.game_id=b.game_id");

        db.execSQL(viewsql.toString());

        viewsql = new StringBuilder(
                "create view \"subject_list_view\" AS select ");

        viewsql.append(" b.game_id ,b.app_id ,b.package_name, b.data, ");

        viewsql.append(" a.subject_id, a.summary, a.intime, a.extend from ");

        viewsql.append("subject_list as a left join game as b on a.game_id=b.game_id");

        db.execSQL(viewsql.toString());

        // a.* adds every recommend column, including its _id, after the four game columns.
        viewsql = new StringBuilder("create view \"recomment_view\" AS select ");

        viewsql.append(" b.game_id ,b.app_id ,b.package_name, b.data, ");

        viewsql.append(" a.* from ");

        viewsql.append("recommend as a left join game as b on a.mod_name=b.game_id");

        db.execSQL(viewsql.toString());

        // b.* brings in every game column, including game._id; these are followed by the local
        // entry's type and app_sign_hash.
        db.execSQL("create view \"local_game_view\" as select b.*, a.type,"
                + "a.app_sign_hash from local_game as a left join game as b on "
                + "a.game_id=b.game_id");

        // The left join keeps a subject_order entry even when no subject row matches it, and in
        // that case every column in that view row is null.
        db.execSQL("create view subject_order_view as select b.* from subject_order as a "
                + "left join subject as b on a.sub_id=b.sub_id");

        db.execSQL("create view rank_order_view as select b.* from rank_order as a "
                + "left join rank as b on a.rank_id=b.rank_id");

        db.execSQL("create view category_order_view as select b.* from category_order as a "
                + "left join category as b on a.class_id=b.class_id");
    }

    /**
     * oldVersion and newVersion are ignored, so any upgrade goes through a full drop and recreate;
     * cached data never carries over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        dropAllTables(db);
    }
}
