package com.gavin.fazhi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: stored settings, today's date and the app version.
 */
public class MyTools {

    /**
     * Every value the app stores (user info, token, agreement flag) lives in this one file.
     */
    private static final String SHARE_PRE_NAME = "fazhi_config";

    private static SharedPreferences getSharePre(Context context) {
        return context.getSharedPreferences(SHARE_PRE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored text for key, or "" when nothing is stored.
     */
    public static String getSharePreStr(Context context, String key) {
        return getSharePre(context).getString(key, "");
    }

    public static void putSharePre(Context context, String key, String value) {
        getSharePre(context).edit().putString(key, value).apply();
    }

    /**
     * Today as yyyy-MM-dd, the form of the date part of the server's times ("2024-05-06T...").
     */
    public static String getCurrentDateLine() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * This month as yyyy-MM, the form the sign-in list is asked for.
     */
    public static String getCurrentDateYM() {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
    }

    /**
     * The versionName of the installed app, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
