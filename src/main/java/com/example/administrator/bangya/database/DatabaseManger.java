/*
 * Keeps one SQLiteOpenHelper for the signed-in user, with the file name built from the user name,
 * and stores one JSON string per ticket in the workhong table. initializeInstance has to run
 * first, because getInstance returns null until it has. Calling it again closes the previous
 * user's helper and replaces it.
 */
package com.example.administrator.bangya.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The signed-in user's local database: the last macro list (JSON array text) of each ticket.
 */
public class DatabaseManger extends SQLiteOpenHelper {
    private static DatabaseManger instance;

    private DatabaseManger(Context context, String userName) {
        super(context, "bangya_" + userName + ".db", null, 1);
    }

    /** Opens the database of the user; call before getInstance. */
    public static synchronized void initializeInstance(Context context, String userName) {
        // Closing the old helper before replacing it releases the previous user's database when
        // accounts change.
        if (instance != null) {
            instance.close();
        }
        instance = new DatabaseManger(context.getApplicationContext(), userName);
    }

    public static synchronized DatabaseManger getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE workhong (ticketId TEXT PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The cached macros of the ticket, or null. */
    public String selectworkhong(String ticketId) {
        Cursor cursor = getReadableDatabase().query("workhong", new String[]{"json"}, "ticketId=?", new String[]{ticketId}, null, null, null);
        // ticketId is the primary key, so at most one row matches; a ticket that was never written
        // gives null.
        String json = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return json;
    }

    public void updataworkhong(String json, String ticketId) {
        ContentValues values = new ContentValues();
        values.put("ticketId", ticketId);
        values.put("json", json);
        // replace inserts the row or overwrites the existing one for this ticketId, so only the
        // latest JSON is kept.
        getWritableDatabase().replace("workhong", null, values);
    }
}
