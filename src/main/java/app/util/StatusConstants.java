/*
 * Holds constant values in three nested groups: ints for the "ftype" parameter, numeric error
 * codes kept as strings, and four mode-name strings. Nothing here computes anything; callers
 * compare incoming values against these fields.
 */
package app.util;

/**
 * Status - 错误码与模式常量
 */
public class StatusConstants {

    /** ftype 参数的取值 */
    public static final class ParamKeys {
        /**
         * Values run from 1 to 11 and then 14; no constant here holds 12 or 13.
         */
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
        public static final int TYPE_9 = 9;
        public static final int TYPE_10 = 10;
        public static final int TYPE_11 = 11;
        public static final int TYPE_14 = 14;

        /** 参数键 ftype */
        public static final String FTYPE_KEY = "ftype";
    }

    /** 错误码 */
    public static final class ErrorCodes {
        /**
         * The codes are strings, so compare them with equals rather than ==; a code parsed as a
         * number must be turned into a string before it can match.
         */
        public static final String CODE_81080 = "81080";
        public static final String CODE_81081 = "81081";
        public static final String CODE_81082 = "81082";
        public static final String CODE_81083 = "81083";
        /**
         * Holds the same text as CODE_80401, so a check against either one matches the same code.
         */
        public static final String CODE_80401_ALT = "80401";
        public static final String CODE_81101 = "81101";
        public static final String CODE_81301 = "81301";
        public static final String CODE_81302 = "81302";
        public static final String CODE_81201 = "81201";
        public static final String CODE_80501 = "80501";
        public static final String CODE_81601 = "81601";
        public static final String CODE_81602 = "81602";
        public static final String CODE_81603 = "81603";
        public static final String CODE_82110 = "82110";
        /**
         * Matching is by whole text, so "1080" does not equal "01080" or "81080".
         */
        public static final String CODE_1080 = "1080";
        public static final String CODE_80801 = "80801";
        public static final String CODE_80802 = "80802";
        public static final String CODE_80803 = "80803";
        public static final String CODE_80101 = "80101";
        public static final String CODE_80102 = "80102";
        public static final String CODE_80103 = "80103";
        public static final String CODE_80104 = "80104";
        public static final String CODE_80201 = "80201";
        public static final String CODE_80301 = "80301";
        public static final String CODE_80302 = "80302";
        public static final String CODE_80303 = "80303";
        public static final String CODE_80304 = "80304";
        public static final String CODE_80305 = "80305";
        public static final String CODE_80306 = "80306";
        /**
         * Starts with 20 rather than 8, like CODE_20416.
         */
        public static final String CODE_20316 = "20316";
        public static final String CODE_80313 = "80313";
        public static final String CODE_80401 = "80401";
        public static final String CODE_80402 = "80402";
        public static final String CODE_80403 = "80403";
        public static final String CODE_80410 = "80410";
        public static final String CODE_20416 = "20416";
        public static final String CODE_80601 = "80601";
        public static final String CODE_80602 = "80602";
        public static final String CODE_80603 = "80603";
        public static final String CODE_80604 = "80604";
    }

    /** 模式名 */
    public static final class ModeNames {
        /**
         * Mode names are mixed case, and String.equals is case sensitive, so "vipfirst" would not
         * match VIP_FIRST.
         */
        public static final String VIP_FIRST = "VIPFirst";
        public static final String SINGLE_FIRST = "SingleFirst";
        public static final String SINGLE_ONLY = "SingleOnly";
        public static final String VIP_ONLY = "VIPOnly";
    }
}
