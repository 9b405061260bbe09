/*
 * Creates activity, broadcast and service PendingIntents. On Android 12 (SDK 31) and later, each
 * adds FLAG_IMMUTABLE when the caller passed 0 or exactly one of four common flags, and otherwise
 * passes the flags through unchanged. The three factory methods share isAtLeastSdk31 and
 * isValidFlags for this decision.
 */
package app.util7;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

public class PendingIntentUtils {
  public static boolean isValidFlags(int flags) {
    // This is exact equality, so combined flags such as FLAG_ONE_SHOT | FLAG_UPDATE_CURRENT, or
    // flags that already contain FLAG_MUTABLE, return false and get no immutable bit added.
    return flags == PendingIntent.FLAG_ONE_SHOT
        || flags == PendingIntent.FLAG_NO_CREATE
        || flags == PendingIntent.FLAG_CANCEL_CURRENT
        || flags == PendingIntent.FLAG_UPDATE_CURRENT
        || flags == 0;
  }

  public static PendingIntent getActivityPendingIntent(
      Context context, int requestCode, @NonNull Intent intent, int flags) {
    // For example, FLAG_UPDATE_CURRENT on SDK 31 becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, and
    // below SDK 31 it is passed through as is.
    if (isAtLeastSdk31() && isValidFlags(flags)) {
      // mark as immutable on SDK 31+
      flags |= PendingIntent.FLAG_IMMUTABLE;
    }
    return PendingIntent.getActivity(context, requestCode, intent, flags);
  }

  public static PendingIntent getBroadcastPendingIntent(
      Context context, int requestCode, @NonNull Intent intent, int flags) {
    if (isAtLeastSdk31() && isValidFlags(flags)) {
      // mark as immutable on SDK 31+
      flags |= PendingIntent.FLAG_IMMUTABLE;
    }
    return PendingIntent.getBroadcast(context, requestCode, intent, flags);
  }

  public static PendingIntent getServicePendingIntent(
      Context context, int requestCode, @NonNull Intent intent, int flags) {
    if (isAtLeastSdk31() && isValidFlags(flags)) {
      // mark as immutable on SDK 31+
      flags |= PendingIntent.FLAG_IMMUTABLE;
    }
    return PendingIntent.getService(context, requestCode, intent, flags);
  }

  public static boolean isAtLeastSdk31() {
    // VERSION_CODES.S is API level 31.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
  }
}
