/*
 * Tells whether the device has a connected network right now, and answers false whenever the
 * context or the connectivity service is missing.
 */
package com.gavin.fazhi.okGoUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class NetworkUtils {

    //是否有可用网络
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Looked up through getApplicationContext, so a context from a screen or from elsewhere
        // works the same way.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a network that exists but is not yet
        // connected also counts as offline.
        return info != null && info.isConnected();
    }
}
