/*
 * Defines event names as plain string constants for dynamic views. AdEvents holds the advertising
 * events and ItemActions holds the item actions. Code that compares against these values must use
 * the exact strings, so the mixed casing here matters.
 */
package app.dynamic;

/**
 * 动态视图事件常量
 */
public class AdBannerEvents {
    // 广告相关事件类
    public static final class AdEvents {
        public static final String starChange = "STAR_CHANGE";
        public static final String adBannerClick = "AD_BANNER_CLICK";
        /**
         * 仅进行上报
         */
        public static final String onlyReport = "ONLY_REPORT";
    }

    // item 相关事件类
    public static final class ItemActions {
        public static final String followAction = "follow";
        public static final String feedBackAction = "feedBack";
        /**
         * Unlike the other item actions, this value starts with capitals, so a case-sensitive
         * comparison must match it exactly as written.
         */
        public static final String playerLoadPlayAction = "CAPlayerLoadPlay";
        public static final String editImageAction = "editImage";
        public static final String deleteAction = "delete";
        public static final String editModelAction = "editModel";
        public static final String refreshAction = "refresh";
        public static final String exchangeAction = "exchange";

    }
}
