package com.mintegral.msdk.base.db;

import android.content.ContentValues;
import android.database.DatabaseUtils;

/**
 * Stand-in for the ad SDK's DAO of per-unit report rows.
 */
public class UnitReportDao {
    private final DbHelper helper;

    private UnitReportDao(DbHelper helper) {
        this.helper = helper;
    }

    /** The DAO holds nothing but its helper. */
    public static UnitReportDao getInstance(DbHelper helper) {
        return new UnitReportDao(helper);
    }

    public void insert(String unitId, String data) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("data", data);
        helper.getWritableDatabase().insert("unit_report", null, values);
    }

    public void deleteByUnitId(String unitId) {
        helper.getWritableDatabase().delete("unit_report", "unit_id = ?", new String[]{unitId});
    }

    public long getCount(String unitId) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "unit_report", "unit_id = ?", new String[]{unitId});
    }
}
