// Stand-in for the com.peltanor EasyPermission library, which no registry serves.
package com.peltanor;

import java.util.Map;

/**
 * Result of {@link EasyPermission#request(PermissionRequestListener)}.
 */
public interface PermissionRequestListener {

    /**
     * The answer for every requested permission, keyed by permission name.
     */
    void onGrant(Map<String, GrantResult> result);

    /**
     * The request for this permission was cancelled before the user answered.
     */
    void onCancel(String permission);
}
