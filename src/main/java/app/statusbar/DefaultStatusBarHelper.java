/*
 * Implements both status bar operations as no-ops and shares them through one static instance.
 */
package app.statusbar;

import android.app.Activity;

public class DefaultStatusBarHelper implements StatusBarHelper {

    /**
     * The field is public and not final, so reassigning it changes what getInstance returns.
     */
    public static DefaultStatusBarHelper INSTANCE = new DefaultStatusBarHelper();

    public static DefaultStatusBarHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void setLightStatusBar(Activity activity, boolean isLightStatusBar) {
    }

    @Override
    public void setStatusBarColor2(Activity activity, int color) {
    }
}
