package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad network's user-action reporting SDK (not served here): it reports nothing,
 * it keeps each init and each logged action with its arguments, in order, as one line each.
 */
public class GDTAction {
    public static final List<String> records = new ArrayList<String>();

    public static void init(Context context, String appId, String appKey, String channel) {
        records.add("init " + appId + " " + appKey + " " + channel);
    }

    public static void logAction(String action) {
        records.add(action);
    }

    public static void logAction(String action, JSONObject params) {
        records.add(action + " " + params);
    }
}
