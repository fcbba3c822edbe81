// Stand-in for the com.mob MobSDK library, which no registry serves.
package com.mob;

import android.content.Context;

/**
 * Holds the application context for the share stand-in and the user's answer to the privacy
 * policy.
 */
public class MobSDK {

    /**
     * Told once the policy answer has been recorded.
     */
    public interface PolicyGrantCallback {
        void onComplete(boolean granted);
    }

    private static Context context;
    private static boolean policyGranted;

    private MobSDK() {
    }

    /**
     * Keeps the application context of the given context (the context itself when it has none).
     */
    public static void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        MobSDK.context = applicationContext != null ? applicationContext : context;
    }

    /**
     * The context handed to {@link #init(Context)}, or null before it.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Records whether the user accepted the privacy policy; callback may be null.
     */
    public static void submitPolicyGrantResult(boolean granted, PolicyGrantCallback callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(policyGranted);
        }
    }
}
