/*
 * Serves four SQLite tables with the same columns through one authority. The URI's single path
 * segment names the table, and that table's position in TABLES is the match code. Query, insert
 * and delete all run against that table, while update always throws. DatabaseHelper opens the
 * database on first use and creates every table then.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores games in one SQLite database with the four tables that GameProviderContract names.
 * A change notifies the URI's observers unless the URI carries notify=false.
 */
public class GameProvider extends ContentProvider {
    public static final String AUTHORITY = "com.garvonex.puzzle.drag.landscape";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_STEPS = "steps";
    public static final String COLUMN_SCORE = "score";

    /**
     * Each table's index here is its UriMatcher code, so tableOf can return TABLES[match]
     * directly.
     */
    private static final String[] TABLES = {"games", "recents", "bests", "ranks"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; ++i) {
            // Only a bare table path such as games matches; a path with a row id after it gets
            // NO_MATCH.
            MATCHER.addURI(AUTHORITY, TABLES[i], i);
        }
    }

    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(tableOf(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insertOrThrow throws an SQLException when the row is refused, instead of returning -1.
        long id = helper.getWritableDatabase().insertOrThrow(tableOf(uri), null, values);
        notifyChange(uri);
        // The query is cleared before the id is appended. For example, a games URI carrying
        // notify=false, with new id 7, comes back as the plain games URI ending in /7.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(tableOf(uri), selection, selectionArgs);
        // Notifies even when no row was deleted.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Games are not updated: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public void shutdown() {
        helper.close();
    }

    private static String tableOf(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[match];
    }

    private void notifyChange(Uri uri) {
        // Any value other than exactly false notifies, and so does a URI with no notify parameter.
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            // Passing a null observer excludes no observer from the notification.
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 1 of games.db; onCreate runs only when the database does not exist yet.
            super(context, "games.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : TABLES) {
                // All four tables share one schema, and _id autoincrements, so ids rise and are
                // not reused.
                db.execSQL("CREATE TABLE " + table + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_SIZE + " INTEGER, " + COLUMN_TIME + " INTEGER, "
                        + COLUMN_STEPS + " INTEGER, " + COLUMN_SCORE + " INTEGER)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
