/*
 * Static helpers for exact long and int arithmetic, null-rejecting immutable entries and lists, a
 * set-once field write through Unsafe, and weekday and month name tables per locale. The
 * arithmetic helpers compute the plain result and detect overflow with sign or bit tests, throwing
 * ArithmeticException instead of wrapping. The table builders format dates in UTC through the
 * private a and b helpers and store their maps into the caller's map under six H keys.
 */
package j$.com.android.tools.r8;

import j$.time.format.H;
import java.util.Objects;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import sun.misc.Unsafe;

public abstract class a_2 {
    /**
     * Narrows to int only when the value survives the cast; for example 2147483648 casts to
     * -2147483648, which differs, so it throws.
     */
    public static int c(long value) {
        int result = (int) value;
        if (value == result) {
            return result;
        }
        throw new ArithmeticException();
    }

    /**
     * Fills full, single-code-point and short weekday maps for keys 1 through the length of
     * getWeekdays, storing each map under both a standalone and a plain key, so each pair shares
     * one map instance; an empty array stores nothing.
     */
    public static void l(HashMap<H, Map<Long, String>> trans, DateFormatSymbols source, Locale sourceLocale) {
        int length = source.getWeekdays().length;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        // Chinese weekday names are abbreviated by their last character
        boolean z = sourceLocale == Locale.SIMPLIFIED_CHINESE || sourceLocale == Locale.TRADITIONAL_CHINESE;
        long j = 1;
        while (true) {
            long j2 = length;
            if (j <= j2) {
                String formatWeekday = a(j, "", sourceLocale);
                linkedHashMap.put(Long.valueOf(j), formatWeekday);
                int length2 = formatWeekday.length();
                if (z) {
                    int codePointBefore = formatWeekday.codePointBefore(length2);
                    StringBuilder sb = new StringBuilder();
                    sb.appendCodePoint(codePointBefore);
                    formatWeekday = sb.toString();
                } else {
                    // Character.charCount keeps a leading surrogate pair whole, so a name starting
                    // with a supplementary character keeps both of its chars.
                    formatWeekday = formatWeekday.substring(0, Character.charCount(formatWeekday.codePointAt(0)));
                }
                linkedHashMap2.put(Long.valueOf(j), formatWeekday);
                linkedHashMap3.put(Long.valueOf(j), a(j, "", sourceLocale));
                j++;
            } else {
                if (j2 > 0) {
                    trans.put(H.FULL_STANDALONE, linkedHashMap);
                    trans.put(H.NARROW_STANDALONE, linkedHashMap2);
                    trans.put(H.SHORT_STANDALONE, linkedHashMap3);
                    trans.put(H.FULL, linkedHashMap);
                    trans.put(H.NARROW, linkedHashMap2);
                    trans.put(H.SHORT, linkedHashMap3);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Formats day j of the Calendar month with index 1 at midnight UTC, so successive j give
     * successive days.
     */
    private static String a(long j, String str, Locale locale) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str, locale);
        simpleDateFormat.setTimeZone(timeZone);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.set(2016, 1, (int) j, 0, 0, 0);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Builds the month maps the same way for keys 1 through the length of getMonths, using the
     * LLLL pattern for full names and the first code point for narrow names.
     */
    public static void m(HashMap<H, Map<Long, String>> trans, DateFormatSymbols source, Locale sourceLocale) {
        int length = source.getMonths().length;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        for (long j = 1; j <= length; j++) {
            String formatMonth = b(j, "LLLL", sourceLocale);
            linkedHashMap.put(Long.valueOf(j), formatMonth);
            linkedHashMap2.put(Long.valueOf(j), formatMonth.substring(0, Character.charCount(formatMonth.codePointAt(0))));
            linkedHashMap3.put(Long.valueOf(j), b(j, "", sourceLocale));
        }
        if (length > 0) {
            trans.put(H.FULL_STANDALONE, linkedHashMap);
            trans.put(H.NARROW_STANDALONE, linkedHashMap2);
            trans.put(H.SHORT_STANDALONE, linkedHashMap3);
            trans.put(H.FULL, linkedHashMap);
            trans.put(H.NARROW, linkedHashMap2);
            trans.put(H.SHORT, linkedHashMap3);
        }
    }

    private static String b(long j, String str, Locale locale) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str, locale);
        simpleDateFormat.setTimeZone(timeZone);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        // Day 0 rolls back to the last day of the previous month under the default lenient
        // Calendar, so j = 1 yields a January date and key j is the j-th month.
        calendar.set(0, (int) j, 0, 0, 0, 0);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Overflow is only possible when x and y share a sign and the sum's sign differs from x;
     * Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and so throws.
     */
    public static long d(long x, long y) {
        long r = x + y;
        if (((x ^ r) >= 0) | ((x ^ y) < 0)) {
            return r;
        }
        throw new ArithmeticException();
    }

    /**
     * Overflow needs operands of different signs and a result whose sign differs from x;
     * Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and throws.
     */
    public static long k(long x, long y) {
        long r = x - y;
        if (((x ^ y) >= 0) | ((x ^ r) >= 0)) {
            return r;
        }
        throw new ArithmeticException();
    }

    /**
     * A null key or value raises NullPointerException from Objects.requireNonNull.
     */
    public static AbstractMap.SimpleImmutableEntry e(String key, String value) {
        return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(key), Objects.requireNonNull(value));
    }

    /**
     * Copies the elements into a new list, so later changes to the array are not seen; a null
     * element raises NullPointerException and an empty array gives an empty list.
     */
    public static List f(Object[] list) {
        ArrayList arrayList = new ArrayList(list.length);
        for (Object obj : list) {
            arrayList.add(Objects.requireNonNull(obj));
        }
        return Collections.unmodifiableList(arrayList);
    }

    // Sets the field only while it is still null; returns false once another value is present
    public static boolean g(Unsafe unsafe, Object holder, long fieldOffset, Object expectedValue) {
        do {
            if (unsafe.compareAndSwapObject(holder, fieldOffset, null, expectedValue)) {
                return true;
            }
        } while (unsafe.getObject(holder, fieldOffset) == null);
        return false;
    }

    /**
     * Floor modulus, whose result takes the sign of y: for -7 and 3, r is -1 and the signs differ,
     * so it returns 2; y = 0 throws from %.
     */
    public static long h(long x, long y) {
        long r = x % y;
        return r == 0 ? 0L : (((x ^ y) >> 63) | 1) <= 0 ? r + y : r;
    }

    /**
     * Floor division: for -7 and 3 the quotient -2 leaves remainder -1 with differing signs, so it
     * returns -3; y = 0 throws.
     */
    public static long i(long x, long y) {
        long div = x / y;
        if (x - (y * div) == 0 || (((x ^ y) >> 63) | 1) >= 0) {
            return div;
        }
        return div - 1;
    }

    /**
     * The four counts add up the leading sign bits of both operands: above 65 the product fits and
     * is returned unchecked, below 64 it cannot fit and throws, and for example 2^31 times 2^31
     * gives exactly 64 and is checked.
     */
    public static long j(long x, long y) {
        int h = Long.numberOfLeadingZeros(~x) + Long.numberOfLeadingZeros(x) + Long.numberOfLeadingZeros(~y) + Long.numberOfLeadingZeros(y);
        if (h <= 65) {
            // In this borderline range, y = Long.MIN_VALUE with negative x overflows, for example
            // -1 times Long.MIN_VALUE, and is rejected before multiplying.
            if (h < 64 || (((y == Long.MIN_VALUE ? 0 : 1) | (x >= 0 ? 1 : 0)) == 0)) {
                throw new ArithmeticException();
            }
            long r = x * y;
            // Other borderline products are confirmed by dividing back; x = 0 is skipped since its
            // product is 0.
            if (x != 0 && r / x != y) {
                throw new ArithmeticException();
            }
            return r;
        }
        return x * y;
    }
}
