package com.libVigame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.bun.supplier.OaidSupplier;

import unnamed.OaidListener;
import unnamed.StartupTask;

/**
 * The launcher: launch step, the OAID answer kept in prefs "oaid", then the startup task.
 */
public class VigameStartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch step runs before the OAID request and before the startup task is posted.
        VigameLoader.launch(this);
        OaidSupplier.requestOaid(this, new OaidListener(this, getSharedPreferences("oaid", Context.MODE_PRIVATE)));
        // Posted to the main looper, so the startup task runs only after onCreate has returned.
        new Handler(getMainLooper()).post(new StartupTask(this));
    }
}
