/*
 * Builds player tip strings about playback speed and definition from localized string resources.
 * Every format method first calls getTexts, which loads thirteen resources into a fixed-position
 * array, then joins chosen slots with the speed or definition value. A speed of exactly 1.0
 * selects the normal-speed wording; any other value is printed through float string conversion, so
 * 1.5F appears as "1.5".
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business;

import android.content.Context;

import res.ResourceIds.StringIds;

public class PlayerTipTexts {

    public static String formatSpeed(Context context, float speed) {
        String[] texts = getTexts(context);
        // Exact float comparison: only 1.0F takes slot 7, so 2.0F yields "2.0" and 0.999F yields
        // "0.999".
        return speed == 1.0F ? texts[7] : speed + "";
    }

    public static String formatCurrentSpeed(Context context, float speed) {
        String[] texts = getTexts(context);
        // Slot 11, a space, the speed with an "x" suffix, a space, then slot 5, which itself ends
        // in a space; 1.5F gives slot 11 + " 1.5x " + slot 5.
        return texts[11] + " " + speed + "x " + texts[5];
    }

    public static String formatMaxSpeed(Context context, float speed) {
        String[] texts = getTexts(context);
        // No separators are added here, so the speed sits directly between slot 12 and slot 5.
        return texts[12] + speed + texts[5];
    }

    /**
     * Resources are read again on every call, and callers pick entries by position, so reordering
     * the assignments below changes the wording of every tip.
     */
    public static String[] getTexts(Context context) {
        String[] texts = new String[13];
        String changedTo = context.getString(StringIds.vod_layout_player_bottom_sheet_view_changed_to);
        String changedBack = context.getString(StringIds.vod_layout_player_bottom_sheet_view_changed_back);
        String videoDelay = context.getString(StringIds.vod_layout_player_bottom_sheet_view_video_delay);
        String playingBreakUp = context.getString(StringIds.vod_layout_player_bottom_sheet_view_playing_break_up);
        // Slots 4, 5 and 8 carry a trailing space and slot 6 a leading one, letting the format
        // methods concatenate without adding separators.
        String advise = context.getString(StringIds.vod_layout_player_bottom_sheet_view_advise) + " ";
        String speedPlay = context.getString(StringIds.vod_layout_player_bottom_sheet_view_speed_play) + " ";
        String definitionPlay = " " + context.getString(StringIds.vod_layout_player_bottom_sheet_view_definition_play);
        String speedPlayNormal = context.getString(StringIds.vod_layout_player_bottom_sheet_view_speed_play_normal);
        String adviseFall = context.getString(StringIds.vod_layout_player_bottom_sheet_view_advise_fall) + " ";
        String speedPlayNormalX = context.getString(StringIds.vod_layout_player_bottom_sheet_view_speed_play_normal_x);
        String speedPlayX = context.getString(StringIds.vod_layout_player_bottom_sheet_view_speed_play_x);
        String currentIs = context.getString(StringIds.vod_layout_player_bottom_sheet_view_current_is);
        String currentSupportMax = context.getString(StringIds.vod_layout_player_bottom_sheet_view_current_support_max);
        texts[0] = changedTo;
        texts[1] = changedBack;
        texts[2] = videoDelay;
        texts[3] = playingBreakUp;
        texts[4] = advise;
        texts[5] = speedPlay;
        texts[6] = definitionPlay;
        texts[7] = speedPlayNormal;
        texts[8] = adviseFall;
        texts[9] = speedPlayNormalX;
        texts[10] = speedPlayX;
        texts[11] = currentIs;
        texts[12] = currentSupportMax;
        return texts;
    }

    public static String formatViewChanged(Context context, float speed) {
        String[] texts = getTexts(context);
        // At 1.0 the result is slot 1 + slot 7 + slot 5; otherwise slot 0 + speed + slot 5, so
        // 0.5F gives slot 0 + "0.5" + slot 5.
        return speed == 1.0F ?
                (texts[1] + texts[7] + texts[5]) : (texts[0] + speed + texts[5]);
    }

    public static String formatVideoDelay(Context context, float speed) {
        String[] texts = getTexts(context);
        // Both branches begin with slot 2 and slot 8; 1.0 ends with slot 9, while 1.25F ends with
        // "1.25" followed by slot 10.
        return speed == 1.0F ?
                (texts[2] + texts[8] + texts[9]) : (texts[2] + texts[8] + speed + texts[10]);
    }

    public static String formatPlayingBreakUp(Context context, float speed) {
        String[] texts = getTexts(context);
        // Same layout as formatVideoDelay but led by slot 3.
        return speed == 1.0F ?
                (texts[3] + texts[8] + texts[9]) : (texts[3] + texts[8] + speed + texts[10]);
    }

    public static String formatDefinitionTip(Context context, String definition) {
        String[] texts = getTexts(context);
        // Slot 3 leads, then slot 4, the definition string as passed, and slot 6; no speed is
        // involved.
        return texts[3] + texts[4] + definition + texts[6];
    }
}
