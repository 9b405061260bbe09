/*
 * Holds the protocol version strings sent under the bid parameter key, marking which revision of
 * the shared parameters a request follows.
 */
package com.rallerel.mpdt.data;

/**
 * 协议更新 bid 版本定义
 */
public class BidVersions {

    /**
     * Parameter name under which one VERSION constant is sent, as ActiveReportRequest does with
     * VERSION_2_1_21.
     */
    public static final String BID_KEY                    = "bid";

    public static final String VERSION_2_1_1            = "2.1.1";
    public static final String VERSION_2_1_1_1          = "2.1.1.1";
    public static final String VERSION_2_1_1_3          = "2.1.1.3";
    public static final String VERSION_2_1_2            = "2.1.2";
    public static final String VERSION_2_1_3            = "2.1.3";
    public static final String VERSION_2_1_4            = "2.1.4";
    public static final String VERSION_2_1_6            = "2.1.6";
    public static final String VERSION_2_1_6_1          = "2.1.6.1";
    public static final String VERSION_2_1_8            = "2.1.8";
    /**
     * Values are strings, so they compare as text: "2.1.10" sorts before "2.1.2", and a segment
     * may have more than one digit.
     */
    public static final String VERSION_2_1_10           = "2.1.10";
    public static final String VERSION_2_1_11           = "2.1.11";
    public static final String VERSION_2_1_13           = "2.1.13";
    public static final String VERSION_2_1_14           = "2.1.14";
    public static final String VERSION_2_1_16           = "2.1.16";
    public static final String VERSION_2_1_18           = "2.1.18";
    public static final String VERSION_2_1_20           = "2.1.20";
    public static final String VERSION_2_1_21           = "2.1.21";
    public static final String VERSION_2_1_22           = "2.1.22";
    public static final String VERSION_2_1_25           = "2.1.25";
    public static final String VERSION_2_1_26           = "2.1.26";
    public static final String VERSION_2_1_90           = "2.1.90";
    public static final String VERSION_2_2_1            = "2.2.1";
    public static final String VERSION_2_5_1            = "2.5.1";
    public static final String VERSION_2_5_2            = "2.5.2";
    public static final String VERSION_2_5_3            = "2.5.3";
    public static final String VERSION_2_5_5_5          = "2.5.5.5";
    public static final String VERSION_2_10_10          = "2.10.10";
    public static final String VERSION_3_1_34           = "3.1.34";
    /**
     * Major version 30 is distinct from 3; nothing here orders or validates the versions, they are
     * only labels.
     */
    public static final String VERSION_30_1_2           = "30.1.2";
    public static final String VERSION_30_1_3           = "30.1.3";
    public static final String VERSION_30_2_1           = "30.2.1";

}
