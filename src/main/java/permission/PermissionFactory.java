/*
 * Returns a new PermissionHelper as the PermissionManager on each call.
 */
package permission;

public class PermissionFactory {

    public static PermissionManager create() {
        return new PermissionHelper();
    }
}
