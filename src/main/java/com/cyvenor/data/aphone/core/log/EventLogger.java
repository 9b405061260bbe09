package com.cyvenor.data.aphone.core.log;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;

import java.util.Map;

import app.report6.StatisticsReporter;

/**
 * Files log events (information and errors of the reporting code, each under an event code) with
 * the error log service, through StatisticsReporter.
 */
public class EventLogger {

    /**
     * Logs the message under the code, with the scene it happened in.
     */
    public void logEvent(@Nullable Context context, String message, String code, @Nullable String scene) {
        ImgoErrorStatisticsData.ErrorDataBuilder builder = new ImgoErrorStatisticsData.ErrorDataBuilder()
                .setErrorCode(code).setErrorMessage(message);
        if (scene != null) {
            builder.putString("scene", scene);
        }
        StatisticsReporter.getInstance().reportError(builder.build());
    }

    /**
     * Logs the message under the code, with the given details.
     */
    public void logEvent(@Nullable Context context, String message, String code, @Nullable Map<String, String> params) {
        ImgoErrorStatisticsData.ErrorDataBuilder builder = new ImgoErrorStatisticsData.ErrorDataBuilder()
                .setErrorCode(code).setErrorMessage(message);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.putString(entry.getKey(), entry.getValue());
            }
        }
        StatisticsReporter.getInstance().reportError(builder.build());
    }
}
