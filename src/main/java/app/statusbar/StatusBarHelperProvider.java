/*
 * Always hands out the shared LightStatusBarHelper, with no API-level check.
 */
package app.statusbar;

public class StatusBarHelperProvider {
    public static StatusBarHelper getStatusBarHelper() {
        return LightStatusBarHelper.getInstance();
    }

}
