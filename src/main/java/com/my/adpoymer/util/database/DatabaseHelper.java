package com.my.adpoymer.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ad part's SQLite store of monitor records: errorCollection holds crash and ANR reports
 * (errormsg), monitorTableName the packages seen in front after an ad click (packageName).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "my_adpoymer_monitor.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS errorCollection (id INTEGER PRIMARY KEY AUTOINCREMENT, errormsg TEXT, creatTime INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS monitorTableName (id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT, creatTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
