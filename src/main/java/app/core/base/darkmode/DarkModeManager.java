package app.core.base.darkmode;

import com.rallerel.imgo.nightmode.SkinManager;

/**
 * Applies a gray-mode change to the open pages: the skin manager's gray broadcast, which the
 * pages answer by graying their views.
 */
public class DarkModeManager {

    private static final DarkModeManager INSTANCE = new DarkModeManager();

    public static DarkModeManager getInstance() {
        return INSTANCE;
    }

    public void applyMode(boolean all, boolean single) {
        SkinManager.getInstance().sendGrayBroadcast(all, single);
    }
}
