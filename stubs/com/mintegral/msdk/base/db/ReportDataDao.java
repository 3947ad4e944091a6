package com.mintegral.msdk.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.mintegral.msdk.base.entity.ReportData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's DAO of stored report records (reports kept until they are sent).
 */
public class ReportDataDao {
    private final DbHelper helper;

    private ReportDataDao(DbHelper helper) {
        this.helper = helper;
    }

    /** The DAO holds nothing but its helper. */
    public static ReportDataDao getInstance(DbHelper helper) {
        return new ReportDataDao(helper);
    }

    public void insert(ReportData data) {
        ContentValues values = new ContentValues();
        values.put("report_key", data.getKey());
        values.put("category", data.getCategory());
        values.put("unit_id", data.getUnitId());
        values.put("data", data.getData());
        helper.getWritableDatabase().insert("report_data", null, values);
    }

    public void deleteByKey(String key) {
        helper.getWritableDatabase().delete("report_data", "report_key = ?", new String[]{key});
    }

    public void deleteByKeys(String category, String key) {
        helper.getWritableDatabase().delete("report_data", "category = ? AND report_key = ?", new String[]{category, key});
    }

    public long getCount() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "report_data");
    }

    public List<ReportData> getAll() {
        List<ReportData> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query("report_data",
                new String[]{"report_key", "category", "unit_id", "data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new ReportData(c.getString(0), c.getString(1), c.getInt(2), c.getString(3)));
            }
        }
        return list;
    }
}
