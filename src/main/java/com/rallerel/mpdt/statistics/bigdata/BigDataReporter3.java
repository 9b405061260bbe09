package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The domestic pages' show and click logs (page type, page id, label, flag such as "105" for a
 * show, and the lob parameters), sent as exposure events by {@link ExposureReporter}.
 */
public final class BigDataReporter3 {

    private final ExposureReporter reporter;

    private BigDataReporter3(ExposureReporter reporter) {
        this.reporter = reporter;
    }

    public static BigDataReporter3 getInstance(@Nullable Context context) {
        return new BigDataReporter3(ExposureReporter.getInstance(context));
    }

    public static BigDataReporter3 from(@Nullable Context context) {
        return getInstance(context);
    }

    public void report(String cntp, String cpid, String label, String flag, String lob) {
        reporter.sendExposure(cntp, cpid, label, flag, lob, "");
    }

    public void reportShow(String cntp, String cpid, String label, String flag, String lob) {
        report(cntp, cpid, label, flag, lob);
    }
}
