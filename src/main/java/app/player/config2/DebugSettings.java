package app.player.config2;

import app.util7.PrefsKeys;

/**
 * 测试设置
 */
public class DebugSettings {

    public static final String KEY_TEST_ENVIRONMENT = "key_test_environment";
    public static final String KEY_ALLOW_P2P_REPORT = "allow_p2p_report";
    public static final String KEY_DRAW_MASK = "key_draw_mask";
    public static final String KEY_DRAW_BARRAGE_STROKE = "key_draw_barrage_stroke";

    /**
     * Process-wide, unsynchronized statics; they start as false or 0 in every new process.
     */
    public  static boolean barrageEnabled;
    public  static boolean drawMaskEnabled;
    public  static int drawMaskLevel;
    public  static int barrageLevel;
    public  static int previewWidth;
    public  static int  previewHeight;
    public  static int strokeWidth;
    public  static int sampleRate;
    public  static int bitrate;
    public  static boolean p2pReportEnabled;
    /** Debug choice of render type; 0 leaves the server's render type in force. */
    public  static int renderTypeOverride;
    /** Debug choice of data-source async mode; 0 leaves the server's mode in force. */
    public  static int dataSourceAsyncOverride;

    public static boolean isTestEnvironment() {
        // Not cached here; each call queries PrefsKeys.
        return PrefsKeys.getBoolean(KEY_TEST_ENVIRONMENT, false);
    }

    /**
     * 0 matches no FIRST or SECOND value below.
     */
    public static final int DEFAULT_MODE = 0;
    public static class PlayerMode {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
    }

    public static class ViewMode {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
    }

    public static class ConnectionMode {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
    }

    /**
     * Unlike the classes above, these fields are not final: not compile-time constants, and
     * reassignable at runtime.
     */
    public static class ScaleMode {
        public static int first = 1;
        public static int second = 2;
    }

    public static class LayoutMode {
        public static int first = 1;
        public static int second = 2;
    }

    public static class SortMode {
        public static int first = 1;
        public static int second = 2;
    }

    public static class OrderMode {
        public static int ORDER_DEFAULT = 0;
        public static int first = 1;
        public static int second = 2;
    }

    /** The render-type choice that selects render type 0; any other choice selects type 1. */
    public static class RenderTypeOption {
        public static int value = 1;
    }

    /** The data-source choice that turns async mode on; any other choice turns it off. */
    public static class DataSourceAsyncOption {
        public static int value = 1;
    }
}
