package com.libSocial;

import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the native (game engine) side of social results: each call is logged under
 * "SocialManagerNative" with its arguments.
 */
public class SocialManagerNative {
    static final String TAG = "SocialManagerNative";

    public static void nativeOnLoginResult(int agentType, HashMap<String, String> result) {
        Log.i(TAG, "nativeOnLoginResult " + agentType + " " + result);
    }

    public static void nativeOnShareResult(HashMap<String, String> result) {
        Log.i(TAG, "nativeOnShareResult " + result);
    }

    public static void nativeOnInviteResult(HashMap<String, String> result) {
        Log.i(TAG, "nativeOnInviteResult " + result);
    }

    public static void nativeOnUpdateUserInfoFinish(int agentType, HashMap<String, String> result) {
        Log.i(TAG, "nativeOnUpdateUserInfoFinish " + agentType + " " + result);
    }

    public static void nativeOnAskResult(HashMap<String, String> result) {
        Log.i(TAG, "nativeOnAskResult " + result);
    }
}
