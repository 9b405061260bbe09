/*
 * Runs a one-time background probe of device decoders, OS type, audio decoding and DRM support,
 * logging each result, and reports the AV1 decoder list once that probe succeeds. initPreInfo sets
 * its flag on the caller's thread before starting the worker. getAV1DecoderNameForReport returns
 * "no_init" before any call, "no_value" until the worker finds a non-empty AV1 result, and then a
 * fresh AV1 query.
 */
package com.rallerel.media.zygote;

import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.drm.MgtvDrmHelper;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.utils.HarmonyUtils;

public class PreInfoInitHelper {
    private static final String TAG = "mgtvc_init_PreInfoInitHelper";


    /**
     * Set on the calling thread before the worker starts; volatile so that reader threads see it
     * without locking.
     */
    private volatile static boolean isInitPreInfoCalled = false;
    /**
     * Written only by the worker thread, and only when the AV1 query returns a non-empty string.
     */
    private volatile static boolean isPreInfoGetSucceed = false;

    public static String getAV1DecoderNameForReport() {
        if (isInitPreInfoCalled) {
            if (isPreInfoGetSucceed) {
                return MediaCodecHelp.getALLAV1Decoder(false);
            } else {
                return "no_value";
            }
        }
        return "no_init";
    }

    public static void initPreInfo() {
        // Once the flag is set, a call returns without starting another thread.
        if (!isInitPreInfoCalled) {
            isInitPreInfoCalled = true;
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.i(TAG, "DeviceInfo======"
                            + "\nisNotRoot:" + SystemUtil.isNotRoot()
                            + "\nCputy:" + NetPlayConfigHelper.getCputy()
                            + "\nOmxcn:" + NetPlayConfigHelper.getOmxcn()
                            + "\nMod:" + NetPlayConfigHelper.getMod()
                            + "\n"
                            + "======DeviceInfo");
                    DebugLog.d(TAG, "async getH265Decoder & getH264Decoder in");
                    MediaCodecHelp.getH265Decoder(true);
                    MediaCodecHelp.getH264Decoder(true);
                    // Only the AV1 result decides success; the H.265 and H.264 results are not
                    // checked.
                    if (!StringUtil.isEmpty(MediaCodecHelp.getALLAV1Decoder(true))) {
                        isPreInfoGetSucceed = true;
                    }
                    DebugLog.d(TAG, "async getH265Decoder & getH264Decoder out");

                    // Called before isHarmonyOs is read and logged.
                    HarmonyUtils.getHarmonyOs();
                    DebugLog.i(TAG, "async isHarmonyOs = " + HarmonyUtils.isHarmonyOs());

                    DebugLog.d(TAG, "async hasAudioVividDecode = " + MediaCodecHelp.hasAudioVividDecode());

                    // The update runs before the message is read for logging, as
                    // fillEmptyDrmcpOnce does before getDrmcp.
                    MgtvDrmHelper.updateWidevineSupportMsg();
                    DebugLog.i(TAG, "async updateWidevineSupportMsg " + MgtvDrmHelper.getWidevineSupportMsg());
                    MgtvDrmParams.fillEmptyDrmcpOnce();
                    DebugLog.i(TAG, "async fillEmptyDrmcpOnce " + MgtvDrmParams.getDrmcp());
                }
            });
            t.setName("mgtvmp_jPreInfo");
            t.start();
        }
    }
}
