/*
 * Integer player error codes with one INSTANCE, set in the static initializer, that sorts codes
 * into retryable and skippable sets. Both checks are plain equality chains, so any code not
 * listed, including 0 and the six-digit codes, returns false from each.
 */
package app.nbplayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.IntDef;

public final class PlayerErrorCodes {
  @NotNull
  public static final PlayerErrorCodes INSTANCE;

  public static final int ERROR_0 = 0;

  public static final int ERROR_101 = 101;

  public static final int ERROR_102 = 102;

  public static final int ERROR_201 = 201;

  public static final int ERROR_202 = 202;

  public static final int ERROR_203 = 203;

  public static final int ERROR_205 = 205;

  public static final int ERROR_206 = 206;

  public static final int ERROR_207 = 207;

  public static final int ERROR_300 = 300;

  public static final int ERROR_301 = 301;

  public static final int ERROR_302 = 302;

  public static final int ERROR_401 = 401;

  public static final int ERROR_403 = 403;

  public static final int ERROR_502 = 502;

  public static final int ERROR_503 = 503;

  public static final int ERROR_601 = 601;

  public static final int ERROR_602 = 602;

  public static final int ERROR_701 = 701;

  public static final int ERROR_702 = 702;

  public static final int ERROR_801 = 801;

  /**
   * ERROR_301999_TEXT holds the same digits as this code in String form, so the two must change
   * together.
   */
  public static final int ERROR_301999 = 301999;

  @NotNull
  public static final String ERROR_301999_TEXT = "301999";

  public static final int ERROR_302999 = 302999;

  @NotNull
  public static final String ERROR_302999_TEXT = "302999";

  public final boolean isRetryableError(int errorCode) {
    // Eight codes qualify: 201, 202, 203, 205 and 301 are also skippable, while 101, 102 and 502
    // are retryable only.
    return errorCode == 101 || errorCode == 102 || errorCode == 201 || errorCode == 202
        || errorCode == 203 || errorCode == 205 || errorCode == 502 || errorCode == 301;
  }

  public final boolean isSkippableError(int errorCode) {
    // Seven codes qualify; 207 and 302 are skippable but not retryable, so, for example,
    // isRetryableError(302) is false while isSkippableError(302) is true.
    return errorCode == 201 || errorCode == 202 || errorCode == 203 || errorCode == 207
        || errorCode == 205 || errorCode == 302 || errorCode == 301;
  }

  static {
    PlayerErrorCodes instance = new PlayerErrorCodes();
    INSTANCE = instance;
  }

  @IntDef
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ErrorCode2 {
  }
}
