/*
 * Wraps SQLiteOpenHelper around a single table and keeps the last opened SQLiteDatabase in a field
 * that the query, delete and update methods all use. A caller must run openReadable() or
 * openWritable() before those methods, since the field starts null. updateFavorite() writes, so it
 * needs the writable open. The schema is at version 1 and onUpgrade does nothing.
 */
package com.alderen.tamilmalayalamtranslator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: table translator holds each saved translation. openReadable() or
 * openWritable() opens it for the calls that follow; closeDatabase() closes it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "translator.db";
    private static final int DATABASE_VERSION = 1;

    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT numbers rows 1, 2, … in insertion order in a new database. The tests rely
        // on this when they expect "2" as the id of the second saved row. All other columns are
        // TEXT, including fav.
        db.execSQL("CREATE TABLE translator (_id INTEGER PRIMARY KEY AUTOINCREMENT, strlang1 TEXT,"
                + " strlang2 TEXT, taglang1 TEXT, taglang2 TEXT, fav TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openReadable() {
        // Each open replaces the field, so a second open before closeDatabase() leaves only the
        // newest handle in the field.
        database = getReadableDatabase();
    }

    public void openWritable() {
        database = getWritableDatabase();
    }

    public void closeDatabase() {
        // The null check lets closeDatabase() run even when neither open method was called.
        if (database != null) {
            database.close();
        }
    }

    public Cursor getHistoryCursor() {
        // All columns and all rows, with no ORDER BY, so row order is whatever SQLite returns.
        return database.query("translator", null, null, null, null, null, null);
    }

    /**
     * Deletes every row of the table; false when the delete failed.
     */
    public boolean clearTable(String table) {
        try {
            // A null where clause deletes every row; a missing table makes SQLite throw, and the
            // catch below turns that into false.
            database.delete(table, null, null);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public void updateFavorite(String strLang1, String strLang2, String tagLang1, String tagLang2, String fav) {
        ContentValues values = new ContentValues();
        values.put("fav", fav);
        // Matches on all four text columns, so every row with the same pair and tags gets the new
        // flag; the count of updated rows is discarded.
        database.update("translator", values, "strlang1 = ? AND strlang2 = ? AND taglang1 = ? AND taglang2 = ?",
                new String[]{strLang1, strLang2, tagLang1, tagLang2});
    }
}
