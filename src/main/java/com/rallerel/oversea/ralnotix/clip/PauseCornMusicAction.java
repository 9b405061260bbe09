/*
 * Holds the action string for pausing playback in a public static field.
 */
package com.rallerel.oversea.ralnotix.clip;

import constants.ActionConstants;

public class PauseCornMusicAction extends ActionConstants {
    public static String PAUSE_ACTION = "pause_corn_music_play";
}
