/*
 * Turns live-room chat entities into styled text for a chat list and into danmaku objects for an
 * on-screen barrage. getStyle picks a builder by the entity's numeric type. Each builder starts
 * with an empty SpannableStringBuilder and grows it through the private append helpers, which take
 * the span range from the builder's length before and after each append. The barrage methods fill
 * an item object from the same entity fields and hand it to the flame danmaku factory or to
 * RenderManager, then adjust priority, text, size or colour on the result. No state is kept
 * between calls; the skin, device id and selected colour are read from singletons each time.
 */
package com.rallerel.oversea.live.erlang.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.widget.ErlangNetImageSpan;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import app.core.AppContext;

import app.util7.DeviceInfo;
import app.util7.ColorUtils2;

import res.AppResources;

import danmaku.render2.BarrageItem;

import screen.ScreenSizeUtils;

public class ErlangLiveChatListFactory {
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    /**
     * Upper bound on the characters of hot-chat barrage text; makeBarrageForHotChat keeps the
     * first 40 and drops the rest.
     */
    public static final int MAX_CONTENT_LENGTH = 40;
    /**
     * Role value compared with entity.role: a match selects shout type 401, and in hot-chat
     * barrages it keeps the avatar and raises priority to 1.
     */
    public static final int ROLE_VIP = 11;


    /**
     * Routes on data.type: 13 goes to the system builder, 0 and 1 to the chat builder, 2, 3 and
     * 202 to the gift builder, 5 to the join builder and 17 to the attention builder. Any other
     * type yields an empty builder, so callers still get a non-null, blank result. The gift path
     * hands container to the network image span so the gift icon can be drawn in it.
     */
    @NonNull
    @WithTryCatchRuntime
    public static SpannableStringBuilder getStyle(@NonNull Context ctx, @NonNull ErlangLiveChatDataEntity data, TextView container){
        SpannableStringBuilder style;
        switch (data.type) {
            case 13:
                style = getSystemContextStyle(ctx, data);
                break;
            case 1:
            case 0:
                style = getContextStyle(ctx, data, container);
                break;
            case 2:
            case 3:
            case 202:
                style = getGiftStyle(ctx, data, container);
                break;
            case 5:
                style = getUserJoinStyle(ctx, data);
                break;
            case 17:
                style = getAttentionStarStyle(ctx, data);
                break;
            default:
                style = new SpannableStringBuilder();
                break;
        }
        return style;
    }

    /**
     * Builds one segment from the localized system label, a colon and barrageContent, coloured
     * #E9B528 by a single ForegroundColorSpan. A null barrageContent is concatenated as the text
     * "null".
     */
    @NonNull
    @WithTryCatchRuntime
    private static SpannableStringBuilder getSystemContextStyle(@NonNull Context ctx, @NonNull ErlangLiveChatDataEntity data){
        SpannableStringBuilder style = new SpannableStringBuilder();
        append(style, ctx.getString(AppResources.StringRes2.erlang_system_message) + ": " + data.barrageContent, new ForegroundColorSpan(Color.parseColor("#E9B528")));
        return style;
    }

    @NonNull
    @WithTryCatchRuntime
    private static SpannableStringBuilder getContextStyle(@NonNull Context ctx, @NonNull ErlangLiveChatDataEntity data, TextView container){
        SpannableStringBuilder style = new SpannableStringBuilder();

        if (isStar(data)) {
            appendBoldName(style, data.nickname + "： ", new ForegroundColorSpan(ErlangLiveSkinController.getInstance().isSkinEnabled()
                    ? ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getColorFirst(), ctx.getResources().getColor(AppResources.Color2.color_erlang_msg_star))
                    : ctx.getResources().getColor(AppResources.Color2.color_erlang_msg_star)));
            append(style, data.barrageContent, new ForegroundColorSpan(ErlangLiveSkinController.getInstance().isSkinEnabled()
                    ? ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getColorFirst(), ctx.getResources().getColor(AppResources.Color2.color_erlang_msg_star))
                    : ctx.getResources().getColor(AppResources.Color2.color_erlang_msg_star)));
        } else if (TextUtils.equals(DeviceInfo.getUuid(), data.uuid)) {
            appendBoldName(style, data.nickname + "： ", new ForegroundColorSpan(ErlangLiveSkinController.getInstance().isSkinEnabled()
                    ? ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getColorFirst(), ctx.getResources().getColor(AppResources.Color2.color_erlang_msg_star))
                    : ctx.getResources().getColor(AppResources.Color2.color_erlang_msg_star)));
            // Own message (device uuid equals data.uuid): with the skin on, the content colour is
            // parseColorOrDefault of the skin's first colour with the star colour as the default.
            // With the skin off it is plain white.
            if (!TextUtils.isEmpty(data.barrageContent)) {
                append(style, data.barrageContent, new ForegroundColorSpan(ErlangLiveSkinController.getInstance().isSkinEnabled()
                        ? ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getColorFirst(), ctx.getResources().getColor(AppResources.Color2.color_erlang_msg_star))
                        : ctx.getResources().getColor(AppResources.Color2.white)));
            }
        } else {
            appendBoldName(style, data.nickname + "： ", new ForegroundColorSpan(ctx.getResources().getColor(AppResources.Color2.color_FFFFFF_60)));
            // Other users' content is white whatever the skin state; empty or null content is
            // skipped rather than appended.
            if (!TextUtils.isEmpty(data.barrageContent)) {
                append(style, data.barrageContent, new ForegroundColorSpan(ctx.getResources().getColor(AppResources.Color2.white)));
            }
        }
        return style;
    }


    /**
     * Appends the nickname and a space in white with alpha 0x99 (#AARRGGBB), then the localized
     * join text with no span, so that text takes the TextView's own colour.
     */
    @NonNull
    @WithTryCatchRuntime
    private static SpannableStringBuilder getUserJoinStyle(@NonNull Context ctx, @NonNull ErlangLiveChatDataEntity data){
        SpannableStringBuilder style = new SpannableStringBuilder();

        append(style, data.nickname + " ", new ForegroundColorSpan(Color.parseColor("#99FFFFFF")));
        style.append(ctx.getString(AppResources.StringRes2.erlang_user_join));
        return style;
    }

    /**
     * Same layout as the system message, but it reads data.content instead of barrageContent and
     * uses the translucent white #99FFFFFF.
     */
    @NonNull
    @WithTryCatchRuntime
    private static SpannableStringBuilder getAttentionStarStyle(@NonNull Context ctx, @NonNull ErlangLiveChatDataEntity data){
        SpannableStringBuilder style = new SpannableStringBuilder();

        append(style, ctx.getString(AppResources.StringRes2.erlang_system_message) + ": " + data.content, new ForegroundColorSpan(Color.parseColor("#99FFFFFF")));
        return style;
    }

    @NonNull
    @WithTryCatchRuntime
    private static SpannableStringBuilder getGiftStyle(@NonNull Context ctx, @NonNull ErlangLiveChatDataEntity data, TextView container){
        SpannableStringBuilder style = new SpannableStringBuilder();

        if (isStar(data)) {
            appendBoldName(style, data.nickname + " ", new ForegroundColorSpan(ErlangLiveSkinController.getInstance().isSkinEnabled()
                    ? ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getColorFirst(), ctx.getResources().getColor(AppResources.Color2.color_erlang_msg_star))
                    : ctx.getResources().getColor(AppResources.Color2.color_erlang_msg_star)));
        } else {
            appendBoldName(style, data.nickname + " ", new ForegroundColorSpan(ctx.getResources().getColor(AppResources.Color2.color_FFFFFF_60)));
        }
        // The gift tip follows in opaque white.
        append(style, data.tip, new  ForegroundColorSpan(ctx.getResources().getColor(AppResources.Color2.color_FFFFFF)));
        // Count and icon are added only when giftPhoto is non-empty: a count of 3 gives " 3个",
        // then a one-space placeholder that carries the network image span for the icon.
        if (!TextUtils.isEmpty(data.giftPhoto)) {
            append(style, " " + data.count + "个", new ForegroundColorSpan(ctx.getResources().getColor(AppResources.Color2.color_FFFFFF))); //礼物个数
            appendImage(style, new ErlangNetImageSpan(ctx, data.giftPhoto, container, ErlangNetImageSpan.ImageSpanType.GIFTICON));
        }
        return style;
    }




    @WithTryCatchRuntime
    private static void appendUserAvator(SpannableStringBuilder style, ErlangLiveChatDataEntity data, TextView container, Context ctx) {
        final int avatorSpanStart = style.length();
        style.append(" ");
        style.setSpan(new ErlangNetImageSpan(ctx, data.avatar, container, ErlangNetImageSpan.ImageSpanType.AVATOR), avatorSpanStart, avatorSpanStart+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.append("  ");
    }


    /**
     * Records the current length as start, appends the text, then spans [start, new length). For
     * example, with 5 characters present and "abc" appended, the span covers 5 to 8.
     * EXCLUSIVE_EXCLUSIVE keeps later appends out of this span, so each segment keeps its own
     * colour.
     */
    @WithTryCatchRuntime
    private static void append(@NonNull SpannableStringBuilder style, @NonNull CharSequence text, @NonNull Object what){
        final int start = style.length();
        style.append(text);
        style.setSpan(what, start, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @WithTryCatchRuntime
    private static void appendBoldName(@NonNull SpannableStringBuilder style, @NonNull CharSequence text, @NonNull Object what){
        // Appends nothing.
    }

    /**
     * Adds one space and attaches the span to that single character, so a replacement span such as
     * an image draws in its place; at length 10 the span covers 10 to 11.
     */
    @WithTryCatchRuntime
    private static void appendImage(@NonNull SpannableStringBuilder style, @NonNull Object what){
        final int start = style.length();
        style.append(" ");
        style.setSpan(what, start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public static void appendSpanPlaceholder() {
    }

// -------------------- barrage ----------------

    @Nullable
    @WithTryCatchRuntime
    public static BaseDanmaku getBarrage(@NonNull DanmakuContext danmakuContext, @NonNull ErlangLiveChatDataEntity data) {
        // Fills a BarrageItem with type 4 and the entity's avatar, nickname and tip, and chooses
        // one of the two background drawables.
        BarrageItem info = new BarrageItem();
        info.type = 4;
        info.avatarUrl = data.avatar;
        info.nickname = data.nickname;
        info.tip = data.tip;
        info.backgroundRes = isStar(data) ? AppResources.Drawable2.erlang_live_barrage_star_bg : AppResources.Drawable2.erlang_live_barrage_nomal_bg;
        BaseDanmaku baseDanmaku = getBaseDanmaku(danmakuContext, info);
        // A null from the factory is passed on, so callers must handle a missing danmaku.
        if (baseDanmaku == null) {
            return null;
        }
        // Sets priority 0 here as well, the same value getBaseDanmaku gives type 4 items.
        baseDanmaku.priority = 0;
        return baseDanmaku;
    }

    public static boolean isStar(@NonNull ErlangLiveChatDataEntity data) {

        return false;
    }


    @Nullable
    @WithTryCatchRuntime
    private static BaseDanmaku getBaseDanmaku(@NonNull DanmakuContext danmakuContext, @NonNull BarrageItem info) {
        // Asks the flame factory for a danmaku of type 1 bound to danmakuContext, and returns null
        // when none is produced.
        BaseDanmaku baseDanmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        if (baseDanmaku == null) {
            return null;
        }
        // The item becomes the danmaku tag, where a renderer can read its fields.
        baseDanmaku.tag = info;
        baseDanmaku.textShadowColor = Color.BLACK;
        // Item types 2 and 3 get priority 1 and every other type gets 0; getBarrage passes type 4,
        // so its danmaku gets 0.
        if (info.type == 3) {
            baseDanmaku.priority = 1;
        } else if (info.type == 2) {
            baseDanmaku.priority = 1;
        } else {
            baseDanmaku.priority = 0;
        }
        // Places the danmaku at 3000 ms on the danmaku timeline.
        baseDanmaku.setTime(3000L);
        return baseDanmaku;
    }






    /**
     * 发送喇叭弹幕
     */
    @Nullable
    @WithTryCatchRuntime
    public static BaseDanmaku makeBarrageForShout(@NonNull DanmakuContext danmakuContext, @NonNull ErlangLiveChatDataEntity entity) {
        MgtvDanmakusEntity.ItemInfo info = new MgtvDanmakusEntity.ItemInfo();
        boolean shoutBySelf = DeviceInfo.getUuid().equals(entity.uuid);
        // The VIP role wins over sender identity: role 11 gives 401 even for the user's own shout.
        // Otherwise the user's own shout (uuid equals the device uuid) gives 402 and anyone else's
        // gives 400.
        info.type = entity.role == ROLE_VIP ? 401 : (shoutBySelf ? 402 : 400);
        info.content = entity.tip;
        info.v2_position = 0;
        TextColor textColor = new TextColor();
        // The colour comes from the id currently selected in ColorManager, not from the entity.
        textColor.id = ColorManager.getInstance().getSelectedId();
        info.v2_color = textColor;
        info.avatar = entity.avatar;
        info.uname = entity.nickname;

        // RenderManager builds the danmaku from the item, and its result, null included, is
        // returned as is.
        return RenderManager.getInstance().createDanmaku(danmakuContext, info);
    }

    /**
     * 发送普通弹幕
     */
    @Nullable
    @WithTryCatchRuntime
    public static BaseDanmaku makeBarrageForHotChat(@NonNull DanmakuContext danmakuContext, @NonNull ErlangLiveChatDataEntity entity) {
        MgtvDanmakusEntity.ItemInfo info = new MgtvDanmakusEntity.ItemInfo();

        // Keeps at most 40 characters: a 45-character message becomes its first 40, while a
        // 40-character one is kept whole. barrageContent must be non-null here because length() is
        // called on it.
        if (entity.barrageContent.length() <= MAX_CONTENT_LENGTH)
            info.content = entity.barrageContent;
        else
            info.content = entity.barrageContent.substring(0, MAX_CONTENT_LENGTH);
        // The user's own messages get type -1; all others get 0.
        info.type = DeviceInfo.getUuid().equals(entity.uuid) ? -1 : 0;
        info.v2_position = 0;
        TextColor textColor = new TextColor();
        textColor.id = ColorManager.getInstance().getSelectedId();
        info.v2_color = textColor;
        // An avatar is passed only for the VIP role; other users get null.
        info.avatar = entity.role == ROLE_VIP ? entity.avatar : null;
        info.uname = entity.nickname;
        info.canScale = true;

        BaseDanmaku baseDanmaku = RenderManager.getInstance().createDanmaku(danmakuContext, info);
        // On a non-null danmaku, the text is replaced by the possibly truncated content and the
        // size is set to 18 dp converted to pixels. The colour is forced to white, and VIP
        // messages are raised to priority 1. A null danmaku skips all of this and is returned.
        if (baseDanmaku != null) {
            baseDanmaku.text = info.content;
            baseDanmaku.textSize = ScreenSizeUtils.dpToPx(AppContext.getContext(), 18);
            baseDanmaku.textColor = Color.WHITE;
            if (entity.role == ROLE_VIP) {
                baseDanmaku.priority = 1;
            }
        }
        return baseDanmaku;
    }
}
