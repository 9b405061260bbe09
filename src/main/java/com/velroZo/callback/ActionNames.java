/*
 * Holds string constants naming actions, where each value is spelled exactly like its field name,
 * so callers can match names without repeating literals.
 */
package com.velroZo.callback;

public class ActionNames {

    public static final String switchVideo = "switchVideo";
    public static final String changeFactor = "changeFactor";
    public static final String jumpURL = "jumpURL";
    public static final String resume = "resume";
    public static final String playSound = "playSound";
    /**
     * The same string as OverlayNames.popOverlay; switchViewport also matches.
     */
    public static final String popOverlay = "popOverlay";
    public static final String showEffects = "showEffects";
    public static final String switchViewport = "switchViewport";
}
