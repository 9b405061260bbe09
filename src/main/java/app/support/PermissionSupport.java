package app.support;

/**
 * A platform-support component handed out by type: the status bar helper, the permission
 * manager.
 */
public interface PermissionSupport {
}
