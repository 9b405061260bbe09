/*
 * Collects integer constants: two result values, a limit of 40, and request codes whose names
 * carry their own numeric values, so a code's name and number have to be changed together.
 */
package app.constants2;

/** android 变量定义*/
public final class ResultCodes {

    public static final int RESULT_OK = 0;
    public static final int RESULT_NONE = -1;

    public static final int LIMIT_40 = 40;

    /**
     * Each request code value here differs from every other one, so a code coming back with a
     * result identifies a single request.
     */
    public static final int REQUEST_CODE_5 = 5;
    public static final int REQUEST_CODE_21 = 21;
    public static final int REQUEST_CODE_23 = 23;
    public static final int REQUEST_CODE_28 = 28;
    public static final int REQUEST_CODE_56 = 56;

    public static final int REQUEST_CODE_73 = 73;
    public static final int REQUEST_CODE_74 = 74;
    public static final int REQUEST_CODE_81 = 81;
    public static final int REQUEST_CODE_8100 = 8100;
    public static final int REQUEST_CODE_83 = 83;
    public static final int REQUEST_CODE_7100 = 7100;
    public static final int REQUEST_CODE_7101 = 7101;
    public static final int REQUEST_CODE_7201 = 7201;
    public static final int REQUEST_CODE_7202 = 7202;
    public static final int REQUEST_CODE_7211 = 7211;
    public static final int REQUEST_CODE_8102 = 8102;
    public static final int REQUEST_CODE_8103 = 8103;
    public static final int REQUEST_CODE_8107 = 8107;

    /**
     * These three consecutive codes, 100001 to 100003, are the largest values in this set.
     */
    public static final int REQUEST_CODE_100001 = 100001;
    public static final int REQUEST_CODE_100002 = 100002;
    public static final int REQUEST_CODE_100003 = 100003;

}
