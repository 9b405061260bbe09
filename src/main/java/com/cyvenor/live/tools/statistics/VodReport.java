/*
 * Picks the upload endpoint for a report by the host app's package name: ACTION_ABROAD when it
 * equals MGTV_INTER_PACKAGE_NAME, otherwise ACTION.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;

/**
 * 统计上报数据<br/>
 */
class VodReport extends AbstractReport {
    private static final String ACTION = "http://vodlog.example/dispatcher.do";
    private static final String MGTV_INTER_PACKAGE_NAME = "com.rallerel.imgo.activity.inter";
    private static final String ACTION_ABROAD = "https://vodlog-abroad.example/dispatcher.do";
    private Context context;
    
    public VodReport(int type,Context context) {
        super(type);
        this.context = context;
    }
    
    @Override
    public String getAction(int type, boolean isOverSea) {
        String action = ACTION;

        // type and isOverSea do not affect the choice, and the package name is read on every call,
        // so context must be non-null.
        if (context.getPackageName().equals(MGTV_INTER_PACKAGE_NAME)) {
            action = ACTION_ABROAD;
        }

        return action;
    }
}
