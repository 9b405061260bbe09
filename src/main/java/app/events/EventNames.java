/*
 * Groups string message names into nested holder classes by area: exposure reporting, channel list
 * updates, banner clicks and feed-data requests. Most values are the constant's own name prefixed
 * with MSG_, so a name can be matched by its string alone.
 */
package app.events;

public class EventNames {

    public static final class ExposureEvents {
        public static final String BANNER_EXPOSURED = "MSG_BANNER_EXPOSURED";
        public static final String COLUMCJ_EXPOSURED = "MSG_COLUMCJ_EXPOSURED";
        public static final String COMBINATION_EXPOSURED = "MSG_COMBINATION_EXPOSURED";
        /**
         * Holds the same string as BANNER_EXPOSURED, so any code matching on the string sees both
         * constants as one message.
         */
        public static final String BANNER_EXPOSURED_ALT = "MSG_BANNER_EXPOSURED";
        public static final String DYNAMIC_MODULE_EXPOSURE = "MSG_DYNAMIC_MODULE_EXPOSURE";
        public static final String DANGMANG_UP_MODULE_EXPOSURE = "MSG_DANGMANG_UP_MODULE_EXPOSURE";
        public static final String CHANNEL_EXPOSURE_REPORT = "MSG_CHANNEL_EXPOSURE_REPORT";
        public static final String CHANNEL_ADD_EXPOSURE_REPORT = "MSG_CHANNEL_ADD_EXPOSURE_REPORT";
    }

    /**
     * Names for channel page changes: position updates, item deletion and replacement (each with
     * an INNER and a plain variant), a full refresh, range and feed-data insertion, and banner
     * pre-video play state.
     */
    public static final class ChannelEvents {

        public static final String MAIN_UI = "MSG_MAIN_UI";

        public static final String UPDATE_POSITION = "MSG_UPDATE_POSITION";
        public static final String DELETE_ITEM_INNER_POSITION = "MSG_DELETE_ITEM_INNER_POSITION";
        public static final String DELETE_ITEM_POSITION = "MSG_DELETE_ITEM_POSITION";

        public static final String REPLACE_ITEM_INNER_POSITION = "MSG_REPLACE_ITEM_INNER_POSITION";
        public static final String REPLACE_ITEM_POSITION = "MSG_REPLACE_ITEM_POSITION";
        public static final String UPDATE_DURING_POSITION = "MSG_UPDATE_DURING_POSITION";

        public static final String REFRESH_CHANNEL = "MSG_REFRESH_CHANNEL";

        public static final String INSERT_RANGE = "MSG_INSERT_RANGE";

        public static final String BANNER_PRE_VIDEO_PLAY_STATE = "MSG_BANNER_PRE_VIDEO_PLAY_STATE";

        public static final String INSERT_FEED_DATA = "MSG_INSERT_FEED_DATA";
    }

    public static final class BannerClickEvents {

        public static final String BANNER_CLICK = "MSG_BANNER_CLICK";
    }

    /**
     * INSERT_REQUEST_FEED_DATA has a different string from ChannelEvents.INSERT_FEED_DATA, so the
     * two are separate messages.
     */
    public static final class InsertFeedDataEvents {
        public static final String INSERT_REQUEST_FEED_DATA = "MSG_INSERT_REQUEST_FEED_DATA";
    }


}
