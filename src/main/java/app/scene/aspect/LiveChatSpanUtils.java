/*
 * Turns LiveChatDataEntity messages into colored SpannableStringBuilder text for a chat list and
 * into BaseDanmaku objects for an on-screen barrage. buildByType picks a text builder from the
 * message type, and each builder assembles its output through the append helpers, which attach one
 * span to exactly the text they add. Role 11 changes colors, avatars and priority in the chat,
 * gift and danmaku builders. The danmaku builders fill an item description, hand it to a factory,
 * then adjust the returned object, passing null through when the factory yields none.
 */
package app.scene.aspect;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import danmaku.render2.BarrageItem;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.detail.LiveDetailConfig;
import com.rallerel.oversea.live.scene.widget.NetImageSpan;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;

import app.core.AppContext;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import app.util7.DeviceInfo;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import resources.AppResources;

import screen.ScreenSizeUtils;

public class LiveChatSpanUtils {
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    /**
     * Role value checked by isStarRole and by the inline role == 11 tests in the danmaku builders.
     */
    public static final int STAR_ROLE = 11;

    /**
     * Records the builder length before appending so the span covers exactly the new text;
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside it.
     */
    public static void appendSpan(@NonNull SpannableStringBuilder spannableStringBuilder, @NonNull CharSequence text, @NonNull Object span) {
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same steps as appendSpan; the two are interchangeable.
     */
    public static void appendStyledSpan(@NonNull SpannableStringBuilder spannableStringBuilder, @NonNull CharSequence charSequence, @NonNull Object obj) {
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(charSequence);
        spannableStringBuilder.setSpan(obj, length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Spans only the single space it appends, giving an image span one character to replace;
     * SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span.
     */
    public static void appendSpaceSpan(@NonNull SpannableStringBuilder spannableStringBuilder, @NonNull Object obj) {
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence) " ");
        spannableStringBuilder.setSpan(obj, length, length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public static void init() {}

    /**
     * Places a NetImageSpan for the sender's avatar on one space, then adds two plain spaces
     * outside the span as a gap before the following text.
     */
    public static void appendAvatarSpan(SpannableStringBuilder spannableStringBuilder, LiveChatDataEntity liveChatDataEntity, TextView textView, Context context) {
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence) " ");
        spannableStringBuilder.setSpan(new NetImageSpan(context, liveChatDataEntity.avatar, textView, NetImageSpan.ImageSpanType.AVATOR), length, length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append((CharSequence) "  ");
    }

    @NonNull
    public static SpannableStringBuilder buildSystemMessage(@NonNull Context context, @NonNull LiveChatDataEntity data) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Prefix and content share one color span, so the whole line is a single color.
        appendSpan(sb, context.getString(AppResources.StringRes2.system_message) + ": " + data.content, new ForegroundColorSpan(Color.parseColor("#fac430")));
        return sb;
    }

    /**
     * Dispatches on data.type: 13 goes to buildSystemBarrageText, 0 and 1 to buildChatText, 2, 3
     * and 202 to buildGiftText, 5 to buildUserJoinText, 17 to buildSystemMessage; any other type
     * returns the empty builder created first. For example type 202 fails the 13 test, passes the
     * not-0-or-1 test and matches the gift branch.
     */
    @NonNull
    public static SpannableStringBuilder buildByType(@NonNull Context context, @NonNull LiveChatDataEntity data, TextView textView) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int i = data.type;
        if (i == 13) {
            sb = buildSystemBarrageText(context, data);
        } else if (i != 1 && i != 0) {
            if (i == 2 || i == 3 || i == 202) {
                sb = buildGiftText(context, data, textView);
            } else if (i == 5) {
                sb = buildUserJoinText(context, data);
            } else if (i == 17) {
                sb = buildSystemMessage(context, data);
            }
        } else {
            sb = buildChatText(context, data, textView);
        }
        return sb;
    }

    /**
     * Like buildSystemMessage but shows barrageContent instead of content, in a different color.
     */
    @NonNull
    public static SpannableStringBuilder buildSystemBarrageText(@NonNull Context context, @NonNull LiveChatDataEntity data) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendSpan(sb, context.getString(AppResources.StringRes2.system_message) + ": " + data.barrageContent, new ForegroundColorSpan(Color.parseColor("#E9B528")));
        return sb;
    }

    /**
     * Star senders get nickname and content in one color: the LiveDetailConfig label color when
     * the config is enabled, else the color_msg_star resource. Other senders get a nickname color
     * from getUrlTemplate when enabled, else color_888888, and white content only when
     * barrageContent is non-empty.
     */
    @NonNull
    public static SpannableStringBuilder buildChatText(@NonNull Context context, @NonNull LiveChatDataEntity data, TextView textView) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (isStarRole(data)) {
            // When the config is enabled, the label must be a string Color.parseColor accepts, or
            // it throws IllegalArgumentException.
            appendStyledSpan(sb, data.nickname + "： ", new ForegroundColorSpan(LiveDetailConfig.getInstance().isEnabled() ? Color.parseColor(LiveDetailConfig.getInstance().getLabel()) : context.getResources().getColor(AppResources.Color2.color_msg_star)));
            appendSpan(sb, data.barrageContent, new ForegroundColorSpan(LiveDetailConfig.getInstance().isEnabled() ? Color.parseColor(LiveDetailConfig.getInstance().getLabel()) : context.getResources().getColor(AppResources.Color2.color_msg_star)));
        } else {
            appendStyledSpan(sb, data.nickname + "： ", new ForegroundColorSpan(LiveDetailConfig.getInstance().isEnabled() ? Color.parseColor(LiveDetailConfig.getInstance().getUrlTemplate()) : context.getResources().getColor(AppResources.Color2.color_888888)));
            // Empty or null content leaves just the nickname and colon.
            if (!TextUtils.isEmpty(data.barrageContent)) {
                appendSpan(sb, data.barrageContent, new ForegroundColorSpan(context.getResources().getColor(AppResources.Color2.white)));
            }
        }
        return sb;
    }

    /**
     * Nickname colors follow the same role rules as buildChatText; the tip always follows in
     * white.
     */
    @NonNull
    public static SpannableStringBuilder buildGiftText(@NonNull Context context, @NonNull LiveChatDataEntity data, TextView textView) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (isStarRole(data)) {
            appendStyledSpan(sb, data.nickname + " ", new ForegroundColorSpan(LiveDetailConfig.getInstance().isEnabled() ? Color.parseColor(LiveDetailConfig.getInstance().getLabel()) : context.getResources().getColor(AppResources.Color2.color_msg_star)));
        } else {
            appendStyledSpan(sb, data.nickname + " ", new ForegroundColorSpan(LiveDetailConfig.getInstance().isEnabled() ? Color.parseColor(LiveDetailConfig.getInstance().getUrlTemplate()) : context.getResources().getColor(AppResources.Color2.color_888888)));
        }
        appendSpan(sb, data.tip, new ForegroundColorSpan(context.getResources().getColor(AppResources.Color2.color_FFFFFF)));
        // The count text and gift icon appear only when a gift image URL exists; the icon is an
        // image span on one trailing space.
        if (!TextUtils.isEmpty(data.giftPhoto)) {
            appendSpan(sb, " " + data.count + "个", new ForegroundColorSpan(context.getResources().getColor(AppResources.Color2.color_FFFFFF)));
            appendSpaceSpan(sb, new NetImageSpan(context, data.giftPhoto, textView, NetImageSpan.ImageSpanType.GIFTICON));
        }
        return sb;
    }

    @NonNull
    public static SpannableStringBuilder buildUserJoinText(@NonNull Context context, @NonNull LiveChatDataEntity data) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The nickname carries the only span; the user_join text is then appended uncolored.
        appendSpan(sb, data.nickname + " ", new ForegroundColorSpan(Color.parseColor("#fac430")));
        sb.append((CharSequence) context.getString(AppResources.StringRes2.user_join));
        return sb;
    }

    public static boolean isStarRole(@NonNull LiveChatDataEntity data) {
        return data.role == 11;
    }

    /**
     * Returns null when RenderManager creates no danmaku. barrageContent must be non-null and is
     * cut to its first 40 characters, so a 55-character message keeps characters 0 to 39. The
     * avatar is kept only for star messages.
     */
    @Nullable
    public static BaseDanmaku createBarrageDanmaku(@NonNull DanmakuContext danmakuContext, @NonNull LiveChatDataEntity data) {
        MgtvDanmakusEntity.ItemInfo itemInfo = new MgtvDanmakusEntity.ItemInfo();
        if (data.barrageContent.length() <= 40) {
            itemInfo.content = data.barrageContent;
        } else {
            itemInfo.content = data.barrageContent.substring(0, 40);
        }
        // Type -1 goes to messages whose uuid equals this device's uuid, 0 to all others.
        itemInfo.type = DeviceInfo.getUuid().equals(data.uuid) ? -1 : 0;
        itemInfo.v2_position = 0;
        TextColor textColor = new TextColor();
        textColor.id = ColorManager.getInstance().getSelectedId();
        itemInfo.v2_color = textColor;
        itemInfo.avatar = data.role == 11 ? data.avatar : null;
        itemInfo.uname = data.nickname;
        itemInfo.canScale = true;
        BaseDanmaku barrageViewHolder = RenderManager.getInstance().createDanmaku(danmakuContext, itemInfo);
        if (barrageViewHolder != null) {
            barrageViewHolder.text = itemInfo.content;
            // Converts 18 dp to pixels for the current display.
            barrageViewHolder.textSize = ScreenSizeUtils.dpToPx(AppContext.getContext(), 18);
            // Star messages get priority 1, and others leave
            // priority untouched.
            barrageViewHolder.textColor = Color.WHITE;
            if (data.role == 11) {
                barrageViewHolder.priority = 1;
            }
        }
        return barrageViewHolder;
    }

    @Nullable
    public static BaseDanmaku createSelfOrStarDanmaku(@NonNull DanmakuContext danmakuContext, @NonNull LiveChatDataEntity data) {
        MgtvDanmakusEntity.ItemInfo itemInfo = new MgtvDanmakusEntity.ItemInfo();
        boolean uuEquals = DeviceInfo.getUuid().equals(data.uuid);
        // Role is tested before uuid, so a star message sent from this device still gets type 401
        // rather than 402.
        if (data.role == 11) {
            itemInfo.type = 401;
        } else if (uuEquals) {
            itemInfo.type = 402;
        } else {
            itemInfo.type = 400;
        }
        // Content comes from tip, not barrageContent, and is not truncated.
        itemInfo.content = data.tip;
        itemInfo.v2_position = 0;
        TextColor textColor = new TextColor();
        textColor.id = ColorManager.getInstance().getSelectedId();
        itemInfo.v2_color = textColor;
        itemInfo.avatar = data.avatar;
        itemInfo.uname = data.nickname;
        // May return null when RenderManager builds nothing.
        return RenderManager.getInstance().createDanmaku(danmakuContext, itemInfo);
    }

    /**
     * Builds a type-4 BarrageItem with avatar, nickname, tip and a role-dependent background, then
     * styles it through createStyledDanmaku; priority ends at 0 whenever a danmaku is returned.
     */
    @Nullable
    public static BaseDanmaku createStarDanmaku(@NonNull DanmakuContext danmakuContext, @NonNull LiveChatDataEntity data) {
        BarrageItem barrageItem = new BarrageItem();
        barrageItem.type = 4;
        barrageItem.avatarUrl = data.avatar;
        barrageItem.nickname = data.nickname;
        barrageItem.tip = data.tip;
        barrageItem.backgroundRes = isStarRole(data) ? AppResources.Drawable2.live_barrage_star_bg : AppResources.Drawable2.live_barrage_nomal_bg;
        BaseDanmaku barrageViewHolder = createStyledDanmaku(danmakuContext, barrageItem);
        if (barrageViewHolder == null) {
            return null;
        }
        barrageViewHolder.priority = 0;
        return barrageViewHolder;
    }

    /**
     * Asks the context's factory for a danmaku of type 1, tags it with the BarrageItem and sets a
     * black text shadow and a duration of 3000. Item types 2 and 3 get priority 1, every other
     * type 0, so type 4 from createStarDanmaku falls into 0.
     */
    @Nullable
    public static BaseDanmaku createStyledDanmaku(@NonNull DanmakuContext danmakuContext, @NonNull BarrageItem barrageItem) {
        BaseDanmaku barrageViewHolder = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        // A null from the factory is passed through to the caller.
        if (barrageViewHolder == null) {
            return null;
        }
        barrageViewHolder.tag = barrageItem;
        barrageViewHolder.textShadowColor = Color.BLACK;
        int i = barrageItem.type;
        if (i == 3) {
            barrageViewHolder.priority = 1;
        } else if (i == 2) {
            barrageViewHolder.priority = 1;
        } else {
            barrageViewHolder.priority = 0;
        }
        barrageViewHolder.setDuration(3000L);
        return barrageViewHolder;
    }
}
