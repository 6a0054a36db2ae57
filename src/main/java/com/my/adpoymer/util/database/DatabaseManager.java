package com.my.adpoymer.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the monitor store: the stored crash and ANR reports are read oldest first, a page
 * at a time, and deleted once uploaded.
 */
public class DatabaseManager {
    private static volatile DatabaseManager instance;
    private final DatabaseHelper helper;
    private SQLiteDatabase database;

    private DatabaseManager(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public SQLiteOpenHelper getHelper() {
        return helper;
    }

    public synchronized void open() {
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
    }

    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }

    public synchronized List<MonitorRecord> queryMonitorRecords(int offset, int limit) {
        List<MonitorRecord> records = new ArrayList<>();
        open();
        Cursor cursor = database.rawQuery("SELECT id, errormsg, creatTime FROM errorCollection ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)});
        try {
            while (cursor.moveToNext()) {
                records.add(new MonitorRecord(cursor.getLong(0), cursor.getString(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    public synchronized int deleteMonitorRecords(int offset, int limit) {
        open();
        return database.delete("errorCollection",
                "id IN (SELECT id FROM errorCollection ORDER BY id LIMIT ? OFFSET ?)",
                new String[]{String.valueOf(limit), String.valueOf(offset)});
    }
}
