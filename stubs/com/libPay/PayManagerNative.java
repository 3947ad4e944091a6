package com.libPay;

import android.util.Log;

import java.util.HashMap;

import unnamed.PayManager;

/**
 * Stand-in for the game's native pay side: each call is logged with its arguments.
 * sResultCallback is the Java result callback that the native side hands results on to.
 */
public class PayManagerNative {
	private static final String TAG = "PayManagerNative";

	public static PayManager.PayCallback sResultCallback = null;

	public static void nativeInsertFeeInfo(int payType, String feeInfo) {
		Log.i(TAG, "nativeInsertFeeInfo " + payType + " " + feeInfo);
	}

	public static void nativeOnPayFinish(HashMap<String, String> result) {
		Log.i(TAG, "nativeOnPayFinish " + result);
	}

	public static void nativeOnGotInventoryFinish(HashMap<String, String> result) {
		Log.i(TAG, "nativeOnGotInventoryFinish " + result);
	}

	public static void nativeOnGameExit() {
		Log.i(TAG, "nativeOnGameExit");
	}
}
