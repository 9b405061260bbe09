/*
 * Measures download throughput from the device-wide received-byte counter in two ways: the rate
 * since init, and a running average whose time and byte totals are kept in preferences across
 * runs. init must run first, because it sets the baselines and loads the stored totals. accumulate
 * adds the bytes and milliseconds since its last checkpoint to those totals, and both
 * getAverageSpeed and save call it.
 */
package app.common;

import android.net.TrafficStats;

import app.util7.PrefsKeys;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NetworkSpeed {
    public static long startTime;
    public static long startRxBytes;
    public static long savedTime;
    public static long savedRxBytes;
    /**
     * Checkpoint of the last accumulate call; each delta is measured from here, so no span is
     * counted twice.
     */
    private static long accumulatedUntilTime;
    private static long accumulatedUntilRxBytes;
    public static DecimalFormat decimalFormat = new DecimalFormat("0.0");
    public static final String vodHistoryTimeKey = "sf_key_vod_history_time";
    public static final String vodHistoryBytesKey = "sf_key_vod_history_bytes";

    public static String formatCurrentSpeed() {
        float speed = getCurrentSpeed();
        // Example: 153600 B/s is 150 KB/s, which is at least 100, so the decimal is dropped and it
        // shows as 150KB/s; 51200 B/s gives 50.0KB/s; 2097152 B/s gives 2.0MB/s.
        if (speed >= 1024 * 1024) {
            return decimalFormat.format(speed / (1024 * 1024)) + "MB/s";
        } else if (speed >= 1024) {
            float fValue = speed / 1024;
            if (fValue >= 100) {
                return (int) fValue + "KB/s";
            } else {
                return decimalFormat.format(fValue) + "KB/s";
            }
        } else {
            return (int) speed + "B/s";
        }
    }

    public static float getCurrentSpeed() {
        // Bytes received since init, times 1000, divided by the milliseconds since init gives
        // bytes per second.
        return (float) ((TrafficStats.getTotalRxBytes() - startRxBytes) * 1000) / (System.currentTimeMillis() - startTime);
    }

    public static String formatAverageSpeed() {
        float speed = getAverageSpeed();
        if (speed >= 1024 * 1024) {
            return decimalFormat.format(speed / (1024 * 1024)) + "MB/s";
        }
        else if (speed >= 1024) {
            float fValue = speed / 1024;
            if (fValue >= 100) {
                return (int)fValue + "KB/s";
            } else {
                return decimalFormat.format(fValue) + "KB/s";
            }
        }
        else {
            return (int)speed + "B/s";
        }
    }

    public static float getAverageSpeed() {
        accumulate();
        // Scaled the same way, but over the stored totals, so earlier runs count toward the
        // average.
        return (float) (savedRxBytes * 1000) / savedTime;
    }

    public static void init() {
        startTime = System.currentTimeMillis();
        startRxBytes = TrafficStats.getTotalRxBytes();
        accumulatedUntilTime = startTime;
        accumulatedUntilRxBytes = startRxBytes;

        savedTime = PrefsKeys.getLong(vodHistoryTimeKey, 0);
        savedRxBytes = PrefsKeys.getLong(vodHistoryBytesKey, 0);

        // English symbols fix the decimal separator to a period; until init runs, the formatter
        // uses the default locale's symbols.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        decimalFormat.setDecimalFormatSymbols(symbols);
    }

    public static void save() {
        accumulate();
        PrefsKeys.putLong(vodHistoryTimeKey, savedTime);
        PrefsKeys.putLong(vodHistoryBytesKey, savedRxBytes);
    }


    //累计数据
    public static void accumulate() {
        long curTime = System.currentTimeMillis();
        long currentRxByte = TrafficStats.getTotalRxBytes();
        savedTime += curTime - accumulatedUntilTime;
        savedRxBytes += currentRxByte - accumulatedUntilRxBytes;
        // The checkpoint moves forward only after the deltas are added, which keeps the next call
        // from adding the same span again.
        accumulatedUntilTime = curTime;
        accumulatedUntilRxBytes = currentRxByte;
    }
}
