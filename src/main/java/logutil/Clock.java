/*
 * Wraps the system clock so time reads go through one method.
 */
package logutil;

public class Clock {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
