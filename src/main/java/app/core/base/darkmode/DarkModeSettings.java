package app.core.base.darkmode;

import com.rallerel.imgo.nightmode.NightModeConfig;

/**
 * The gray-mode switches (whole app gray, or only the home page gray) as the gray-mode config
 * sets them; they are kept in {@link NightModeConfig}, which the views read.
 */
public class DarkModeSettings {

    private static final DarkModeSettings INSTANCE = new DarkModeSettings();

    public static DarkModeSettings getInstance() {
        return INSTANCE;
    }

    public void setAll(boolean all) {
        NightModeConfig.getInstance().globalGrayMode = all;
    }

    public void setSingle(boolean single) {
        NightModeConfig.getInstance().homeGrayMode = single;
    }

    public boolean isAllEnabled() {
        return NightModeConfig.getInstance().isGlobalGrayMode();
    }

    public boolean isSingleEnabled() {
        return NightModeConfig.getInstance().isHomeGrayMode();
    }

    /** Same as {@link #isSingleEnabled()}: only the home page is gray. */
    public boolean isSingle() {
        return isSingleEnabled();
    }
}
