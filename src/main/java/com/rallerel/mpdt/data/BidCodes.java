/*
 * Holds string constants for the dotted codes that report requests carry under a bid key. Apart
 * from BID_KEY, each value repeats the digits of its name joined by dots, so BID_55_1_21 is
 * 55.1.21, the code ActiveParams sends. Codes have three or four parts, so they are not
 * fixed-length strings.
 */
package com.rallerel.mpdt.data;

public class BidCodes {
    /**
     * The same key string that ActiveParams writes as a literal when it adds its bid code;
     * ParamKeys.KEY_BID is a different key, b.
     */
    public static final String BID_KEY = "bid";

    public static final String BID_2_1_2 = "2.1.2";

    public static final String BID_2_1_3 = "2.1.3";

    public static final String BID_2_1_4 = "2.1.4";

    public static final String BID_2_1_6 = "2.1.6";
    
    public static final String BID_2_1_6_1 = "2.1.6.1";


    public static final String BID_2_1_10 = "2.1.10";

    public static final String BID_2_1_11 = "2.1.11";

    public static final String BID_2_10_10 = "2.10.10";

    public static final String BID_2_2_1 = "2.2.1";

    public static final String BID_31_1_1 = "31.1.1";


    public static final String BID_55_1_1_1 = "55.1.1.1";

    public static final String BID_55_1_1_3 = "55.1.1.3";


    public static final String BID_55_2_1 = "55.2.1";

    public static final String BID_55_1_1_0 = "55.1.1.0";

    public static final String BID_55_1_2 = "55.1.2";

    public static final String BID_55_1_3 = "55.1.3";

    public static final String BID_55_1_8 = "55.1.8";

    public static final String BID_55_1_13 = "55.1.13";

    public static final String BID_55_1_14 = "55.1.14";

    public static final String BID_55_1_16 = "55.1.16";

    public static final String BID_55_1_18 = "55.1.18";

    public static final String BID_55_1_20 = "55.1.20";

    public static final String BID_55_1_21 = "55.1.21";//active

    public static final String BID_55_1_22 = "55.1.22";

    public static final String BID_55_1_25 = "55.1.25";

    /**
     * Has the same value as BID_55_1_25, so code that compares values cannot tell these two
     * constants apart.
     */
    public static final String BID_55_1_25_ALT = "55.1.25";

    public static final String BID_55_1_34 = "55.1.34";

    public static final String BID_55_1_90 = "55.1.90";

    public static final String BID_55_3_10 = "55.3.10";

    public static final String BID_55_5_1 = "55.5.1";

    public static final String BID_55_5_2 = "55.5.2";

    public static final String BID_55_5_3 = "55.5.3";

    public static final String BID_55_5_5_5 = "55.5.5.5";


}
