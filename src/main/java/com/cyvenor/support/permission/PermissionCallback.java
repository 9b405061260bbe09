package com.cyvenor.support.permission;

/**
 * The result of a runtime permission request, per permission, as {@link PermissionRequestActivity}
 * delivers it; {@code last} is true for the last permission of the request.
 */
public interface PermissionCallback {

    void onGranted(String permission, boolean last);

    /**
     * @param deniedForever the user chose not to be asked again (no rationale is to be shown)
     */
    void onDenied(String permission, boolean deniedForever, boolean last);
}
