/*
 * Holds string tags, numeric state values and code strings used by the VOD report code; all are
 * compile-time constants, so other classes inline their values and must be rebuilt when one
 * changes.
 */
package com.rallerel.oversea.play.vod.report;

public class ReportConstants {

    /**
     * VOD report constants
     */
    public static final String TAG_I = "I";
    public static final String S_C_TAG = "S_C";
    public static final String VIP_C_TAG = "VIP_C";
    public static final String VIP_QY_TAG = "VIP_QY";
    public static final String VIP_SCREEN_TAG = "VIP_SCREEN";
    public static final String VIP_TAB_TAG = "VIP_TAB";
    public static final String TAG_D = "D";
    public static final String TAG_LOWER_L = "l";
    public static final String VIP_F_TAG = "VIP_F";
    public static final String VIP_SKIN_TAG = "VIP_SKIN";
    /**
     * Same value as TAG_I, so a check against either name matches the same string.
     */
    public static final String TAG_I_ALT = "I";
    public static final String HDJ_TAG = "HDJ";
    public static final String TAG_D_P = "D_P";
    public static final String ACT_D_TAG = "ACT_D";
    public static final int NONE_VALUE = -1;
    public static final int VALUE_ZERO = 0;
    /**
     * Each STATE_ and VALUE_ pair with the same suffix holds the same number (0 to 3), so the two
     * cannot be told apart at runtime.
     */
    public static final int STATE_TWO = 2;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    public static final int STATE_ZERO = 0;
    public static final String MH_TAG = "MH";
    public static final String VM_TAG = "VM";
    public static final int STATE_ONE = 1;
    public static final int STATE_THREE = 3;
    /**
     * Codes are Strings, not ints, so compare them with equals.
     */
    public static final String CODE_43 = "43";
    public static final String CODE_47 = "47";
    public static final String CODE_55 = "55";
    public static final String CODE_51 = "51";
    public static final String CODE_0 = "0";
    public static final String CODE_3 = "3";
    public static final String CODE_17 = "17";
    public static final String CODE_23 = "23";
}
