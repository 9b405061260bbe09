/*
 * Holds one fixed integer resource identifier as a public constant.
 */
package app.mcs;

public final class IconResources {

    public static final int NOTIFICATION_ICON = 2130837504;
}
