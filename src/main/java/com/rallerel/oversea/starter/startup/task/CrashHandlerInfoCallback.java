/*
 * Receives crash-upload results from the crash handler. A success is logged through LogController
 * with code "90". A failure is sent to UeecReporterUtil as error "601002" under systemLob() and is
 * also printed at error level.
 */
package com.rallerel.oversea.starter.startup.task;

import android.util.Log;

import app.log4.LogController;

import com.rallerel.mpdt.util.UeecReporterUtil;

import crashreport.UploadCallback;

import logging.LogPrinter;

public class CrashHandlerInfoCallback implements UploadCallback {

    public final CrashHandlerStartUp up;

    public CrashHandlerInfoCallback(CrashHandlerStartUp up) {
        this.up = up;
    }

    @Override
    public void onSuccess(String category, String results) {
        LogController.logError("90", category, results);
    }

    @Override
    public void onFailure(String category, String results) {
        UeecReporterUtil.reportErrorWithLob(
                0,
                null == results ? "" : results,
                "601002",
                UeecReporterUtil.systemLob()
        );
        LogPrinter.log(Log.ERROR, category, results);
    }

}
