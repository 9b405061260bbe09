/*
 * String constants: five numeric error codes under ErrorCodes and a single fixed HTTPS address for
 * a badge icon under BadgeConstants.
 */
package app.safe;

public class ProfileConstants {
    public static final class ErrorCodes {

        public static final String CODE_80101 = "80101";
        public static final String CODE_80102 = "80102";
        public static final String CODE_80103 = "80103";
        public static final String CODE_80104 = "80104";

        public static final String CODE_81101 = "81101";
    }

    public static final class BadgeConstants {
        public static final String BADGE_ICON_URL = "https://vipcdn.video.example/act/assets/badge/icon";
    }
}
