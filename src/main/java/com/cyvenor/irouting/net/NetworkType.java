/*
 * Defines numeric codes for connection types and carriers, and maps a code to a display label.
 * Both lookups return an empty string for any code without a case, so callers cannot tell an
 * unlisted code from a missing label.
 */
package com.cyvenor.irouting.net;

public class NetworkType {
    public static final short NONE = -1;
    public static final short UNKNOWN = 0;
    public static final short WIFI = 1;
    public static final short NET_2G = 2;
    public static final short NET_3G = 3;
    public static final short NET_4G = 4;

    public static final int CARRIER_UNKNOWN = 0;
    public static final int CARRIER_TELECOM = 3;
    public static final int CARRIER_MOBILE = 4;
    public static final int CARRIER_UNICOM = 5;
    /**
     * NONE and UNKNOWN are shorts but widen to int in the switch, so NONE matches an argument of
     * -1.
     */
    public static final String getNetworkName(int networkType) {
        String ret = "" ;

        switch (networkType) {
            case NONE :
                ret = "无" ;
                break;

            case UNKNOWN :
                ret = "未知" ;
                break;

            case WIFI :
                ret = "WIFI" ;
                break;

            case NET_2G :
                ret = "2G" ;
                break;

            case NET_3G :
                ret = "3G" ;
                break;

            case NET_4G :
                ret = "4G" ;
                break;

            // Codes outside -1 to 4, such as 5, fall here and leave ret empty.
            default:
                break;
        }

        return ret ;
    }

    public static final String getCarrierName(int operatorId) {
        String ret = "" ;

        // Only 0, 3, 4 and 5 have labels; any other id, such as 1 or 2, returns the empty string.
        switch (operatorId) {
            case CARRIER_TELECOM :
                ret = "中国电信" ;
                break;

            case CARRIER_MOBILE:
                ret = "中国移动" ;
                break;

            case CARRIER_UNICOM:
                ret = "中国联通" ;
                break;

            case CARRIER_UNKNOWN:
                ret = "未知运营商" ;
                break;

            default:
                break;
        }

        return ret ;
    }
}
