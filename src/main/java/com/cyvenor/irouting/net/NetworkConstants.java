/*
 * Holds numeric codes for network type and mobile carrier, and maps each code to a fixed display
 * string. Any other code gives an empty string.
 */
package com.cyvenor.irouting.net;

public class NetworkConstants {

    /**
     * 网络类型
     */
    public static final short TYPE_NONE = -1;
    public static final short TYPE_UNKNOWN = 0;
    public static final short TYPE_WIFI = 1;
    public static final short TYPE_2G = 2;
    public static final short TYPE_3G = 3;
    public static final short TYPE_4G = 4;
    /**
     * 运营商
     */
    public static final int CARRIER_UNKNOWN = 0;
    public static final int CARRIER_TELECOM = 3;
    public static final int CARRIER_MOBILE = 4;
    public static final int CARRIER_UNICOM = 5;

    /**
     * The short TYPE constants widen to int in the case labels, so -1 selects TYPE_NONE. A code
     * such as 5 falls to the default.
     */
    public static final String getNetworkTypeName(int networkType) {
        switch (networkType) {
            case TYPE_NONE:
                return "\u65E0";
            case TYPE_UNKNOWN:
                return "\u672A\u77E5";
            case TYPE_WIFI:
                return "WIFI";
            case TYPE_2G:
                return "2G";
            case TYPE_3G:
                return "3G";
            case TYPE_4G:
                return "4G";
            default:
                return "";
        }
    }

    /**
     * Carrier codes 0 and 3 to 5 are named. Codes 1, 2 and anything above 5 return an empty
     * string.
     */
    public static final String getCarrierName(int carrier) {
        switch (carrier) {
            case CARRIER_UNKNOWN:
                return "\u672A\u77E5\u8FD0\u8425\u5546";
            case CARRIER_TELECOM:
                return "\u4E2D\u56FD\u7535\u4FE1";
            case CARRIER_MOBILE:
                return "\u4E2D\u56FD\u79FB\u52A8";
            case CARRIER_UNICOM:
                return "\u4E2D\u56FD\u8054\u901A";
            default:
                return "";
        }
    }
}
