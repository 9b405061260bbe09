/*
 * Receives per-permission results, plus whether a denial was permanent.
 */
package permission;

public interface PermissionCallback {
    void onResult(String permission, boolean granted);
    void onResultDetailed(String permission, boolean granted, boolean deniedForever);
}
