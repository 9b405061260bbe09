/*
 * Translates raw error codes from several ranges into the SDK's negative codes and then into
 * localized text. mapErrorCode is a plain switch lookup; getErrorMessage first passes its argument
 * through mapErrorCode and then picks a string resource by the mapped code, loaded through the
 * given Context. Several raw codes share one SDK code: for example 1, -1000, -1112 and -14001 all
 * become -8000, and codes without a case pass through unchanged.
 */
package zalo.sdk;

import android.content.Context;

import app.core2.DexUtil;

/**
 * Maps raw error codes to the SDK's own error codes and their messages.
 */
public class ErrorCodes {
   //封装错误码
   public static final int ERROR_CODE_8000 = 8000;
   /**
    * The positive 8000 and 8001 are never returned by a case in mapErrorCode; they come out only
    * when a raw code of that same value passes through unchanged.
    */
   public static final int ERROR_CODE_8001 = 8001;
   /**
    * Raw 0 maps to 0, which has no case in getErrorMessage and so falls to the default message
    * there.
    */
   public static final int ERROR_CODE_0 = 0;
   /**
    * The -5000 block receives most of the raw -14002 to -14020 range; e.g. -14002 gives -5000 and
    * -14010 gives -5007, while -1001, -1003, -1004 and -1019 also land here.
    */
   public static final int ERROR_CODE_MINUS_5000 = -5000;
   public static final int ERROR_CODE_MINUS_5001 = -5001;
   public static final int ERROR_CODE_MINUS_5002 = -5002;
   public static final int ERROR_CODE_MINUS_5003 = -5003;
   public static final int ERROR_CODE_MINUS_5004 = -5004;
   public static final int ERROR_CODE_MINUS_5005 = -5005;
   public static final int ERROR_CODE_MINUS_5006 = -5006;
   public static final int ERROR_CODE_MINUS_5007 = -5007;
   public static final int ERROR_CODE_MINUS_5008 = -5008;
   public static final int ERROR_CODE_MINUS_5009 = -5009;
   public static final int ERROR_CODE_MINUS_5010 = -5010;
   public static final int ERROR_CODE_MINUS_5011 = -5011;
   public static final int ERROR_CODE_MINUS_5012 = -5012;
   public static final int ERROR_CODE_MINUS_5013 = -5013;
   public static final int ERROR_CODE_MINUS_5014 = -5014;
   public static final int ERROR_CODE_MINUS_5015 = -5015;
   public static final int ERROR_CODE_MINUS_5016 = -5016;
   public static final int ERROR_CODE_MINUS_5017 = -5017;
   public static final int ERROR_CODE_MINUS_5018 = -5018;
   public static final int ERROR_CODE_MINUS_5019 = -5019;
   /**
    * -6000 is shared by raw -201, -1005 and -14006, and getErrorMessage returns an empty string
    * for it.
    */
   public static final int ERROR_CODE_MINUS_6000 = -6000;
   public static final int ERROR_CODE_MINUS_6001 = -6001;
   public static final int ERROR_CODE_MINUS_6002 = -6002;
   public static final int ERROR_CODE_MINUS_6003 = -6003;
   public static final int ERROR_CODE_MINUS_6004 = -6004;
   public static final int ERROR_CODE_MINUS_6005 = -6005;
   /**
    * -7001 to -7006 receive raw -14026 to -14031 one for one, while -7008 and -7009 are each
    * reached from two raw codes (2 and -1111, 3 and -1114).
    */
   public static final int ERROR_CODE_MINUS_7000 = -7000;
   public static final int ERROR_CODE_MINUS_7001 = -7001;
   public static final int ERROR_CODE_MINUS_7002 = -7002;
   public static final int ERROR_CODE_MINUS_7003 = -7003;
   public static final int ERROR_CODE_MINUS_7004 = -7004;
   public static final int ERROR_CODE_MINUS_7005 = -7005;
   public static final int ERROR_CODE_MINUS_7006 = -7006;
   public static final int ERROR_CODE_MINUS_7007 = -7007;
   public static final int ERROR_CODE_MINUS_7008 = -7008;
   public static final int ERROR_CODE_MINUS_7009 = -7009;
   public static final int ERROR_CODE_MINUS_7010 = -7010;
   public static final int ERROR_CODE_MINUS_7011 = -7011;
   public static final int ERROR_CODE_MINUS_7012 = -7012;
   public static final int ERROR_CODE_MINUS_7013 = -7013;
   public static final int ERROR_CODE_MINUS_7014 = -7014;
   public static final int ERROR_CODE_MINUS_7015 = -7015;
   /**
    * -8000 collects generic failures (raw 1, -1000, -1112, -14001) and -8001 collects raw -1021
    * and -1022; getErrorMessage turns these into the unknown_error and no_network resources.
    */
   public static final int ERROR_CODE_MINUS_8000 = -8000;
   public static final int ERROR_CODE_MINUS_8001 = -8001;
   /**
    * The -9000 block receives the positive raw codes 100, 110 to 112, 210, 289, 452, 2004, 2500,
    * 10000 to 10003, 11004 and 12000 to 12012; e.g. 12005 maps to -9019.
    */
   public static final int ERROR_CODE_MINUS_9000 = -9000;
   public static final int ERROR_CODE_MINUS_9001 = -9001;
   public static final int ERROR_CODE_MINUS_9002 = -9002;
   public static final int ERROR_CODE_MINUS_9003 = -9003;
   public static final int ERROR_CODE_MINUS_9004 = -9004;
   public static final int ERROR_CODE_MINUS_9005 = -9005;
   public static final int ERROR_CODE_MINUS_9006 = -9006;
   public static final int ERROR_CODE_MINUS_9007 = -9007;
   public static final int ERROR_CODE_MINUS_9008 = -9008;
   public static final int ERROR_CODE_MINUS_9009 = -9009;
   public static final int ERROR_CODE_MINUS_9010 = -9010;
   public static final int ERROR_CODE_MINUS_9011 = -9011;
   public static final int ERROR_CODE_MINUS_9012 = -9012;
   public static final int ERROR_CODE_MINUS_9013 = -9013;
   public static final int ERROR_CODE_MINUS_9014 = -9014;
   public static final int ERROR_CODE_MINUS_9015 = -9015;
   public static final int ERROR_CODE_MINUS_9016 = -9016;
   public static final int ERROR_CODE_MINUS_9017 = -9017;
   public static final int ERROR_CODE_MINUS_9018 = -9018;
   public static final int ERROR_CODE_MINUS_9019 = -9019;
   public static final int ERROR_CODE_MINUS_9020 = -9020;
   public static final int ERROR_CODE_MINUS_9021 = -9021;
   public static final int ERROR_CODE_MINUS_9022 = -9022;
   public static final int ERROR_CODE_MINUS_9023 = -9023;
   public static final int ERROR_CODE_MINUS_9024 = -9024;
   public static final int ERROR_CODE_MINUS_9025 = -9025;
   public static final int ERROR_CODE_MINUS_9026 = -9026;

   /**
    * Returns the SDK error code for a raw error code; unknown codes are returned unchanged.
    */
   public static int mapErrorCode(int errorCode) {
      // Each case returns directly; the empty default leaves the switch and reaches the final
      // return, so e.g. raw 999 comes back as 999.
      switch (errorCode) {
         case -1112:
            return ERROR_CODE_MINUS_8000;
         case -1111:
            return ERROR_CODE_MINUS_7008;
         case 0:
            return ERROR_CODE_0;
         case 1:
            return ERROR_CODE_MINUS_8000;
         case 2:
            return ERROR_CODE_MINUS_7008;
         case 3:
            return ERROR_CODE_MINUS_7009;
         case 4:
            return ERROR_CODE_MINUS_6002;
         case -14048:
            return ERROR_CODE_MINUS_5019;
         case -1205:
            return ERROR_CODE_MINUS_7011;
         case -1118:
            return ERROR_CODE_MINUS_7007;
         case -1114:
            return ERROR_CODE_MINUS_7009;
         case -1105:
            return ERROR_CODE_MINUS_7012;
         case -1014:
            return ERROR_CODE_MINUS_7004;
         case -201:
            return ERROR_CODE_MINUS_6000;
         case 100:
            return ERROR_CODE_MINUS_9000;
         case 210:
            return ERROR_CODE_MINUS_9004;
         case 289:
            return ERROR_CODE_MINUS_9005;
         case 452:
            return ERROR_CODE_MINUS_9006;
         case 2004:
            return ERROR_CODE_MINUS_9007;
         case 2500:
            return ERROR_CODE_MINUS_9008;
         case 11004:
            return ERROR_CODE_MINUS_9013;
         case -14031:
            return ERROR_CODE_MINUS_7006;
         case -14030:
            return ERROR_CODE_MINUS_7005;
         case -14029:
            return ERROR_CODE_MINUS_7004;
         case -14028:
            return ERROR_CODE_MINUS_7003;
         case -14027:
            return ERROR_CODE_MINUS_7002;
         case -14026:
            return ERROR_CODE_MINUS_7001;
         case -14025:
            return ERROR_CODE_MINUS_6005;
         case -14024:
            return ERROR_CODE_MINUS_6004;
         case -14023:
            return ERROR_CODE_MINUS_6003;
         case -14022:
            return ERROR_CODE_MINUS_6002;
         case -14021:
            return ERROR_CODE_MINUS_6001;
         case -14020:
            return ERROR_CODE_MINUS_5017;
         case -14019:
            return ERROR_CODE_MINUS_5016;
         case -14018:
            return ERROR_CODE_MINUS_5015;
         case -14017:
            return ERROR_CODE_MINUS_5014;
         case -14016:
            return ERROR_CODE_MINUS_5013;
         case -14015:
            return ERROR_CODE_MINUS_5012;
         case -14014:
            return ERROR_CODE_MINUS_5011;
         case -14013:
            return ERROR_CODE_MINUS_5010;
         case -14012:
            return ERROR_CODE_MINUS_5009;
         case -14011:
            return ERROR_CODE_MINUS_5008;
         case -14010:
            return ERROR_CODE_MINUS_5007;
         case -14009:
            return ERROR_CODE_MINUS_5006;
         case -14007:
            return ERROR_CODE_MINUS_7000;
         case -14006:
            return ERROR_CODE_MINUS_6000;
         case -14005:
            return ERROR_CODE_MINUS_5003;
         case -14004:
            return ERROR_CODE_MINUS_5002;
         case -14003:
            return ERROR_CODE_MINUS_5001;
         case -14002:
            return ERROR_CODE_MINUS_5000;
         case -14001:
            return ERROR_CODE_MINUS_8000;
         case -1025:
            return ERROR_CODE_MINUS_7015;
         case -1024:
            return ERROR_CODE_MINUS_7014;
         case -1023:
            return ERROR_CODE_MINUS_7013;
         // -1022 falls through to share the -8001 result with -1021.
         case -1022:
         case -1021:
            return ERROR_CODE_MINUS_8001;
         case -1020:
            return ERROR_CODE_MINUS_7010;
         case -1019:
            return ERROR_CODE_MINUS_5003;
         case -1009:
            return ERROR_CODE_MINUS_6003;
         case -1008:
            return ERROR_CODE_MINUS_7001;
         case -1007:
            return ERROR_CODE_MINUS_7002;
         case -1006:
            return ERROR_CODE_MINUS_7003;
         case -1005:
            return ERROR_CODE_MINUS_6000;
         case -1004:
            return ERROR_CODE_MINUS_5003;
         case -1003:
            return ERROR_CODE_MINUS_5002;
         case -1002:
            return ERROR_CODE_MINUS_5014;
         case -1001:
            return ERROR_CODE_MINUS_5000;
         case -1000:
            return ERROR_CODE_MINUS_8000;
         case 110:
            return ERROR_CODE_MINUS_9001;
         case 111:
            return ERROR_CODE_MINUS_9002;
         case 112:
            return ERROR_CODE_MINUS_9003;
         case 10000:
            return ERROR_CODE_MINUS_9009;
         case 10001:
            return ERROR_CODE_MINUS_9010;
         case 10002:
            return ERROR_CODE_MINUS_9011;
         case 10003:
            return ERROR_CODE_MINUS_9012;
         case 12000:
            return ERROR_CODE_MINUS_9014;
         case 12001:
            return ERROR_CODE_MINUS_9015;
         case 12002:
            return ERROR_CODE_MINUS_9016;
         case 12003:
            return ERROR_CODE_MINUS_9017;
         case 12004:
            return ERROR_CODE_MINUS_9018;
         case 12005:
            return ERROR_CODE_MINUS_9019;
         case 12006:
            return ERROR_CODE_MINUS_9020;
         case 12007:
            return ERROR_CODE_MINUS_9021;
         case 12008:
            return ERROR_CODE_MINUS_9022;
         case 12009:
            return ERROR_CODE_MINUS_9023;
         case 12010:
            return ERROR_CODE_MINUS_9024;
         case 12011:
            return ERROR_CODE_MINUS_9025;
         case 12012:
            return ERROR_CODE_MINUS_9026;
         default:
      }
      return errorCode;
   }

   /**
    * No SDK code is also a raw case key, and 0 maps to itself, so mapErrorCode leaves already
    * mapped codes unchanged; passing either a raw or an SDK code gives the same message.
    */
   public static String getErrorMessage(Context context, int errorCode) {
      switch (ErrorCodes.mapErrorCode(errorCode)) {
         case ErrorCodes.ERROR_CODE_MINUS_8001:
            // Texts come from resource ids in DexUtil.Strings and are resolved through context,
            // which is dereferenced on every branch except the empty-string one.
            return context.getString(DexUtil.Strings.no_network);
         case ErrorCodes.ERROR_CODE_MINUS_8000:
            return context.getString(DexUtil.Strings.unknown_error);
         case ErrorCodes.ERROR_CODE_MINUS_7011:
            return context.getString(DexUtil.Strings.cant_login_gg);
         case ErrorCodes.ERROR_CODE_MINUS_7012:
            return context.getString(DexUtil.Strings.cant_login_fb);
         case ErrorCodes.ERROR_CODE_MINUS_7014:
            return context.getString(DexUtil.Strings.zalo_app_not_installed);
         case ErrorCodes.ERROR_CODE_MINUS_7015:
            return context.getString(DexUtil.Strings.zalo_app_out_of_date);
         // These three codes return an empty string instead of a resource, so callers get no text
         // for raw codes such as 2, 3 or -201.
         case ErrorCodes.ERROR_CODE_MINUS_7008:
         case ErrorCodes.ERROR_CODE_MINUS_7009:
         case ErrorCodes.ERROR_CODE_MINUS_6000:
            return "";
         case ErrorCodes.ERROR_CODE_MINUS_5019:
            return context.getString(DexUtil.Strings.refresh_token_not_guest_channel);
         // Every other mapped code, including 0 and unknown raw codes, falls back to the
         // cant_login_zalo resource.
         default:
            return context.getString(DexUtil.Strings.cant_login_zalo);
      }
   }

}
