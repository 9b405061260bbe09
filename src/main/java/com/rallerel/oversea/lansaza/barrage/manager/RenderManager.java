/*
 * Turns feed items into danmaku (barrage) objects for the flame danmaku renderer, builds
 * nickname-prefixed text, scales colour alpha and produces rounded GradientDrawable backgrounds.
 * createDanmaku picks a layout type and priority per item and attaches the item as the tag.
 * createBarrageBackground shares drawables through a static LruCache keyed by type, colour and
 * font size; createNewBarrageBackground builds a fresh one on every call. Once
 * splitFilterOsVersion sets filterEnabled, both background builders return null. putCommonParams
 * adds device and app fields to an HTTP request.
 */
package com.rallerel.oversea.lansaza.barrage.manager;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.LruCache;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import device.DeviceUtils;

import dimens.BarrageSizes;

import java.util.Arrays;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import app.util7.DeviceInfo;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;

public class RenderManager {
    public static final int DEFAULT_LEVEL = 5;
    /**
     * Static, so every instance and caller shares the same cached drawables.
     */
    public static final LruCache<String, GradientDrawable> drawableCache;
    public static final int cacheSize;
    /**
     * Stays false until splitFilterOsVersion matches the device OS; while true, no backgrounds are
     * built.
     */
    public boolean filterEnabled;

    static {
        // cacheSize is maxMemory in KB divided by 32, e.g. a 256 MB heap gives 262144 / 32 = 8192.
        // LruCache's default sizeOf counts each entry as one, so this bounds the number of
        // entries.
        final int MEMORY_CACHE_RATIO = 1024 / 32;
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        cacheSize = maxMemory / MEMORY_CACHE_RATIO;
        drawableCache = new LruCache<>(cacheSize);
    }

    /**
     * 处理弹幕字体颜色透明度
     *
     * @param alpha 0.0f~1.0f translucent to opaque
     */
    public int applyAlpha(@ColorInt int argb, float alpha) {
        // Replaces any existing alpha: alpha 0.8 gives (int)(0.8 * 255) = 204 in the top byte.
        return blendAlpha(argb, alpha, true);
    }

    /**
     * The alpha argument is a 0.0–1.0 factor. With ignoreOldAlpha false it scales the colour's own
     * alpha: 0x80FF0000 at 0.5 gives base 128, a = 64, result 0x40FF0000. The RGB bits are kept
     * and the alpha byte is replaced.
     */
    public int blendAlpha(@ColorInt int argb, float alpha, boolean ignoreOldAlpha) {
        int baseAlpha = 255;
        baseAlpha = ignoreOldAlpha ? baseAlpha : (((argb >> 24) & 0xFF));
        int a = (int) (alpha * baseAlpha);
        return (argb & 0x00FFFFFF) | (a << 24);
    }

    public static RenderManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once and
         * thread-safely.
         */
        public static final RenderManager INSTANCE = new RenderManager();

        public static RenderManager getInstance() {
            return INSTANCE;
        }

    }

    public RenderManager() {

    }

    /**
     * 拼接昵称（超长截断）与弹幕内容
     */
    public String formatNickname(String nickname, String barrage) {
        // Nicknames longer than five characters are cut and get "..." appended: "abcdefg" with
        // "hi" gives "abcde...：hi". An empty or null nickname yields the barrage text alone.
        final int LENGTH = 5;
        String str = "";
        if (!TextUtils.isEmpty(nickname)) {
            if (nickname.length() > LENGTH) {
                nickname = nickname.substring(0, LENGTH) + "...";
            }
            str = nickname + "：";
        }
        str += barrage;
        return str;
    }

    @Nullable
    @WithTryCatchRuntime
    public BaseDanmaku createDanmaku(@NonNull DanmakuContext context,
                                     MgtvDanmakusEntity.ItemInfo itemInfo) {
        // Empty content is accepted only for type 1 items. Anything else without content, or a
        // null item, produces no danmaku.
        if (itemInfo == null
                || (TextUtils.isEmpty(itemInfo.content) && itemInfo.type != 1)) {
            return null;
        }
        // 按 v2_position 选择弹幕类型
        int type = 1;
        // Maps v2_position to BaseDanmaku layout constants. 1 becomes 5 (fixed top), 2 becomes 4
        // (fixed bottom), and any other value stays 1 (scroll right-to-left).
        switch (itemInfo.v2_position) {
            case 1:
                type = 5;
                break;
            case 2:
                type = 4;
                break;
        }
        // The factory result is null-checked, so a null here is returned as is.
        BaseDanmaku danmaku = context.mDanmakuFactory.createDanmaku(type, context);
        if (danmaku != null) {
            // The listed item types get priority 1 and every other type gets 0.
            switch (itemInfo.type) {
                case -3:
                case -2:
                case -1:
                case 1:
                case 2:
                case 401:
                case 402:
                    danmaku.priority = 1;
                    break;
                default:
                    danmaku.priority = 0;
                    break;
            }
            // Keeps the source item on the danmaku so later rendering code can read it back.
            danmaku.tag = itemInfo;
            danmaku.textShadowColor = 0;
            danmaku.setTime(itemInfo.time);
        }
        return danmaku;
    }

    public boolean getFilterEnabled() {
        return filterEnabled;
    }

    @WithTryCatchRuntime
    public void splitFilterOsVersion(String filterOsVersion) {
        // Without this device check, filterEnabled keeps its previous value.
        if (!DeviceUtils.isEnabled()) {
            return;
        }
        if (!TextUtils.isEmpty(filterOsVersion)) {
            // "7|9|10" splits into ["7","9","10"]. A string made only of separators, such as "|",
            // yields an empty array, which the length check keeps away from the max lookup.
            String[] oses = filterOsVersion.split("\\|");
            if (oses.length > 0) {
                filterEnabled = isFilterGradientBarrage(parseMaxFilterOsVersion(oses));
            }
        }
    }

    @WithTryCatchRuntime
    private int parseMaxFilterOsVersion(@NonNull String[] oses) {
        // Only the first character of each entry counts. Empty or non-digit entries stay 0, and
        // "10" counts as 1. After the ascending sort the last slot holds the maximum: for "7|9|10"
        // that is 9.
        int[] _tempOs = new int[oses.length];
        Arrays.fill(_tempOs, 0);

        int _tempQ = 0;
        for (int i = 0; i < oses.length; i++) {
            String os = oses[i];
            if (!TextUtils.isEmpty(os)) {
                String _tempS = String.valueOf(os.charAt(0));
                if (ParseUtils.isDigits(_tempS)) {
                    _tempQ = Integer.parseInt(_tempS);
                    _tempOs[i] = _tempQ;
                }
            }
        }
        Arrays.sort(_tempOs);

        return _tempOs[_tempOs.length - 1];
    }

    @WithTryCatchRuntime
    private boolean isFilterGradientBarrage(int maxOsVersion) {
        // A maximum of 0 means no entry parsed, so filtering stays off.
        if (maxOsVersion == 0)
            return false;

        // Compares the first digit of the device OS string with the maximum. With OS "8.1" and
        // maximum 9, 8 <= 9 and filtering turns on. An empty or non-digit OS string gives false.
        String _tempOs = DeviceInfo.getOs();
        int _tempQ = 0;
        if (!TextUtils.isEmpty(_tempOs)) {
            _tempOs = String.valueOf(_tempOs.charAt(0));

            if (ParseUtils.isDigits(_tempOs)) {
                _tempQ = Integer.parseInt(_tempOs);
                if (_tempQ <= maxOsVersion)
                    return true;
            }
        }
        return false;
    }

    /**
     * Every field is added with the same retry type. platform is always sent as 2.
     */
    public void putCommonParams(HttpParams params, HttpParams.Type retry) {
        params.put("ticket", DeviceInfo.getTicket(), retry);
        params.put("uuid", DeviceInfo.getUuid(), retry);
        params.put("os", DeviceInfo.getOs(), retry);
        params.put("version", DeviceInfo.getVersion(), retry);
        params.put("platform", 2, retry);
        params.put("abroad", PlayerSettings.getSoftLimit(), retry);
        params.put("deviceid", DeviceInfo.getDeviceId(), retry);
        params.put("oaid", DeviceInfo.getOaid(), retry);
        params.put("phonetype", DeviceInfo.getPhoneType(), retry);
    }

    @SuppressLint("SwitchIntDef")
    @WithTryCatchRuntime
    public GradientDrawable createBarrageBackground(int type, String color) {
        if (getFilterEnabled())
            return null;

        int _realType = type;
        // While playing with the stroke preference on, types switch to their outlined variants: 0
        // and 1 become -1, 2 becomes -2, 3 becomes -3.
        if (AppConstants.sIsPlaying && PrefsKeys.getBoolean("key_draw_barrage_stroke", false)) {
            _realType = type == 0 ? -1 : -type;
        }

        // Plain types 0 and 1 never get a background and never reach the cache.
        switch (_realType) {
            case 0:
            case 1:
                return null;
            default:
                break;
        }

        // The key includes the font size level (the corner radius follows it), so switching sizes
        // builds new drawables instead of reusing old ones. Cached drawables are shared between callers.
        String key = _realType + color + SettingsManager.getInstance().getFontSize();
        GradientDrawable gradientDrawable = drawableCache.get(key);
        if (gradientDrawable != null) {
            return gradientDrawable;
        }

        switch (_realType) {
            // Fill at 80% opacity when a colour is given, corner radius of half the barrage size,
            // plus a white stroke.
            case -3:
            case -2:
                gradientDrawable = new GradientDrawable();
                if (!TextUtils.isEmpty(color)) {
                    gradientDrawable.setColor(applyAlpha(Color.parseColor(color), 0.8F));
                }
                gradientDrawable.setCornerRadius(BarrageSizes.getSize() / 2f);
                gradientDrawable.setStroke(BarrageSizes.STROKE_WIDTH, Color.WHITE);
                break;
            case 2:
            case 3:
                // Types 2 and 3 need a colour. Without one the result is null and nothing is
                // cached.
                if (!TextUtils.isEmpty(color)) {
                    gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(applyAlpha(Color.parseColor(color), 0.8F));
                    gradientDrawable.setCornerRadius(BarrageSizes.getSize() / 2f);
                }
                break;
            // Outline only: no fill, a white stroke and a radius based on the smaller size.
            case -1:
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(BarrageSizes.getSmallSize() / 2f);
                gradientDrawable.setStroke(BarrageSizes.STROKE_WIDTH, Color.WHITE);
                break;
            default:
                break;

        }
        // Only built drawables are stored, so a null result is computed again on the next call.
        if (gradientDrawable != null) {
            drawableCache.put(key, gradientDrawable);
        }
        return gradientDrawable;
    }

    @WithTryCatchRuntime
    public GradientDrawable createNewBarrageBackground(int type, String color) {
        if (getFilterEnabled())
            return null;
        GradientDrawable gradientDrawable = null;
        switch (type) {
            case -3:
            case -2:
                gradientDrawable = new GradientDrawable();
                if (!TextUtils.isEmpty(color)) {
                    gradientDrawable.setColor(applyAlpha(Color.parseColor(color), 0.8F));
                }
                gradientDrawable.setCornerRadius(BarrageSizes.getSize() / 2f);
                gradientDrawable.setStroke(BarrageSizes.STROKE_WIDTH, Color.WHITE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                if (!TextUtils.isEmpty(color)) {
                    gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(applyAlpha(Color.parseColor(color), 0.8F));
                    gradientDrawable.setCornerRadius(BarrageSizes.getSize() / 2f);
                }
                break;
            case -1:
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(BarrageSizes.getSmallSize() / 2f);
                gradientDrawable.setStroke(BarrageSizes.STROKE_WIDTH, Color.WHITE);
                break;
            default:
                break;

        }
        return gradientDrawable;
    }
}
