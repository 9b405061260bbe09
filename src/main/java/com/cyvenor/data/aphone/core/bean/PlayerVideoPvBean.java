/*
 * Builds the parameter map for a playback page-view event. The map holds act and bid, then the
 * inherited common parameters, then getParameter applied to the caller's map. Later entries
 * replace earlier ones on a shared key.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.BigDataLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放PV
 */
public class PlayerVideoPvBean extends BaseBean {

    public HashMap<String, String> param;
    public static String ACT_PPV = "ppv";
    public static String BID_PPV = "55.8.1";
    /**
     * Declares its own bid, hiding the inherited field; only this class's getPlayerVideoPvParams
     * reads this copy.
     */
    public String bid = BID_PPV;
    public String act = ACT_PPV;

    public PlayerVideoPvBean(Context context, HashMap<String, String> param) {
        super(context, param);

        this.param = param;
        BigDataLog.error("big_data_sdk", "#############  PlayerVideoPvBean  act = " + act);
    }

    public Map<String, String> getPlayerVideoPvParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KeysContants.PlayerCommonParams.ACT.getValue(), act);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        // Common parameters and getParameter(param) come after act and bid and can overwrite them
        // on a key clash.
        params.putAll(getCommonParams());
        params.putAll(getParameter(param));
        BigDataLog.error("big_data_sdk", "#############  PlayerVideoPvBean getPlayerVideoPvParams()  act = " + act);
        return params;
    }
}
