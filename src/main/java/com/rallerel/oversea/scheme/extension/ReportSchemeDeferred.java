/*
 * When a scheme URI carries isFromOutside=true, reports the link to the scheme statistics reporter
 * and copies its from, dc and params query values into the shared AppSession. The reported payload
 * combines the device uuid, the channel name from a starter service that is looked up on first
 * use, and parts of the URI.
 */
package com.rallerel.oversea.scheme.extension;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.auto.service.AutoService;
import com.rallerel.mpdt.data.SchemeData;
import com.rallerel.mpdt.statistics.bigdata.SchemeEventReporter;
import com.rallerel.oversea.scheme.core.SchemeDeferred;
import com.rallerel.oversea.scheme.core.SchemeJumper;

import starter.StarterService;

import app.util7.DeviceInfo;

import channel.AppSession;

@AutoService(SchemeJumper.class)
public class ReportSchemeDeferred extends SchemeDeferred {

    /**
     * Looked up through ARouter on the first report and then cached for later calls on this
     * instance.
     */
    private StarterService iStarerProvider = null;

    private void reportSchemEvent(Context context, Uri uri) {

        SchemeData schemeData = new SchemeData();
        schemeData.setUuid(DeviceInfo.getUuid());
        if (iStarerProvider == null) {
            iStarerProvider = (StarterService) ARouter.getInstance().build("/starter/provider")
                    .navigation();
        }
        schemeData.setCh(iStarerProvider.getChannelName());

        if (uri != null) {
            schemeData.setExt1(uri.getScheme());
            // Ext2 takes the second piece of a two-way split of the full URI string, so it depends
            // on that split producing two pieces.
            schemeData.setExt2(uri.toString().split("/?", 2)[1]);
            schemeData.setExt3(uri.getAuthority());
            schemeData.setExt4(uri.getQueryParameter("source"));
            schemeData.setExt5(uri.getQueryParameter("videoId"));
        }
        SchemeEventReporter schemeEventReporter = SchemeEventReporter.create(context);
        schemeEventReporter.reportScheme(schemeData);
    }

    @Override
    public void execute(Context context, Uri uri) {
        // A missing flag defaults to false, so only links that explicitly mark themselves as
        // external are reported or change the session.
        String isFromOutside = uri.getBooleanQueryParameter("isFromOutside", false) + "";
        if (TextUtils.equals(isFromOutside, "true")) {
            reportSchemEvent(context, uri);

            String rch = uri.getQueryParameter("from");
            // Empty or missing values leave the session's current value unchanged, and the same
            // holds for dc and params below.
            if (!TextUtils.isEmpty(rch)) {
                AppSession.getInstance().setRch(rch);
            }

            String rdc = uri.getQueryParameter("dc");
            if (!TextUtils.isEmpty(rdc)) {
                AppSession.getInstance().setRdc(rdc);
            }

            String refererUrl = uri.getQueryParameter("params");
            if (!TextUtils.isEmpty(refererUrl)) {
                AppSession.getInstance().refererUrl = refererUrl;
            }
        }
    }
}
