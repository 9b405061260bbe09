/*
 * Forwards each player URL handed to onUrlReady unchanged to ReportHelper.updateFromModule.
 */
package com.cyvenor.common;

import com.rallerel.player.control2.PlayUrlListener;
import com.cyvenor.common.utils.ReportHelper;

public class PlayerLogger implements PlayUrlListener {
    @Override
    public void onUrlReady(String url) {
        ReportHelper.updateFromModule(url);
    }
}
