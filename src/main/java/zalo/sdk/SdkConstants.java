/*
 * Gathers version identifiers, service path fragments, broadcast action names, an embedded public
 * key string and a shared initialization flag as static members.
 */
package zalo.sdk;

public class SdkConstants {

   public static final String VERSION_NAME = "4.24.0801";
   public static final int VERSION_CODE = 260710;
   public static final String PLATFORM = "ZDK";

   public static final String ID_PATH = "/id/mobile/android";
   public static final String MONITOR_PATH = "/monitor/android";
   public static final String EXPLORE_PATH ="/apps/mobile/explore/android";
   public static final String SDK_PATH = "/sdk/mobile/android";
   public static final String SETTING_PATH = "/sdk/mobile/setting";
   /**
    * Unlike the other path constants, this one has no leading slash.
    */
   public static final String PRELOAD_SETTING_PATH = "sdk/mobile/preload/setting";
   public static final String CENTRALIZE_KEY = "@#centralize#@";

   public static final String UNKNOWN_VALUE = "unknown";
   public static final String PRELOAD_WAKEUP_ACTION = "com.ralravel.zalo.sdk.preload.wakeup";
   public static final String PRELOAD_ACTION = "com.ralravel.zalo.sdk.preload";
   public static final String WAKEUP_LIST_ACTION = "com.ralravel.zalo.sdk.wakeup.listdeviceid_wk";
   /**
    * Base64 text of a public key, kept as a plain string and not parsed in this class.
    */
   public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiwGlxlG2CIdVXY24+lylrEKrChlF9bRcEf9ft3Fhiw56o771+9FvF9i3QAXp/5YwqSvX831mxxF6mXwVVdw9UFuOyznTwck/tFjpKtEbA4j/MjD1wVMOOqJ0VBJR+jMCXmbFZgn5x/xIB22Fj2WMnfqEZzzrFblFFA2JDOpH3i/ja2ktGyoQDKOr8rUM9+mrj/8QFm+u13Poema1LjGzddKhTpGZApHR9Ps4TapHft0vdaxZNBV7sXHkZHFPlQI3HZjZhMsk8KpFWnzlGPHfxvIsosu/DpaToiwChx/SZRAipAompaARdIk0kLsO8jYI5jy8f4Od+Ot1irQZVlKhAwIDAQAB";

   /**
    * Mutable static flag that starts false; unlike the other members it is not final, so any class
    * can change it.
    */
   public static Boolean initialized = false;

}
