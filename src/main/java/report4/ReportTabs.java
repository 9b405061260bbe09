/*
 * Holds two tab-name string constants, grouped under a nested class.
 */
package report4;

public class ReportTabs {
        public static class Tab {
                public static final String positiveTab = "positive_tab";
                public static final String shortVideoTab = "short_video_tab";
        }
}
