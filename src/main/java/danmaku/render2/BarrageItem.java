package danmaku.render2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import app.util7.DensityUtils;

/**
 * What a styled comment shows, kept in the comment's tag and read by {@link StyledDanmakuDrawer}.
 * type: 0 plain text, 1 vip tag, 2 badge with avatar, 3 outlined text, 4 avatar with nickname.
 * style picks the vip colour or the badge background.
 */
public class BarrageItem {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_BADGE = 2;
    public static final int TYPE_STROKE = 3;
    public static final int TYPE_AVATAR = 4;

    /** Styles of the vip tag; vipStyles[0] also carries the vip icon. */
    public static final int[] vipStyles = {1, 2, 3};
    /** Styles of the three fixed badges. */
    public static final int[] badgeStyles = {11, 12, 13};

    public static final int defaultVipColor = 0x66000000;
    public static final int firstVipColor = 0xCCFF6A00;
    public static final int secondVipColor = 0xCCE6B800;
    public static final int thirdVipColor = 0xCC9A6BFF;

    /** Longest content shown; longer content ends with an ellipsis. */
    public static final int MAX_CONTENT_LENGTH = 30;

    public int type;
    public int style;
    public String content;
    public String nickname;
    public String tip;
    public Bitmap avatar;
    public String avatarUrl;
    public int backgroundRes;
    public int color = Color.WHITE;
    public int likeCount;
    public boolean showPraise;
    public long time;
    public long id;

    /**
     * Takes a comment from the barrage list: its text, time, user and the first colour of its
     * gradient. A comment with an avatar becomes a badge, a vip user's (flag 0x10) a vip tag,
     * others plain text; the like count is shown when there is one.
     */
    public void setItemInfo(MgtvDanmakusEntity.ItemInfo info) {
        if (info == null) {
            return;
        }
        id = info.id;
        time = info.time;
        content = info.content == null ? "" : info.content;
        nickname = info.uname;
        avatar = info.avatarBitmap;
        avatarUrl = info.avatar;
        likeCount = info.v2_up_count;
        showPraise = likeCount > 0;
        if (info.v2_color != null && info.v2_color.color_left != null) {
            color = toColor(info.v2_color.color_left);
        }
        if ((info.flag & 0x10) != 0) {
            type = TYPE_VIP;
            style = vipStyles[0];
        } else if (avatar != null) {
            type = TYPE_BADGE;
        } else {
            type = TYPE_TEXT;
        }
    }

    static int toColor(PureColor c) {
        return Color.rgb(clamp(c.r), clamp(c.g), clamp(c.b));
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    /** Content cut to MAX_CONTENT_LENGTH characters, an ellipsis marking the cut. */
    public String formatContent(String text) {
        if (text == null) {
            return "";
        }
        if (text.length() <= MAX_CONTENT_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_CONTENT_LENGTH) + "…";
    }

    /** "nickname: content", or the content alone without a nickname. */
    public String formatBadgeText(String nick, String text) {
        String body = formatContent(text);
        if (nick == null || nick.isEmpty()) {
            return body;
        }
        return nick + ": " + body;
    }

    public static Drawable getBadgeDrawable(Context context) {
        return pill(context, 0x99FF5F00);
    }

    public static Drawable getSecondBadgeDrawable(Context context) {
        return pill(context, 0x99E6B800);
    }

    public static Drawable getThirdBadgeDrawable(Context context) {
        return pill(context, 0x999A6BFF);
    }

    /** Background of another style: a translucent dark pill; none for style 0. */
    public static Drawable getStyleDrawable(Context context, int style) {
        if (style == 0) {
            return null;
        }
        return pill(context, 0x66000000);
    }

    private static Drawable pill(Context context, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(DensityUtils.toPixelsFromDp(context, 15));
        d.setColor(color);
        return d;
    }
}
