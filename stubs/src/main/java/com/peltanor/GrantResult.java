// Stand-in for the com.peltanor EasyPermission library, which no registry serves.
package com.peltanor;

import android.content.pm.PackageManager;

/**
 * Outcome of one permission; {@link #getValue()} is the platform's grant value.
 */
public enum GrantResult {
    GRANT(PackageManager.PERMISSION_GRANTED),
    DENIED(PackageManager.PERMISSION_DENIED);

    private final int value;

    GrantResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
