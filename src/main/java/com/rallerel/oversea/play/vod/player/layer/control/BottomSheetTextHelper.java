/*
 * Builds player bottom-sheet hint texts from Android string resources. getBottomSheetLabels loads
 * eleven strings into a fixed-order array, and the get…Text builders each reload that array and
 * join chosen slots around a speed or definition name, so every builder depends on the array's
 * index order.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import android.content.Context;

import app.res.ResourceIds;

/**
 * 播放器底部文字构建类
 */
public class BottomSheetTextHelper {

    /**
     * Uses Java's default float text, e.g. 1.5f gives "1.5" and 2f gives "2.0".
     */
    public static String toSpeedString(Context context, float speed) {
        getBottomSheetLabels(context);
        return "" + speed;
    }

    /**
     * 返回一组播放器底部文字
     */
    public static String[] getBottomSheetLabels(Context context) {
        // Every call rereads all resources through context, which must not be null; nothing is
        // cached between calls.
        String checkInternet = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_changed_to);
        String checkDns = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_changed_back);
        String checkWeak = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_video_delay);
        String errored = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_playing_break_up);
        // Separator spaces live inside the labels themselves, so the builders add none of their
        // own.
        String playingBreakUpRegionStartText = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_advise) + " ";
        String playingBreakUpSpeedEndText = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_speed_play) + " ";
        String playingBreakUpRegionEndText = " " + context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_definition_play);
        String slowerDefaultSpeedFont = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_speed_play_normal);
        String resumeRegionStartText = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_advise_fall) + " ";
        String resumeDefaultSpeed = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_speed_play_normal_x);
        String resumeSpeedEndText = context.getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_speed_play_x);

        // Builders read slots 0 and 2 to 6 by position; reordering or inserting entries changes
        // their output.
        return new String[]{
                checkInternet,
                checkDns,
                checkWeak,
                errored,
                playingBreakUpRegionStartText,
                playingBreakUpSpeedEndText,
                playingBreakUpRegionEndText,
                slowerDefaultSpeedFont,
                resumeRegionStartText,
                resumeDefaultSpeed,
                resumeSpeedEndText
        };
    }

    /**
     * 切换到指定倍速的文字
     */
    public static String getChangedToSpeedText(Context context, float speed) {
        String[] labels = getBottomSheetLabels(context);
        // Speed 1.25f yields labels[0] + "1.25" + labels[5]; the code adds no space before the
        // number.
        return labels[0] + speed + labels[5];
    }

    /**
     * 视频延迟文字
     */
    public static String getVideoDelayText(Context context, float speed) {
        String[] labels = getBottomSheetLabels(context);
        // Speed 0.75f puts "0.75" between the advice prefix in slot 4 and the speed suffix in slot
        // 5.
        return labels[2] + labels[4] + speed + labels[5];
    }

    /**
     * 播放卡顿文字
     */
    public static String getPlayingBreakText(Context context, float speed) {
        String[] labels = getBottomSheetLabels(context);
        // Same layout as the delay text, but led by slot 3.
        return labels[3] + labels[4] + speed + labels[5];
    }

    /**
     * 播放卡顿时建议切换清晰度的文字
     */
    public static String getPlayingBreakDefinitionText(Context context, String definitionName) {
        String[] labels = getBottomSheetLabels(context);
        // A null definitionName is joined as the text "null" by string concatenation.
        return labels[3] + labels[4] + definitionName + labels[6];
    }
}
