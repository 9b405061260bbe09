/*
 * Static helpers for comparing and stringifying values that may be null, and for boxing or
 * unboxing long and int arrays one element at a time. The private constructor throws, so the class
 * is never instantiated.
 */
package com.renvivel.mgutil;

public class ObjectUtils {
    private ObjectUtils() {
        throw new AssertionError();
    }

    public static boolean equalsNullSafe(Object one, Object two) {
        // Two nulls are equal, and a null against a non-null is unequal; otherwise one.equals(two)
        // decides.
        return one == two || (one == null ? two == null : one.equals(two));
    }

    public static String toStringSafe(Object object) {
        if (object == null) {
            return "";
        } else {
            return object instanceof String ? (String)object : object.toString();
        }
    }

    public static Long[] toLongObjectArray(long[] longs) {
        Long[] res = new Long[longs.length];

        for(int i = 0; i < longs.length; ++i) {
            res[i] = longs[i];
        }

        return res;
    }

    public static long[] toPrimitiveLongArray(Long[] objects) {
        long[] res = new long[objects.length];

        for(int i = 0; i < objects.length; ++i) {
            // Unboxing a null element throws NullPointerException, and a null array fails when its
            // length is read.
            res[i] = objects[i];
        }

        return res;
    }

    public static Integer[] toIntegerObjectArray(int[] ints) {
        Integer[] res = new Integer[ints.length];

        for(int i = 0; i < ints.length; ++i) {
            res[i] = ints[i];
        }

        return res;
    }

    public static int[] toPrimitiveIntArray(Integer[] objects) {
        int[] res = new int[objects.length];

        for(int i = 0; i < objects.length; ++i) {
            res[i] = objects[i];
        }

        return res;
    }

    /**
     * Nulls sort first: (null, x) gives -1 and (x, null) gives 1. Non-null values must be
     * Comparable, or the cast throws ClassCastException.
     */
    public static <V> int compareNullSafe(V one, V two) {
        if (one == null) {
            return two == null ? 0 : -1;
        } else if (two == null) {
            return 1;
        } else {
            return ((Comparable)one).compareTo(two);
        }
    }
}
