package com.rallerel.imgo.nightmode;

public class NightModeConfig {

    public boolean nightMode;
    public boolean followSystem;
    /** Whole app shown in gray (days of mourning), set from the gray broadcast. */
    public boolean globalGrayMode;
    /** Only the home channel shown in gray, set from the gray broadcast. */
    public boolean homeGrayMode;

    /**
     * The holder class defers creating the shared instance until getInstance() first touches it.
     */
    public static class InstanceHolder {
        public static final NightModeConfig INSTANCE = new NightModeConfig();

        public static NightModeConfig get() {
            return INSTANCE;
        }
    }

    public static NightModeConfig getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Both flags start false, meaning day mode and not following the system setting.
     */
    public NightModeConfig() {
        nightMode = false;
        followSystem = false;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isFollowSystem() {
        return followSystem;
    }

    public boolean isGlobalGrayMode() {
        return globalGrayMode;
    }

    public boolean isHomeGrayMode() {
        return homeGrayMode;
    }

    /** Whether the app, or its home page, is shown in the gray theme (DarkModeSettings). */
    public boolean isDarkTheme() {
        return globalGrayMode || homeGrayMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setFollowSystem(boolean followSystem) {
        this.followSystem = followSystem;
    }
}
