/*
 * Static helpers for the live room: choosing a playable stream from a source list, finding the
 * owner star and a gift by id, resolving a view's Activity, checking orientation, stream validity
 * and age restriction, and measuring message width. The stream picker feeds the validity check;
 * the other helpers stand alone and read global application state where they need it.
 */
package com.cyvenor.ui.liveroom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.ImgoApplication;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

import java.util.List;

public class SceneLiveUtils {

    /**
     * 获取直播源
     * @param entity 直播总源
     * @param definition 清晰度
     * @return 单个源
     */
    @Nullable
    @WithTryCatchRuntime
    public static LiveItemSourceEntity getAdapterLiveSource(@Nullable LiveSourceEntity entity, @Nullable String definition) {
        // For sources [A with url and definition 0, B without url, C with url and definition 1]
        // and definition 1, the loop stops at C. With definition 2 it ends holding C as the last
        // source with a url. If no source had a url, A is returned even without one.
        LiveItemSourceEntity result = null;
        if (entity == null) {
            return null;
        }
        // A null or empty source list leaves result null.
        if (entity.sources != null && !entity.sources.isEmpty()) {
            // 优先取清晰度匹配且有地址的源,其次取最后一个有地址的源,都没有则取第一个
            for (LiveItemSourceEntity source : entity.sources) {
                if (!TextUtils.isEmpty(source.url)) {
                    result = source;
                }
                if (TextUtils.equals(source.definition, definition) && !TextUtils.isEmpty(source.url)) {
                    result = source;
                    break;
                }
            }
            if (result == null) {
                result = entity.sources.get(0);
            }
            return result;
        }
        return result;
    }

    /**
     * 获取所属主播
     * @param entity StarListEntity
     * @return 所属主播
     */
    @Nullable
    @WithTryCatchRuntime
    public static StarListEntity.StarEntity getActStar(@Nullable StarListEntity entity) {
        if (entity != null && entity.list != null && !entity.list.isEmpty()) {
            return getActStar(entity.list);
        }
        return null;
    }

    /**
     * 获取所属主播
     * @param entity 主播列表
     * @return 所属主播
     */
    @Nullable
    @WithTryCatchRuntime
    public static StarListEntity.StarEntity getActStar(@Nullable List<StarListEntity.StarEntity> entity) {
        if (entity != null && !entity.isEmpty()) {
            for (StarListEntity.StarEntity star : entity) {
                // Returns the first star whose isOwner is exactly "1"; a null list or a list with
                // no owner gives null.
                if (TextUtils.equals(star.isOwner, "1")) {
                    return star;
                }
            }
        }
        return null;
    }

    /**
     * 获取礼物的展示实体信息
     * @param productId 商品ID
     * @param entities 展示实体集合
     * @return 单个"展示"实体
     */
    @Nullable
    @WithTryCatchRuntime
    public static LiveGiftEntity getGiftEntity(long productId, @Nullable List<LiveGiftEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            for (LiveGiftEntity gift : entities) {
                // Matches on gid alone and returns the first gift with that id.
                if (productId == gift.gid) {
                    return gift;
                }
            }
            return null;
        }
        return null;
    }

    @Nullable
    public static Activity getActivity(@NonNull View view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Only one wrapper layer is unwrapped. Deeper nesting or a non-Activity base falls
            // back to the application's top activity.
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return ImgoApplication.getsApplicationLike().getTopActivity();
        }
    }

    public static boolean isLandscape() {
        // Reads the application context's current configuration, not that of any particular
        // Activity.
        return ImgoApplication.getContext().getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @WithTryCatchRuntime
    public static boolean isVaildLiveSource(@Nullable LiveSourceEntity entity) {
        if (entity == null) {
            return false;
        }
        // A source needs at least one of activityId or cameraId.
        if (TextUtils.isEmpty(entity.activityId) && TextUtils.isEmpty(entity.cameraId)) {
            return false;
        }
        // Asks for definition 1, but any source with a url passes because the picker falls back.
        // The url check fails only when no source has a url.
        LiveItemSourceEntity adapterLiveSource = getAdapterLiveSource(entity, "1");
        return adapterLiveSource != null && !TextUtils.isEmpty(adapterLiveSource.url);
    }

    /**
     * 计算消息长度,宽字符计为2
     */
    @WithTryCatchRuntime
    public static int getMsgLength(@Nullable String msg) {
        int length = 0;
        if (msg != null && msg.length() > 0) {
            // Counts each UTF-16 char: "ab中" gives 1+1+2 = 4, and null or empty gives 0.
            for (char c : msg.toCharArray()) {
                if (isSecondChar(c)) {
                    length += 2;
                } else {
                    length++;
                }
            }
        }
        return length;
    }

    /**
     * 判断字符的宽度 是否为2
     * @param c 字符
     * @return true 为中日韩字符或全角、标点符号
     */
    @WithTryCatchRuntime
    private static boolean isSecondChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Any char in these seven blocks counts as wide, including the halfwidth forms that share
        // the last block; everything else, such as ASCII, counts 1.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    public static boolean isAgeAllowed() {
        // Allowed is simply the negation of the global age-restriction flag.
        return !AgeDataModel.getInstance().isAgeRestricted();
    }
}
