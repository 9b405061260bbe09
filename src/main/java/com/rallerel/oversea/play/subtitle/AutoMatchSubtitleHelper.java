/*
 * Chooses which subtitle track to show from a list of TitleBean entries. A null or empty list
 * yields a placeholder "none" entry. Otherwise the language id stored under KEY_SELECTED_SUBTITLE
 * wins if the list has it. Failing that, the language of the current area locale is mapped to a
 * numeric subtitle id and looked up with findLanguage, falling back to English or to the first
 * entry. Locales the code does not map go straight to the first entry.
 */
package com.rallerel.oversea.play.subtitle;

import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity.TitleBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import o2.AppContextHolder;
import q3.PrefsUtil;
import q3.StringUtils;

import java.util.List;
import java.util.Locale;

/**
 * desc: 选择合适的字幕
 */
public class AutoMatchSubtitleHelper {

    public static final String LANGUAGE_MALAY = "ms";
    public static final String LANGUAGE_THAI = "th";
    public static final String LANGUAGE_INDONESIAN = "in";
    public static final String LANGUAGE_VIETNAMESE = "vi";
    public static final String LANGUAGE_CHINESE = "zh";
    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_SPANISH = "es";
    public static final String LANGUAGE_FRENCH = "fr";

    /**
     * Ids compared with TitleBean.language. Each LANGUAGE_ code pairs with the SUBTITLE_ id of the
     * same name, and zh pairs with SUBTITLE_TRADITIONAL_CHINESE only for the HK, MO and TW
     * countries.
     */
    public static final int SUBTITLE_THAI = 3;
    public static final int SUBTITLE_MALAY = 9;
    public static final int SUBTITLE_INDONESIAN = 17;
    public static final int SUBTITLE_VIETNAMESE = 2;
    public static final int SUBTITLE_TRADITIONAL_CHINESE = 5;
    public static final int SUBTITLE_ENGLISH = 1;
    public static final int SUBTITLE_SPANISH = 10;
    public static final int SUBTITLE_FRENCH = 6;

    // 最近选中字幕
    public static final String KEY_SELECTED_SUBTITLE = "KEY_SELECTED_SUBTITLE";

    /**
     * 选择合适的字幕
     */
    @WithTryCatchRuntime
    public static TitleBean getSuitableSubtitle(List<TitleBean> list) {
        TitleBean localSubtitle;
        if (list == null || list.size() == 0) {
            return createNoneSubtitle();
        }

        // 最近选择的语言
        try {
            // -1 means nothing is stored. A stored id missing from the list, or an exception while
            // reading, falls through to locale matching.
            final int index = PrefsUtil.getInt(KEY_SELECTED_SUBTITLE, -1);
            if (index != -1) {
                localSubtitle = findLanguage(list, index);
                if (localSubtitle != null) {
                    return localSubtitle;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // 根据当前地区的语言选择
        final Locale locale = AreaManager.getInstance().getCurrentLocale();
        final String mainLang = locale.getLanguage();
        final String country = locale.getCountry();

        if (StringUtils.isEmpty(mainLang)) {
            return list.get(0);
        }

        // 优先选择当前语言的字幕，如果没有找到，选择英文
        switch (mainLang) {
            case LANGUAGE_MALAY:
            case LANGUAGE_THAI:
            case LANGUAGE_INDONESIAN:
            case LANGUAGE_VIETNAMESE:
            case LANGUAGE_CHINESE:
            case LANGUAGE_SPANISH:
            case LANGUAGE_FRENCH:
                break;
            case LANGUAGE_ENGLISH:
                return findLanguage(list, SUBTITLE_ENGLISH);
            default:
                return list.get(0);
        }

        switch (mainLang) {
            case LANGUAGE_MALAY:
                localSubtitle = findLanguage(list, SUBTITLE_MALAY);
                break;
            case LANGUAGE_THAI:
                localSubtitle = findLanguage(list, SUBTITLE_THAI);
                break;
            case LANGUAGE_INDONESIAN:
                localSubtitle = findLanguage(list, SUBTITLE_INDONESIAN);
                break;
            case LANGUAGE_VIETNAMESE:
                localSubtitle = findLanguage(list, SUBTITLE_VIETNAMESE);
                break;
            case LANGUAGE_SPANISH:
                localSubtitle = findLanguage(list, SUBTITLE_SPANISH);
                break;
            case LANGUAGE_FRENCH:
                localSubtitle = findLanguage(list, SUBTITLE_FRENCH);
                break;
            // Only zh reaches here. zh-TW looks for id 5 and falls back to English below, while
            // zh-CN or bare zh returns the first entry without trying English.
            default: // 如果是中文
                if ("HK".equals(country) || "MO".equals(country) || "TW".equals(country)) {
                    localSubtitle = findLanguage(list, SUBTITLE_TRADITIONAL_CHINESE);
                    break;
                }
                return list.get(0);
        }

        if (localSubtitle != null) {
            return localSubtitle;
        }

        // Null if the list has no English entry either.
        return findLanguage(list, SUBTITLE_ENGLISH); // 使用英文
    }

    /**
     * Linear scan that returns the first entry with the id, in list order, or null; later
     * duplicates are never returned.
     */
    @WithTryCatchRuntime
    private static TitleBean findLanguage(List<TitleBean> list, int language) {
        for (TitleBean titleBean : list) {
            if (titleBean.language == language) {
                return titleBean;
            }
        }
        return null;
    }

    // 创建一个None字幕
    @WithTryCatchRuntime
    public static TitleBean createNoneSubtitle() {
        final PlayerSubtitleEntity.TitleBean none = new PlayerSubtitleEntity.TitleBean();
        // -9999 matches none of the SUBTITLE_ ids, so this placeholder can be told apart from a
        // real track.
        none.language = -9999; // none字幕
        none.name = AppContextHolder.getInstance().getString(PlayResources.StringRes.player_subtitle_none);
        return none;
    }

}
