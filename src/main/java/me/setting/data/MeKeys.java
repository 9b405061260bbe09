/*
 * Groups string constants in two nested classes, item id strings and code strings; as members of
 * an interface both classes are implicitly public and static.
 */
package me.setting.data;

public interface MeKeys {
    /**
     * Most values are camelCase, but BOTTOM_PADDING's value uses an underscore, so copy the exact
     * string when matching.
     */
    class MeItemIds {
        public static final String USER_ICON = "userIcon";
        public static final String USER_CARD = "userCard";
        public static final String USER_HEAD = "userHead";
        public static final String USER_PLAY = "userPlay";
        public static final String USER_VIDEOS = "userVideos";
        public static final String USER_COLLECT = "userCollect";
        public static final String TAB = "tab";
        public static final String USER_ACCOUNT = "userAccount";
        public static final String BOTTOM_PADDING = "bottom_padding";
        public static final String INTEL_AD = "intelAd";// 智能广告
    }

    /**
     * Each value is the digits of its name held as a String, so comparisons need equals rather
     * than numeric checks.
     */
    class CodeKeys {
        public static final String CODE_991 = "991";
        public static final String CODE_951 = "951";
        public static final String CODE_892 = "892";
        public static final String CODE_19 = "19";
        public static final String CODE_947 = "947";
        public static final String CODE_5 = "5";
        public static final String CODE_2 = "2";
    }
}
