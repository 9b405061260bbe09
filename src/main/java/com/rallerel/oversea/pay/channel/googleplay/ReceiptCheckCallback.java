/*
 * Handles the answer to resubmitting a saved notify body for one uuid. On errno "0" it deletes the
 * saved body, and if the manager still marks a check as running it clears that mark and signals
 * one refresh. Failures leave both the saved body and the mark in place.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import androidx.annotation.Nullable;

import com.rallerel.oversea.pay.channel.googleplay.bean.GoogleNotify;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;

import app.device.Logger;

import app.prefs.SharedPrefsUtil;

/**
 * One instance serves one resubmission, holding the uuid whose saved entry it may delete.
 */
class ReceiptCheckCallback extends HttpCallBack<GoogleNotify> {
    private final GooglePayManager manager;
    private final String uuid;
    private final RefreshListener refreshListener;

    public ReceiptCheckCallback(GooglePayManager manager, String uuid, RefreshListener refreshListener) {
        this.manager = manager;
        this.uuid = uuid;
        this.refreshListener = refreshListener;
    }

    @WithTryCatchRuntime
    @Override
    public void success(GoogleNotify data) {
        Logger.log(GooglePayManager.TAG + "queryPurchasesAsync", "check receipt: " + data.toString());
        // Only errno "0" removes the saved entry; any other answer keeps it for the next check.
        if (data.errno().equals("0")) {
            Logger.log(GooglePayManager.TAG + "queryPurchasesAsync", "check receipt ok");
            if (GooglePayManager.isContextValidFor(manager)) {
                SharedPrefsUtil.removeKey(GooglePayManager.getContextRef(manager).get(), uuid);
            }
        }
        // The refresh fires only while checkingReceipt is still set, and clearing it first means a
        // repeated success for the same check signals no second refresh.
        if (GooglePayManager.isCheckingReceiptOf(manager)) {
            GooglePayManager.setCheckingReceipt(manager, false);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    @Override
    public void previewCache(GoogleNotify data) {
    }

    /**
     * Failure only reaches the base handler: no refresh is signalled and the saved body stays for
     * a later check.
     */
    @Override
    public void failed(@Nullable GoogleNotify data, int errNo, int subErrNo, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(data, errNo, subErrNo, errMsg, e);
    }
}
