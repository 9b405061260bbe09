package com.rallerel.media.configmg;

import android.os.Build;

import com.rallerel.config.ConfigManager;

/**
 * The device whitelist of the video super-resolution config: the models listed, comma separated,
 * under "v3_videosr" / "vsr_white_list" of the union config that ConfigManager holds.
 */
public class AdDelegate {

    /**
     * True when this device's model is on the list. Before ConfigManager has a config the list is
     * empty.
     */
    public static boolean isInWhiteList() {
        String list = ConfigManager.getIns(null).getUnionConfigWithKey("v3_videosr", "vsr_white_list");
        if (list == null || list.isEmpty() || Build.MODEL == null) {
            return false;
        }
        for (String model : list.split(",")) {
            if (model.trim().equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }
}
