package com.mintegral.msdk.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the ad SDK's database: one SQLite file per application with the stored report rows
 * and the unit report rows.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;
    private final Context app;

    private DbHelper(Context app) {
        super(app, "mintegral_report.db", null, 1);
        this.app = app;
    }

    public static synchronized DbHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new DbHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE report_data (report_key TEXT, category TEXT, unit_id INTEGER, data TEXT)");
        db.execSQL("CREATE TABLE unit_report (unit_id TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
