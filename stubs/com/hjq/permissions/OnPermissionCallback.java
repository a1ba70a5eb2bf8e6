/*
 * Stand-in for XXPermissions' OnPermissionCallback (not served by any registry).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some were denied; never: the user asked not to be asked again. */
    void onDenied(List<String> permissions, boolean never);

    /** These were granted; all: every permission requested. */
    void onGranted(List<String> permissions, boolean all);
}
