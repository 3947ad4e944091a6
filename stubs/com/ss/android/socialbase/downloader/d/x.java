package com.ss.android.socialbase.downloader.d;

import org.json.JSONObject;

/**
 * Stand-in for the downloader library's local interface x: a config that takes a JSON object and
 * gives its text.
 */
public interface x {
    void a(JSONObject json);

    String b();
}
