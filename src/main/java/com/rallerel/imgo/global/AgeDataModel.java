package com.rallerel.imgo.global;

import app.util7.PrefsKeys;

/**
 * The age mode the user has chosen (the minors' protection modes). The mode is kept across
 * restarts. Requests and reports send its ordinal as "ageMode", so the order of
 * {@link AGE_MODE_STATE} is part of the protocol: 3 is the teen (minor) mode, 4 the child mode,
 * in which nothing is reported.
 */
public final class AgeDataModel {

    private static final String KEY_AGE_MODE = "pref_key_age_mode_state";

    /**
     * The age modes in protocol order.
     */
    public enum AGE_MODE_STATE {
        /** No age mode: the ordinary app. */
        AGE_MODE_DEFAULT,
        /** Elder mode: ordinary content with a simpler display. */
        AGE_MODE_ELDER,
        /** Youth mode: ordinary content, time limits only. */
        AGE_MODE_YOUTH,
        /** Teen (minor) mode: restricted content. */
        AGE_MODE_TEENY,
        /** Child mode: restricted content and no reporting. */
        AGE_MODE_CHILD
    }

    private static final AgeDataModel INSTANCE = new AgeDataModel();

    private volatile AGE_MODE_STATE state;

    private AgeDataModel() {
    }

    public static AgeDataModel getInstance() {
        return INSTANCE;
    }

    public AGE_MODE_STATE getAgeModeState() {
        AGE_MODE_STATE s = state;
        if (s == null) {
            int stored = PrefsKeys.getInt(KEY_AGE_MODE, 0);
            AGE_MODE_STATE[] all = AGE_MODE_STATE.values();
            s = stored >= 0 && stored < all.length ? all[stored] : AGE_MODE_STATE.AGE_MODE_DEFAULT;
            state = s;
        }
        return s;
    }

    /** Same as {@link #getAgeModeState()}. */
    public AGE_MODE_STATE getAgeMode() {
        return getAgeModeState();
    }

    /** The ordinal of the current mode, as sent to the servers. */
    public int getAgeModeValue() {
        return getAgeModeState().ordinal();
    }

    public void setAgeModeState(AGE_MODE_STATE newState) {
        AGE_MODE_STATE s = newState == null ? AGE_MODE_STATE.AGE_MODE_DEFAULT : newState;
        state = s;
        PrefsKeys.putInt(KEY_AGE_MODE, s.ordinal());
    }

    /** Back to the ordinary app. */
    public void reset() {
        setAgeModeState(AGE_MODE_STATE.AGE_MODE_DEFAULT);
    }

    /** No age mode is on. */
    public boolean isDefaultMode() {
        return getAgeModeState() == AGE_MODE_STATE.AGE_MODE_DEFAULT;
    }

    /** Same as {@link #isDefaultMode()}. */
    public boolean isNormalMode() {
        return isDefaultMode();
    }

    /** Same as {@link #isDefaultMode()}: adult content may show. */
    public boolean isAdultMode() {
        return isDefaultMode();
    }

    /** Same as {@link #isDefaultMode()}. */
    public boolean isAdult() {
        return isDefaultMode();
    }

    /** Same as {@link #isDefaultMode()}. */
    public boolean isAgeModeOff() {
        return isDefaultMode();
    }

    /** Whether a user in the ordinary mode may see adult-only offers. */
    public boolean isAdultVerified() {
        return isDefaultMode();
    }

    /** Some age mode is on. */
    public boolean isAgeModeOn() {
        return !isDefaultMode();
    }

    /** Same as {@link #isAgeModeOn()}. */
    public boolean isAgeMode() {
        return isAgeModeOn();
    }

    /** Same as {@link #isAgeModeOn()}. */
    public boolean isEnabled() {
        return isAgeModeOn();
    }

    public boolean isTeenMode() {
        return getAgeModeState() == AGE_MODE_STATE.AGE_MODE_TEENY;
    }

    public boolean isChildMode() {
        return getAgeModeState() == AGE_MODE_STATE.AGE_MODE_CHILD;
    }

    /** Teen or child mode: content is restricted. */
    public boolean isMinorMode() {
        return isTeenMode() || isChildMode();
    }

    /** Same as {@link #isMinorMode()}. */
    public boolean isMinor() {
        return isMinorMode();
    }

    /** Same as {@link #isMinorMode()}. */
    public boolean isRestricted() {
        return isMinorMode();
    }

    /** Same as {@link #isMinorMode()}. */
    public boolean isAgeRestricted() {
        return isMinorMode();
    }

    /** Same as {@link #isMinorMode()}. */
    public boolean isAgeLimited() {
        return isMinorMode();
    }

    /** Prompts and barrages are kept from restricted modes. */
    public boolean canShowToast() {
        return !isMinorMode();
    }

    /** Same as {@link #canShowToast()}. */
    public boolean canShowBarrage() {
        return !isMinorMode();
    }
}
