/*
 * Carries the playback context captured in startPlay and turns each session report into a
 * DrmHelper broadcast via dispatchDrmReport, adding video id, clip id and the auth entity's
 * drmFirm. Reports are dropped when the info or its auth entity is null, and exceptions are
 * printed, not rethrown. Extended reports do nothing.
 */
package com.rallerel.oversea.lansaza.drm;

import android.util.Log;

import com.rallerel.media.drm.IDrmSession;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;

public class DrmReportListener implements IDrmSession.OnReportListener {
    public final DrmHelper helper;
    public final PlayStartInfo info;
    public final int definition;
    public final String fstlvlid;
    public final boolean isUserVip;

    /**
     * Definition, fstlvlid and the VIP flag are fixed here, so every report from this listener
     * carries the values from playback start.
     */
    public DrmReportListener(DrmHelper helper, PlayStartInfo info, int definition, String fstlvlid, boolean isUserVip) {
        this.helper = helper;
        this.info = info;
        this.definition = definition;
        this.fstlvlid = fstlvlid;
        this.isUserVip = isUserVip;
    }

    @Override
    public void onReport(String errcode, String errstr, String lic) {
        Log.i("drmtest", "ProvisionReport "+ errcode + "-" + errstr + "-" + lic);
        try {
            if (null != info && info.mAuthEntity != null) {
                DrmHelper.dispatchDrmReport(helper, errcode, errstr, lic, definition, info.mVideoId, info.mClipId, fstlvlid, info.mAuthEntity.drmFirm, isUserVip);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExReport(String errcode, String errstr, String redirectUrl, int duration) {}
}
