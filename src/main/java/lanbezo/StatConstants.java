/*
 * Groups shared constants in one place: channel and source codes as strings, two protocol version
 * strings, numeric limits, mode, state and level numbers, and content type names. Nested holders
 * add a file-type key with its numbered values, payment order strategies, and two sets of video
 * code strings. Nothing here computes anything; callers read these values directly.
 */
package lanbezo;

public class StatConstants {
    public static final String CHANNEL_A = "3";
    public static final String CHANNEL_B = "17";
    public static final String CHANNEL_C = "23";

    public static final String PROTOCOL_VERSION_1 = "02.100001";
    public static final String PROTOCOL_VERSION_2 = "02.100003";

    /**
     * The _MS suffix marks milliseconds, so this is 300 ms.
     */
    public static final int TIMEOUT_MS = 300;
    public static final int PAGE_SIZE = 100;
    public static final int RETRY_COUNT = 5;
    /**
     * MODE, STATE and LEVEL constants are plain ints named only by their number, so one value
     * appears under several names (2 is MODE_TWO, STATE_TWO and LEVEL_TWO); use the constant from
     * the group being compared.
     */
    public static final int MODE_TWO = 2;
    public static final int MODE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
    /**
     * Source codes are strings, so compare them with equals rather than by reference.
     */
    public static final String SOURCE_43 = "43";
    public static final String SOURCE_47 = "47";
    public static final String SOURCE_55 = "55";
    public static final String SOURCE_51 = "51";
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;
    public static final int LEVEL_SIX = 6;
    public static final int LEVEL_SEVEN = 7;
    public static final String VIDEO_TYPE = "video";
    public static final String SINGLE_TYPE = "single";
    public static final String PLAYLIST_TYPE = "playlist";
    public static final String SEQUENCE_TYPE = "sequence";
    public static final String VIDEOHALL_TYPE = "videohall";
    /**
     * Unlike the other type names, the default is the string "0", not a word.
     */
    public static final String DEFAULT_TYPE = "0";

    public static final class ExtraKeys {
        /**
         * Key name under which one of the TYPE_ numbers below is stored; those numbers run from 1
         * to 11 and then jump to 14.
         */
        public static final String FILE_TYPE_KEY = "ftype";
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
    }

    /**
     * Strings naming the order in which VIP and single-item payment are offered; the values are
     * mixed case, so matching them with equals is case sensitive.
     */
    public static final class PayTypes {

        /**
         * 先会员，后单点
         */
        public static final String VIP_FIRST="VIPFirst";

        /**
         * 先单点，后会员
         */
        public static final String SINGLE_FIRST="SingleFirst";

        /**
         * 只单独支付
         */
        public static final String SINGLE_ONLY = "SingleOnly";

        /**
         * 只会员支付
         */
        public static final String VIP_ONLY = "VIPOnly";

    }

    /**
     * EXTRA_CODE_E and CODE_R share the value 80401, so a lookup by value alone cannot tell them
     * apart; CODE_A has four digits where the rest have five.
     */
    public static final class VideoCodes {
        public static final String EXTRA_CODE_A = "81080";
        public static final String EXTRA_CODE_B = "81081";
        public static final String EXTRA_CODE_C = "81082";
        public static final String EXTRA_CODE_D = "81083";
        public static final String EXTRA_CODE_E = "80401";
        public static final String EXTRA_CODE_F = "81101";
        public static final String EXTRA_CODE_G = "81301";
        public static final String EXTRA_CODE_H = "81302";
        public static final String EXTRA_CODE_I = "81201";
        public static final String EXTRA_CODE_J = "80501";
        public static final String EXTRA_CODE_K = "81601";
        public static final String EXTRA_CODE_L = "81602";
        public static final String EXTRA_CODE_M = "81603";
        public static final String EXTRA_CODE_N = "82110";

        public static final String CODE_A = "1080";
        public static final String CODE_B = "80801";
        public static final String CODE_C = "80802";
        public static final String CODE_D = "80803";
        public static final String CODE_E = "80101";
        public static final String CODE_F = "80102";
        public static final String CODE_G = "80103";
        public static final String CODE_H = "80104";
        public static final String CODE_I = "80201";
        public static final String CODE_J = "80301";
        public static final String CODE_K = "80302";
        public static final String CODE_L = "80303";
        public static final String CODE_M = "80304";
        public static final String CODE_N = "80305";
        public static final String CODE_O = "80306";
        public static final String CODE_P = "20316";
        public static final String CODE_Q = "80313";
        public static final String CODE_R = "80401";
        public static final String CODE_S = "80402";
        public static final String CODE_T = "80403";
        public static final String CODE_U = "80410";
        public static final String CODE_V = "20416";
        public static final String CODE_W = "80601";
        public static final String CODE_X = "80602";
        public static final String CODE_Y = "80603";
        public static final String CODE_Z = "80604";
    }
}
