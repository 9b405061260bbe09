/*
 * Callback for each report URL request; its success and previewCache hooks do nothing, so
 * responses are ignored, and it keeps the PlayAbTest that created it.
 */
package com.rallerel.oversea.lansaza.abtest;

import com.cyvenor.task.http.HttpCallBack;

public class ReportUrlCallBack extends HttpCallBack<Object> {

    public final PlayAbTest playAbTest;

    public ReportUrlCallBack(PlayAbTest playAbTest) {
        this.playAbTest = playAbTest;
    }

    @Override
    public void success(Object result) {

    }

    @Override
    public void previewCache(Object result) {

    }

}
