/*
 * Turns ChatData into styled text for the chat list and the grade banner, and maps chat types to
 * list row kinds. getStyle picks one builder for each chat type. The builders put a level or grade
 * icon, set as a VerticalImageSpan over a single space, before the nickname and message text,
 * which are colored with ForegroundColorSpan. All text is built with append, which spans exactly
 * the piece it adds. Icon sizes come from dimension resources so the icons line up with the text
 * height.
 */
package com.cyvenor.live.msg.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import com.cyvenor.live.R;
import com.cyvenor.live.msg.ui.VerticalImageSpan;
import com.cyvenor.live.tools.data.live.ChatData;

import java.util.HashMap;
import java.util.Map;

public class ChatListFactory {
    //聊天列表
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_SPACE = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_GIFT = 3;
    public static final int TYPE_VIP_JOIN = 4;
    public static final int TYPE_SYSTEM = 100;

    /**
     * The single space that icon spans cover, so each icon takes up one character of the text.
     */
    public static final String EMPTY = " ";

    /* chat data type -> list view type */
    public static final Map<Integer, Integer> TYPES = new HashMap<>();

    static {
        // Chat types 0, 1, 5 and 17 become content rows, 2 and 3 gift rows, and 13 a system row;
        // any other type falls to TYPE_EMPTY in getViewType.
        TYPES.put(1, TYPE_CONTENT);
        TYPES.put(0, TYPE_CONTENT);
        TYPES.put(2, TYPE_GIFT);
        TYPES.put(3, TYPE_GIFT);
        TYPES.put(13, TYPE_SYSTEM);
        TYPES.put(5, TYPE_CONTENT);
        TYPES.put(17, TYPE_CONTENT);
    }

    /**
     * ChatListAdapter returns this constant as the item id of every row.
     */
    public static int getViewTypeSize() {
        return 3;
    }

    public static int getViewType(int barrageType) {
        if (TYPES.containsKey(barrageType)) {
            return TYPES.get(barrageType);
        }
        // 0 is TYPE_EMPTY, so unmapped chat types render as blank rows.
        return 0;
    }

    /**
     * Covers the same chat types as TYPES; any other type returns null, and the adapter then shows
     * empty text.
     */
    public static SpannableStringBuilder getStyle(final Context context, ChatData chatData) {
        if (chatData.getType() == 13) {
            return getSystemContextStyle(context, chatData);
        } else if (chatData.getType() == 1 || chatData.getType() == 0) {
            return getContextStyle(context, chatData);
        } else if (chatData.getType() == 2 || chatData.getType() == 3) {
            return getGiftStyle(context, chatData);
        } else if (chatData.getType() == 5) {
            return getUserJoinStyle(context, chatData);
        } else if (chatData.getType() == 17) {
            return getAttentionStarStyle(context, chatData);
        }
        return null;
    }

    private static SpannableStringBuilder getSystemContextStyle(final Context context, ChatData chatData) {
        SpannableStringBuilder builder = new SpannableStringBuilder();


        // The whole line, prefix and barrage content together, gets one #fac430 span.
        append(builder, context.getString(R.string.system_message) + ": " + chatData.getBarrageContent(), new ForegroundColorSpan(Color.parseColor("#fac430")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static SpannableStringBuilder getContextStyle(final Context context, ChatData chatData) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Level 0 means no icon; otherwise the icon and a plain space come first. Example: level 5
        // gives icon, space, the colored "nickname: ", then the uncolored message.
        if (chatData.getLevel() != 0) {
            append(builder, EMPTY, getLevelIcon(context, chatData.getRole(), chatData.getLevel()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }

        append(builder, chatData.getNickname() + ": ", new ForegroundColorSpan(Color.parseColor("#fac430")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(chatData.getBarrageContent());

        return builder;
    }

    private static SpannableStringBuilder getUserJoinStyle(final Context context, ChatData chatData) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (chatData.getLevel() != 0) {
            append(builder, EMPTY, getLevelIcon(context, chatData.getRole(), chatData.getLevel()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }

        // Only the nickname and its trailing space are colored; the join text from resources stays
        // plain.
        append(builder, chatData.getNickname() + " ", new ForegroundColorSpan(Color.parseColor("#fac430")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(context.getString(R.string.user_join));

        return builder;
    }

    private static SpannableStringBuilder getAttentionStarStyle(final Context context, ChatData chatData) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Same shape as the system line, but it reads getContent instead of getBarrageContent.
        append(builder, context.getString(R.string.system_message) + ": " + chatData.getContent(), new ForegroundColorSpan(Color.parseColor("#fac430")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    private static SpannableStringBuilder getGiftStyle(final Context context, ChatData chatData) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (chatData.getLevel() != 0) {
            append(builder, EMPTY, getLevelIcon(context, chatData.getRole(), chatData.getLevel()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        // No separator is added between nickname and tip, so any spacing must come from the tip
        // text.
        append(builder, chatData.getNickname(), new ForegroundColorSpan(Color.parseColor("#fac430")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(chatData.getTip());

        return builder;
    }

    /**
     * Grade banner for arrivals: a leading space, the grade name in the grade color, then the
     * nickname and the arrival text in white.
     */
    public static SpannableStringBuilder getGradeJoinStyle(final Context context, ChatData chatData) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(" ");
        append(builder, getGradeName(chatData.getGrade()), new ForegroundColorSpan(RoleUtil.getGradeColor(chatData.getGrade())), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(builder, " " + chatData.getNickname() + " 来啦~", new ForegroundColorSpan(Color.parseColor("#ffffff")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder getGradePayStyle(final Context context, ChatData chatData) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(" ");
        // In the pay banner only the nickname takes the grade color; the white text around it
        // names the grade.
        append(builder, " 欢迎", new ForegroundColorSpan(Color.parseColor("#ffffff")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(builder, chatData.getNickname(), new ForegroundColorSpan(RoleUtil.getGradeColor(chatData.getGrade())), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(builder, "成为" + getGradeName(chatData.getGrade()) + "~", new ForegroundColorSpan(Color.parseColor("#ffffff")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Unlike the chat-line builders, this always adds the level icon, even for level 0, and colors
     * the name with the given color.
     */
    public static SpannableStringBuilder getNickNameStyle(final Context context, int role, int level,
                                                          final String nickname, @ColorInt int color) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, EMPTY, getLevelIcon(context, role, level), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(builder, " " + nickname, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }


    /**
     * Same as the colored overload but leaves the nickname without a color span.
     */
    public static SpannableStringBuilder getNickNameStyle(final Context context, int role, int level,
                                                          final String nickname) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, EMPTY, getLevelIcon(context, role, level), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" " + nickname);
        return builder;
    }

    public static VerticalImageSpan getLevelIcon(final Context context, int role, int level) {
        Drawable drawable = RoleUtil.createLevelDrawable(context, role, level);
        // Height is fixed at height_13dp and width keeps the drawable's aspect ratio: an intrinsic
        // 60 by 20 drawable at h = 39 gets width 60 * 39 / 20 = 117, with integer division
        // rounding down.
        int h = context.getResources().getDimensionPixelOffset(R.dimen.height_13dp);
        //设置宽度按照比例计算
        drawable.setBounds(0, 0, (drawable.getIntrinsicWidth() * h / drawable.getIntrinsicHeight()), h);

        return new VerticalImageSpan(drawable);
    }

    public static SpannableStringBuilder getNickNameGradleStyle(final Context context, int role, int level, int grade,
                                                                final String nickname) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // -1 for role or level skips the level icon; the three-argument overload passes both as
        // -1.
        if (role != -1 && level != -1) {
            append(builder, EMPTY, getLevelIcon(context, role, level), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (grade > 0) {
            // A space separates the two icons only when a level icon came first, so without one
            // the grade icon leads.
            if (builder.length() != 0) {
                builder.append(" ");
            }
            append(builder, EMPTY, getGradeIcon(context, grade), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(" " + nickname);
        return builder;
    }

    public static SpannableStringBuilder getNickNameGradleStyle(final Context context, int grade,
                                                                final String nickname) {
        return getNickNameGradleStyle(context, -1, -1, grade, nickname);
    }


    /**
     * Returns null for grade 0 or below, so callers check the grade first; bounds are a fixed
     * height_18dp by height_13dp and are not scaled to the aspect ratio.
     */
    public static VerticalImageSpan getGradeIcon(final Context context, final ChatData chatData) {
        VerticalImageSpan vis = null;
        if (chatData.getGrade() > 0) {
            Drawable drawable = context.getResources().getDrawable(RoleUtil.getGradeImg(chatData.getGrade()));
            drawable.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.height_18dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.height_13dp));
            vis = new VerticalImageSpan(drawable);
        }
        return vis;
    }

    /**
     * Same as the ChatData overload, but takes the grade directly.
     */
    public static VerticalImageSpan getGradeIcon(final Context context, int grade) {
        VerticalImageSpan vis = null;
        if (grade > 0) {
            Drawable drawable = context.getResources().getDrawable(RoleUtil.getGradeImg(grade));
            drawable.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.height_18dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.height_13dp));
            vis = new VerticalImageSpan(drawable);
        }
        return vis;
    }


    /**
     * 封装对append内容添加样式的方法
     *
     * @param builder
     * @param text
     * @param what
     * @param flags
     */
    public static SpannableStringBuilder append(SpannableStringBuilder builder, CharSequence text,
                                                Object what,
                                                int flags) {
        // start is taken before appending so the span covers only the new text and not earlier
        // pieces.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(what, start, builder.length(), flags);
        return builder;
    }

    /**
     * Grades 3 and above share one name; 0 or a negative grade gives an empty string.
     */
    private static String getGradeName(int id) {
        if (id == 1) {
            return "青铜守护";
        } else if (id == 2) {
            return "白银守护";
        } else if (id >= 3) {
            return "黄金守护";
        }
        return "";
    }
}
