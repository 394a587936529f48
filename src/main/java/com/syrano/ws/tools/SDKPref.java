/*
 * Static accessors over one private preferences file; each setter writes one key and each getter
 * reads it back with its fallback.
 */
package com.syrano.ws.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK settings, kept in SharedPreferences. The getters' defaults are the values ONprint.init writes.
 */
public class SDKPref {

    private static final String PREFS_NAME = "ONprintSDK";
    private static final String API_KEY = "ApiKey";
    private static final String INSTANCE_ID = "ApplicationInstanceId";
    private static final String IMAGE_SIZE = "ImageSize";
    private static final String IMAGE_QUALITY = "ImageQuality";
    private static final String BLACK_AND_WHITE = "UseBlackAndWhite";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means every caller shares the same file and none
        // keeps an activity alive.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setApiKey(Context context, String apiKey) {
        // apply writes to disk in the background, but the new value is visible to the getters at
        // once.
        prefs(context).edit().putString(API_KEY, apiKey).apply();
    }

    public static String getApiKey(Context context) {
        // Null until a key has been stored.
        return prefs(context).getString(API_KEY, null);
    }

    public static void setApplicationInstanceId(Context context, String id) {
        prefs(context).edit().putString(INSTANCE_ID, id).apply();
    }

    public static String getApplicationInstanceId(Context context) {
        return prefs(context).getString(INSTANCE_ID, null);
    }

    public static void setImageSize(Context context, int size) {
        prefs(context).edit().putInt(IMAGE_SIZE, size).apply();
    }

    public static int getImageSize(Context context) {
        // Read as an int; a value stored under this key with another type would make getInt throw
        // a ClassCastException.
        return prefs(context).getInt(IMAGE_SIZE, 512);
    }

    public static void setImageQuality(Context context, int quality) {
        prefs(context).edit().putInt(IMAGE_QUALITY, quality).apply();
    }

    public static int getImageQuality(Context context) {
        return prefs(context).getInt(IMAGE_QUALITY, 70);
    }

    public static void setUseBlackAndWhite(Context context, boolean useBlackAndWhite) {
        prefs(context).edit().putBoolean(BLACK_AND_WHITE, useBlackAndWhite).apply();
    }

    public static boolean useBlackAndWhite(Context context) {
        // Black and white stays on unless it was explicitly turned off.
        return prefs(context).getBoolean(BLACK_AND_WHITE, true);
    }
}
