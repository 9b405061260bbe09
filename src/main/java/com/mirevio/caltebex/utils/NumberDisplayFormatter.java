/*
 * Turns counts into short display strings, using 万/萬 units or K/M suffixes depending on the app's
 * language setting. formatCount resolves the language with currentLanguageType and hands off to
 * formatByLanguage. That method dispatches to formatWithUnit or formatEnglish, and both cut to one
 * decimal by integer division instead of rounding.
 */
package com.mirevio.caltebex.utils;

import com.rallerel.imgo.global.PlayerSettings;

import java.text.NumberFormat;
import java.util.Locale;

import locale.LocaleUtils;

/**
 * 计数格式化服务
 *
 * 功能描述：
 * 1. 支持多语言数字格式化显示
 * 2. 按语言类型处理：
 *    - 简体中文：小于1万显示原数字，否则显示为X.X万
 *    - 繁体中文：小于1万显示原数字，否则显示为X.X萬
 *    - 其他语言：小于1000显示原数字，小于1万显示千分位格式，小于100万显示为X.XK，否则显示为X.XM
 */
public class NumberDisplayFormatter {

    public enum LanguageType {
        SIMPLIFIED_CHINESE,
        TRADITIONAL_CHINESE,
        OTHER
    }

    /**
     * 将数字格式化为对应语言的格式
     * @param number 要格式化的数字
     * @return 格式化后的字符串
     */
    public static String formatCount(long number) {
        LanguageType languageType = currentLanguageType();
        return formatByLanguage(number, languageType);
    }

    /**
     * 根据指定语言类型格式化数字
     * @param number 要格式化的数字
     * @param languageType 语言类型
     * @return 格式化后的字符串
     */
    public static String formatByLanguage(long number, LanguageType languageType) {
        String result;
        switch (languageType) {
            case SIMPLIFIED_CHINESE:
                result = formatWithUnit(number, "万");
                break;
            case TRADITIONAL_CHINESE:
                result = formatWithUnit(number, "萬");
                break;
            default:
                result = formatEnglish(number);
                break;
        }

        return result;
    }

    /**
     * 格式化为带单位的数字（中文格式）
     * 按照"不向上取整"的原则进行格式化，保留一位小数
     */
    public static String formatWithUnit(long number, String unit) {
        if (number < 10000) {
            return String.valueOf(number);
        }

        // For example, 12345 gives 12345/10000 = 1 and 2345/1000 = 2, producing "1.2万". 19999
        // gives "1.9万", and exactly 10000 gives "1.0万". Negative numbers are below the threshold
        // and come back unchanged.
        return (number / 10000) + "." + ((number % 10000) / 1000) + unit;
    }

    /**
     * 格式化为英文格式（K/M单位）
     * 按照"不向上取整"的原则进行格式化，保留一位小数
     */
    public static String formatEnglish(long number) {
        if (number < 1000) {
            return String.valueOf(number);
        }

        if (number < 10000) {
            // Values from 1000 to 9999 get US digit grouping, so 1234 becomes "1,234".
            return NumberFormat.getNumberInstance(Locale.US).format(number);
        }

        if (number < 1_000_000) {
            // For example, 123456 gives 123 and 456/100 = 4, producing "123.4K". 999999 stays
            // "999.9K" instead of rolling over to M.
            return (number / 1000) + "." + ((number % 1000) / 100) + "K";
        }

        // For example, 1234567 gives 1 and 234567/100000 = 2, producing "1.2M".
        return (number / 1_000_000) + "." + ((number % 1_000_000) / 100_000) + "M";
    }

    /**
     * 获取当前应用的语言类型
     */
    public static LanguageType currentLanguageType() {
        // A value of -1 follows the system locale, 0 forces simplified Chinese, and 1 forces
        // traditional Chinese. Any other value falls through to OTHER.
        int limit = PlayerSettings.getSoftLimit();
        if (limit == -1) {
            //跟随系统
            Locale locale = LocaleUtils.getLocale();
            String language = locale.getLanguage();
            String script = locale.getScript();

            if ("zh".equals(language)) {
                // The Hant script, or a TW, HK or MO country, selects traditional. So zh_TW with
                // no script is traditional, and any other zh locale is simplified. Non-zh
                // languages fall through to OTHER.
                if ("Hant".equals(script) || "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry())) {
                    return LanguageType.TRADITIONAL_CHINESE;
                } else {
                    return LanguageType.SIMPLIFIED_CHINESE;
                }
            }
        } else {
            if (0 == limit) {
                //简体
                return LanguageType.SIMPLIFIED_CHINESE;
            } else if (1 == limit) {
                //繁体
                return LanguageType.TRADITIONAL_CHINESE;
            }
        }
        return LanguageType.OTHER;
    }
}
