/*
 * Posts play-event parameters to a report endpoint. reportEvent fills RequestParams from
 * BigDataBufferData and adds the play fields under short keys. sendRequest then adds svid when
 * present and a fixed bid, and posts to getReportUrl. When a custom url is set and useBackupUrl is
 * true, the same params are posted a second time to defaultUrl. Both fields are read at send time.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.BigDataBufferData;

import device.DeviceInfo;
import report6.EventReporter;
import channel.AppSession;

public class BigDataRequester extends EventReporter {
    public String url;
    /**
     * Only has an effect when url is non-empty, in which case each send posts twice.
     */
    public boolean useBackupUrl = false;

    public static BigDataRequester create(Context context) {
        return new BigDataRequester(context);
    }

    public BigDataRequester(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A set url takes priority over the default. Any non-empty url is returned.
     */
    @Override
    public String getReportUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return defaultUrl();
    }

    /**
     * Picks the host on every call from DeviceInfo.useHwReportHost. The method is final, so
     * subclasses cannot change the fallback.
     */
    public final String defaultUrl() {
        if (DeviceInfo.useHwReportHost()) {
            return "https://report-b.example/netConfig.do";
        } else {
            return "https://report-a.example/netConfig.do";
        }
    }

    /**
     * Uses the context passed in here, not the field, to build the base params. Several keys
     * differ from the parameter names: videoType becomes "cid", paymentType becomes "ct", preview
     * becomes "istry", videoSpeed becomes "bdid". "ap" is always 1.
     */
    public void reportEvent(Context context, String groupId, String channel,
                            int vid, int videoType, int plid, int paid, int paymentType,
                            int sequence, int preview, int playType, int position, int msDuration,
                            int playerType, int videoSpeed, long eventId, int fault, String vuuid) {
        BigDataBufferData bgData = new BigDataBufferData(groupId, channel);
        RequestParams bigDataParams = bgData.getRequestParams(context);

        bigDataParams.put("vid", vid);
        bigDataParams.put("cid", videoType);
        bigDataParams.put("plid", plid);
        bigDataParams.put("pay", paid);
        bigDataParams.put("ct", paymentType);
        bigDataParams.put("idx", sequence);
        bigDataParams.put("istry", preview);
        bigDataParams.put("pt", playType);
        bigDataParams.put("cf", position);
        bigDataParams.put("vts", msDuration);
        bigDataParams.put("dev", playerType);
        bigDataParams.put("bdid", videoSpeed);
        bigDataParams.put("ap", 1);
        bigDataParams.put("td", eventId);
        bigDataParams.put("bftype", fault);
        bigDataParams.put("suuid", vuuid);
        bigDataParams.put("patver", DeviceInfo.getPatchVersion());

        sendRequest(bigDataParams);
    }

    public void sendRequest(RequestParams params) {
        // add svid
        String svid = AppSession.getInstance().getSvid();

        if (!TextUtils.isEmpty(svid)) {
            params.put("svid", svid);
        }

        // This key is set after svid on every send, so it replaces any bid already in the params.
        params.put("bid", "55.1.25");
        netConfig.post(getReportUrl(), params);

        // For example, with url set and useBackupUrl true, params go to url and then to the
        // default host. With url empty, getReportUrl already returns the default, so there is one
        // post whatever the flag says.
        if (!TextUtils.isEmpty(url) && useBackupUrl) {
            netConfig.post(defaultUrl(), params);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
