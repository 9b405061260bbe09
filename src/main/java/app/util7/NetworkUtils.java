/*
 * Classifies the device's current connection into small int codes and text labels, and answers
 * yes/no questions about it. getCurrentNetworkType reads the active NetworkInfo through SafeCalls
 * and, when it is connected, a radio subtype from TelephonyManager. It passes both to
 * getNetworkType for the mapping, and getNetworkTypeName turns that code into a label. Every query
 * gets its system services from the process-wide context held by AppContext, so that context has
 * to be set before any of them is called.
 */
package app.util7;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.core.AppContext;

public class NetworkUtils {
  /**
   * These codes are compared by exact value. 5 is not used, and NET_5G is 6, so the codes do not
   * form an ordered scale of speed.
   */
  public static final int NET_NONE = 0;
  public static final int NET_WIFI = 1;
  public static final int NET_3G = 2;
  public static final int NET_4G = 3;
  public static final int NET_UNKNOWN = 4;
  public static final int NET_5G = 6;

  public static int netStateOne = 1;
  public static int netStateTwo = 2;
  public static int netStateThree = 3;

  public static int retryModeOne = 1;
  public static int retryModeTwo = 2;

  public static final String NET_LABEL_NONE = "None";
  public static final String NET_LABEL_2G = "2G";
  public static final String NET_LABEL_3G = "3G";
  public static final String NET_LABEL_4G = "4G";
  public static final String NET_LABEL_5G = "5G";
  public static final String NET_LABEL_WIFI = "WIFI";

  /**
   * Same string as the platform's connectivity-change broadcast action, for use in intent filters.
   */
  public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

  /**
   * Maps a connection type plus mobile subtype to a code. For TYPE_WIFI the subtype is ignored. A
   * mobile connection on LTE or IWLAN gives NET_4G, NR gives NET_5G, and GPRS or EDGE gives
   * NET_UNKNOWN. A mobile connection whose subtype is NETWORK_TYPE_UNKNOWN gives NET_NONE even
   * though a network exists, and any other connection type, such as ethernet, gives NET_UNKNOWN.
   */
  public static int getNetworkType(int type, int subType) {
    if (type == ConnectivityManager.TYPE_WIFI) {
      return NET_WIFI;
    } else if (type == ConnectivityManager.TYPE_MOBILE) {
      switch (subType) {
        case TelephonyManager.NETWORK_TYPE_GPRS: // 1-2.5G
        case TelephonyManager.NETWORK_TYPE_EDGE: // 2G 2.75 Data(edge)
          return NET_UNKNOWN;
        case TelephonyManager.NETWORK_TYPE_LTE: // 4G 3.9 Data(lte)
        case TelephonyManager.NETWORK_TYPE_IWLAN:
          return NET_4G;
        case TelephonyManager.NETWORK_TYPE_UMTS: // 2.5-3G Data(umts)
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA: // 3g（3.5G <= HSPA < 3.75G）
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3.5-3.75G
        case TelephonyManager.NETWORK_TYPE_HSPAP:
          return NET_3G;
        case TelephonyManager.NETWORK_TYPE_NR: // 5G
          return NET_5G;
        case TelephonyManager.NETWORK_TYPE_UNKNOWN: // network unknown
          return NET_NONE;
        default:
          return NET_UNKNOWN;
      }
    }

    return NET_UNKNOWN;
  }

  public static int getCurrentNetworkType() {
    // Returns before any service lookup when no context has been set yet.
    if (AppContext.getContext() == null) {
      return NET_NONE;
    }
    NetworkInfo networkInfo;
    try {
      ConnectivityManager conn =
          (ConnectivityManager)
              AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      networkInfo = SafeCalls.getActiveNetworkInfo(conn);
    } catch (Exception ex) {
      // Any exception from getting the manager or the active network is treated as having no
      // network.
      return NET_NONE;
    }

    // Only the CONNECTED state counts; a connecting or disconnected active network gives NET_NONE.
    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
      int type = networkInfo.getType();

      TelephonyManager telephonyManager =
          (TelephonyManager)
              AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);

      // The subtype comes from the telephony service, not from networkInfo, and getNetworkType
      // uses it only for mobile connections.
      int subType = SafeCalls.getNetworkType(telephonyManager);

      return getNetworkType(type, subType);
    }

    return NET_NONE;
  }

  public static String getNetworkTypeName() {
    int netType = getCurrentNetworkType();

    // "2G" is the starting label, and the NET_UNKNOWN case leaves it unchanged. So GPRS/EDGE
    // links, unrecognised subtypes and non-wifi, non-mobile connections all report "2G".
    String netname = NET_LABEL_2G;
    switch (netType) {
      case NET_NONE:
        netname = NET_LABEL_NONE;
        break;
      case NET_WIFI:
        netname = NET_LABEL_WIFI;
        break;
      case NET_3G:
        netname = NET_LABEL_3G;
        break;
      case NET_4G:
        netname = NET_LABEL_4G;
        break;
      case NET_5G:
        netname = NET_LABEL_5G;
        break;
      case NET_UNKNOWN:
        break;
    }

    return netname;
  }

  public static boolean isMobileAvailable() {
    // Unlike getCurrentNetworkType, this does not check for a null context and has no try/catch,
    // so it needs AppContext to be set up.
    ConnectivityManager conn =
        (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = SafeCalls.getActiveNetworkInfo(conn);
    return info != null
        && info.getType() == ConnectivityManager.TYPE_MOBILE
        && info.isAvailable();
  }

  public static boolean isNetworkAvailable() {
    ConnectivityManager conn =
        (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = SafeCalls.getActiveNetworkInfo(conn);
    // isAvailable reports that a connection is possible, which is weaker than the established
    // connection that isNetworkConnected checks for.
    return info != null && info.isAvailable();
  }

  public static boolean isNetworkConnected() {
    ConnectivityManager conn =
        (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = SafeCalls.getActiveNetworkInfo(conn);
    return info != null && info.isConnected();
  }

  /**
   * Every failure path returns false: a null manager, no active network, or an exception. The
   * result is true only when the active network is available and of wifi type.
   */
  public static boolean isWifiAvailable() {
    NetworkInfo info = null;
    boolean availabe = false;
    try {
      ConnectivityManager conn =
          (ConnectivityManager)
              AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

      if (conn != null) {
        info = SafeCalls.getActiveNetworkInfo(conn);
      }

      if (info == null) {
        return false;
      }
      availabe = info.isAvailable();
    } catch (Exception e) {
      return false;
    }

    return availabe && info.getType() == ConnectivityManager.TYPE_WIFI;
  }
}
