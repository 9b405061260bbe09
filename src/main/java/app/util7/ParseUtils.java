/*
 * Lenient string-to-number parsing that falls back to a default instead of throwing, plus small
 * helpers for two-digit formatting, parity and all-digit checks.
 */
package app.util7;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParseUtils {

  /**
   * Pads to two digits but turns zero into an empty string. For example, 7 gives "07", 12 gives
   * "12", 123 gives "123" and 0 gives "".
   */
  public static String formatTwoDigits(int value) {
    String result = String.format("%02d", value);
    return value == 0 ? "" : result;
  }

  public static boolean isOdd(int n) {
    // Tests the lowest bit, which also works for negatives in two's complement: -3 gives true and
    // 0 gives false.
    return (n & 0x1) == 1;
  }

  public static boolean isDigits(@Nullable String input) {
    if (TextUtils.isEmpty(input)) {
      return false;
    }

    // matches() must cover the whole input, so "12a", "-1" and "1.5" all give false. The empty
    // string was already rejected above, even though "*" would accept it.
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher isNum = pattern.matcher(input);
    return isNum.matches();
  }

  public static int parseInt(@Nullable String value) {
    return parseIntOrDefault(value, 0);
  }

  public static int parseIntOrDefault(@Nullable String value, int defaultValue) {
    if (TextUtils.isEmpty(value)) {
      return defaultValue;
    }

    try {
      // Values outside the int range, such as "99999999999", and strings with spaces, such as "
      // 5", throw NumberFormatException and so return the default.
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public static float parseFloat(@Nullable String value) {
    return parseFloatOrDefault(value, 0);
  }

  public static float parseFloatOrDefault(@Nullable String value, float defaultValue) {
    if (TextUtils.isEmpty(value)) {
      return defaultValue;
    }

    try {
      // Float.parseFloat trims surrounding whitespace first, so " 1.5 " gives 1.5f rather than the
      // default.
      return Float.parseFloat(value);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public static long parseLong(@Nullable String value) {
    return parseLongOrDefault(value, 0);
  }

  public static long parseLongOrDefault(@Nullable String value, long defaultValue) {
    if (TextUtils.isEmpty(value)) {
      return defaultValue;
    }

    try {
      return Long.parseLong(value);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
