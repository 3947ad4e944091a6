package com.mintegral.msdk.base.entity;

/**
 * Stand-in for the ad SDK's stored report record: its key, category, unit id and report body.
 */
public class ReportData {
    private final String key;
    private final String category;
    private final int unitId;
    private final String data;

    public ReportData(String key, String category, int unitId, String data) {
        this.key = key;
        this.category = category;
        this.unitId = unitId;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getCategory() {
        return category;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getData() {
        return data;
    }
}
