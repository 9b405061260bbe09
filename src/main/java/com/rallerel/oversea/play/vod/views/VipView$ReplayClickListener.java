/*
 * Handles the retry button. It posts a message to hide the VIP view, then one requesting replay,
 * both on the VodMessage channel. It then resets the report manager's bookkeeping for the new
 * attempt.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

import com.rallerel.oversea.play.vod.report.VodReportManager;
import app.util7.DeviceInfo;
import app.util7.TimeUtil;
import app.vod.VodMessage;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

public class VipView$ReplayClickListener implements View.OnClickListener
{
    public final VipView vipView;

    public VipView$ReplayClickListener(VipView vipView)
    {
        this.vipView = vipView;
    }

    @Override
    public void onClick(View v)
    {
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post((VodMessage) BeaconBuilder.create(VodMessage.class, "VOD_HIDE_VIP_VIEW").build());
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_VOD_REQUEST_REPLAY").build());
        // Resets the counter and builds a fresh cpn from the device id and the formatted current
        // time, so the replay gets its own cpn and a new start time from markPlayStartTime.
        VodReportManager.getInstance().retryCounter = 0;
        VodReportManager.getInstance().cpn = "VOD_" + DeviceInfo.getDeviceId() + "_" + TimeUtil.format(System.currentTimeMillis());
        VodReportManager.getInstance().markPlayStartTime();
    }
}
