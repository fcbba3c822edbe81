// Stand-in for the com.peltanor EasyPermission library, which no registry serves.
package com.peltanor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checks runtime permissions and asks the user for the missing ones. Built with
 * {@link #with(Activity)}; the activity must be a {@link FragmentActivity}, since the request runs
 * from a headless fragment added to it.
 */
public class EasyPermission {

    private static final String FRAGMENT_TAG = "com.peltanor.EasyPermission";

    private final Activity activity;
    private final Set<String> permissions = new LinkedHashSet<>();

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when every given permission is granted.
     */
    public static boolean isPermissionGrant(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public EasyPermission addPermissions(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Reports at once when all permissions are granted; otherwise asks the user for the missing
     * ones and reports their answers (together with the ones already granted) when they come.
     */
    @SuppressWarnings("deprecation")
    public void request(PermissionRequestListener listener) {
        Map<String, GrantResult> result = new LinkedHashMap<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (isPermissionGrant(activity, permission)) {
                result.put(permission, GrantResult.GRANT);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGrant(result);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("EasyPermission needs a FragmentActivity: " + activity);
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        fragment.granted = result;
        fragment.requested = missing.toArray(new String[0]);
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(fragment.requested, PermissionFragment.REQUEST_CODE);
    }

    /**
     * Headless fragment that receives the answers of one request and removes itself afterwards.
     */
    public static class PermissionFragment extends Fragment {

        static final int REQUEST_CODE = 1;

        PermissionRequestListener listener;
        /** Permissions already granted before the request. */
        Map<String, GrantResult> granted;
        /** Permissions asked of the user. */
        String[] requested;

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // A fragment recreated by the system has no listener left to tell.
            if (listener != null) {
                if (grantResults.length == 0) {
                    // An interrupted request comes back without any answers.
                    for (String permission : requested) {
                        listener.onCancel(permission);
                    }
                } else {
                    Map<String, GrantResult> result = new LinkedHashMap<>(granted);
                    for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                        result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? GrantResult.GRANT : GrantResult.DENIED);
                    }
                    listener.onGrant(result);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
