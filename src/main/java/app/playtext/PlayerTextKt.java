/*
 * Builds localized playback tip strings about speed, lag advice and definition advice by joining
 * pieces from a 13-slot array. getTexts fills that array from string resources each time it is
 * called. Each builder fetches the array and picks slots by index, so every builder depends on the
 * slot order set in getTexts. A speed of exactly 1.0F switches several builders to "normal"
 * wording instead of printing the number.
 */
package app.playtext;

import android.content.Context;

import app.res.ResourceIds;

public class PlayerTextKt
{
	/**
	 * Exact float equality selects slot 7 only for 1.0F. Any other value uses Float's default
	 * formatting, so 1.5F gives "1.5" and 2F gives "2.0".
	 */
	public static String getSpeedText(Context context, float pxyz) {
		String[] texts = getTexts(context);
		if (pxyz == 1.0F) {
			return texts[7];
		} else {
			return pxyz + "";
		}
	}

	/**
	 * For example, speed 2F gives slot 11, then " 2.0x ", then slot 5, which already ends in its
	 * own space.
	 */
	public static String getCurrentSpeedText(Context context, float speed) {
		String[] strings = getTexts(context);
		return strings[11] + " " + speed + "x " + strings[5];
	}

	/**
	 * Unlike getCurrentSpeedText, no separator or "x" is placed between slot 12 and the number.
	 */
	public static String getMaxSpeedText(Context context, float speed) {
		String[] strings = getTexts(context);
		return strings[12] + speed + strings[5];
	}

	// Localized text pieces that the tips above are built from
	public static String[] getTexts(Context context) {
		// Indices 0 to 12 are all read by the builders below. Adding a piece means growing this
		// size while keeping existing indices where they are.
		String[] texts = new String[13];
		String vod_layout_player_bottom_sheet_view_changed_to = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_changed_to);
		String vod_layout_player_bottom_sheet_view_changed_back = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_changed_back);
		String vod_layout_player_bottom_sheet_view_video_delay = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_video_delay);
		String vod_layout_player_bottom_sheet_view_playing_break_up = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_playing_break_up);
		// Slots 4, 5 and 8 get a trailing space and slot 6 a leading one. The builders can then
		// concatenate these pieces without adding separators.
		String vod_layout_player_bottom_sheet_view_advise = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_advise) + " ";
		String vod_layout_player_bottom_sheet_view_speed_play = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_speed_play) + " ";
		String vod_layout_player_bottom_sheet_view_definition_play = " " + context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_definition_play);
		String vod_layout_player_bottom_sheet_view_speed_play_normal = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_speed_play_normal);
		String vod_layout_player_bottom_sheet_view_advise_fall = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_advise_fall) + " ";
		String vod_layout_player_bottom_sheet_view_speed_play_normal_x = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_speed_play_normal_x);
		String vod_layout_player_bottom_sheet_view_speed_play_x = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_speed_play_x);
		String vod_layout_player_bottom_sheet_view_current_is = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_current_is);
		String vod_layout_player_bottom_sheet_view_current_support_max = context.getString(ResourceIds.StringIds.vod_layout_player_bottom_sheet_view_current_support_max);
		// This slot order is the index contract that every builder in this class reads by number.
		texts[0] = vod_layout_player_bottom_sheet_view_changed_to;
		texts[1] = vod_layout_player_bottom_sheet_view_changed_back;
		texts[2] = vod_layout_player_bottom_sheet_view_video_delay;
		texts[3] = vod_layout_player_bottom_sheet_view_playing_break_up;
		texts[4] = vod_layout_player_bottom_sheet_view_advise;
		texts[5] = vod_layout_player_bottom_sheet_view_speed_play;
		texts[6] = vod_layout_player_bottom_sheet_view_definition_play;
		texts[7] = vod_layout_player_bottom_sheet_view_speed_play_normal;
		texts[8] = vod_layout_player_bottom_sheet_view_advise_fall;
		texts[9] = vod_layout_player_bottom_sheet_view_speed_play_normal_x;
		texts[10] = vod_layout_player_bottom_sheet_view_speed_play_x;
		texts[11] = vod_layout_player_bottom_sheet_view_current_is;
		texts[12] = vod_layout_player_bottom_sheet_view_current_support_max;
		return texts;
	}

	/**
	 * At exactly 1.0F the result is changed-back, then normal, then speed-play. Otherwise, for
	 * example, 0.5F gives changed-to, then "0.5", then speed-play.
	 */
	public static String getSpeedChangedText(Context context, float str) {
		String[] strings = getTexts(context);
		if (str == 1.0F) {
			return strings[1] + strings[7] + strings[5];
		} else {
			return strings[0] + str + strings[5];
		}
	}

	/**
	 * Always opens with the delay notice and the fall advice. At 1.0F it ends with slot 9;
	 * otherwise, for example, 1.25F appends "1.25" and then slot 10.
	 */
	public static String getVideoDelayText(Context context, float speed) {
		String[] strings = getTexts(context);
		if (speed == 1.0F) {
			return strings[2] + strings[8] + strings[9];
		} else {
			return strings[2] + strings[8] + speed + strings[10];
		}
	}

	/**
	 * Same shape as getVideoDelayText, but opens with the slot 3 notice instead of slot 2.
	 */
	public static String getPlayingBreakUpText(Context context, float speed) {
		String[] strings = getTexts(context);
		if (speed == 1.0F) {
			return strings[3] + strings[8] + strings[9];
		} else {
			return strings[3] + strings[8] + speed + strings[10];
		}
	}

	/**
	 * Puts the caller's s between the advice piece (trailing space) and slot 6 (leading space). s
	 * is inserted as given, so a null s appears as "null".
	 */
	public static String getDefinitionAdviceText(Context context, String s) {
		String[] texts = getTexts(context);
		return texts[3] + texts[4] + s + texts[6];
	}
}
