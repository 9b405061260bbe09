package dimens;

import android.content.res.Resources;
import android.view.View;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

/**
 * Sizes of barrage items on screen, in pixels, by font size level (0 smallest to 4 largest, 2 the
 * default; the user's level is SettingsManager's font size). A line is as tall as the item
 * background; avatars sit inside it.
 */
public class BarrageSizes {

    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    private static final int[] TEXT_DP = {14, 16, 18, 20, 22};
    private static final int[] BG_DP = {24, 27, 30, 33, 36};
    private static final int[] AVATAR_DP = {20, 22, 24, 26, 28};
    private static final int DEFAULT_LEVEL = 2;

    public static final int TEXT_SIZE_LEVEL_0 = px(TEXT_DP[0]);
    public static final int TEXT_SIZE_LEVEL_1 = px(TEXT_DP[1]);
    public static final int TEXT_SIZE_DEFAULT = px(TEXT_DP[2]);
    public static final int TEXT_SIZE_LEVEL_3 = px(TEXT_DP[3]);
    public static final int TEXT_SIZE_LEVEL_4 = px(TEXT_DP[4]);

    public static final int BG_SIZE_LEVEL_0 = px(BG_DP[0]);
    public static final int BG_SIZE_LEVEL_1 = px(BG_DP[1]);
    public static final int BG_SIZE_DEFAULT = px(BG_DP[2]);
    public static final int BG_SIZE_LEVEL_3 = px(BG_DP[3]);
    public static final int BG_SIZE_LEVEL_4 = px(BG_DP[4]);

    public static final int AVATAR_SIZE_LEVEL_0 = px(AVATAR_DP[0]);
    public static final int AVATAR_SIZE_LEVEL_1 = px(AVATAR_DP[1]);
    public static final int AVATAR_SIZE_DEFAULT = px(AVATAR_DP[2]);
    public static final int AVATAR_SIZE_LEVEL_3 = px(AVATAR_DP[3]);
    public static final int AVATAR_SIZE_LEVEL_4 = px(AVATAR_DP[4]);

    /** Height of a barrage line at the default level, and the gap between lines. */
    public static final int LINE_HEIGHT = BG_SIZE_DEFAULT;
    public static final int LINE_SPACING = px(6);
    public static final int STROKE_WIDTH = px(1);

    /** The same sizes under the names the live barrage uses. */
    public static final int lineHeight = LINE_HEIGHT;
    public static final int lineSpacing = LINE_SPACING;
    public static final int strokeWidth = STROKE_WIDTH;

    /** Measure spec of special barrage views: exactly one default line high. */
    public static final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(LINE_HEIGHT, View.MeasureSpec.EXACTLY);

    private static int px(int dp) {
        return Math.round(dp * DENSITY);
    }

    private static int level() {
        int level = SettingsManager.getInstance().getFontSize();
        return level >= 0 && level < TEXT_DP.length ? level : DEFAULT_LEVEL;
    }

    /** Background (line) height at the user's level. */
    public static int getSize() {
        return px(BG_DP[level()]);
    }

    /** Background height one level below the user's, for secondary items. */
    public static int getSmallSize() {
        return px(BG_DP[Math.max(0, level() - 1)]);
    }

    public static int getTextSize() {
        return px(TEXT_DP[level()]);
    }

    /** Height of one text line at the user's level. */
    public static int getTextHeight() {
        return getSize();
    }

    public static int getLineHeight() {
        return getSize();
    }

    public static int getBarrageHeight() {
        return getSize();
    }

    public static int getNormalItemHeight() {
        return getSize();
    }

    /** Items with an avatar are one spacing taller than the avatar. */
    public static int getAvatarItemHeight() {
        return Math.max(getSize(), getAvatarSize() + LINE_SPACING);
    }

    public static int getAvatarSize() {
        return getAvatarSize(level());
    }

    public static int getAvatarSize(int level) {
        return px(AVATAR_DP[Math.max(0, Math.min(AVATAR_DP.length - 1, level))]);
    }

    /** Avatars are downloaded once at the largest size and scaled down per level. */
    public static int getDownloadSize() {
        return px(AVATAR_DP[AVATAR_DP.length - 1]);
    }
}
