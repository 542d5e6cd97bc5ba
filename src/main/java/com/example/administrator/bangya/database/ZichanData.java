/*
 * Caches, per key, a column template and row data as JSON text in a single process-wide helper.
 * Callers check selectid first, then either insert with addworkcontacts or change one column with
 * updatainfo or updatatemp. The update methods change no rows when the key is absent. The public
 * methods are synchronized on the one instance, so calls from different threads run one at a time.
 */
package com.example.administrator.bangya.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite cache of the table fields: per key (row id + column id) the column template and the rows
 * as JSON text.
 */
public class ZichanData extends SQLiteOpenHelper {
    private static ZichanData instance;

    private ZichanData(Context context) {
        super(context, "zichan.db", null, 1);
    }

    public static synchronized ZichanData getInstance(Context context) {
        // The application context is kept, so the singleton holds no reference to whichever
        // activity asked for it first.
        if (instance == null) {
            instance = new ZichanData(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table zichan (id text primary key, temp text, info text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized boolean selectid(String key) {
        Cursor cursor = getReadableDatabase().query("zichan", new String[]{"id"}, "id=?", new String[]{key}, null, null, null);
        // Only whether the key exists is checked; temp and info are not read.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public synchronized void updatainfo(String info, String key) {
        update("info", info, key);
    }

    public synchronized void updatatemp(String temp, String key) {
        update("temp", temp, key);
    }

    public synchronized void addworkcontacts(String key, String temp, String info) {
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("temp", temp);
        values.put("info", info);
        // On an id that already exists, SQLiteDatabase.insert hits the primary key, returns -1
        // rather than throwing, and leaves the old row as it was.
        getWritableDatabase().insert("zichan", null, values);
    }

    private void update(String column, String value, String key) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        getWritableDatabase().update("zichan", values, "id=?", new String[]{key});
    }
}
