/*
 * Runnable whose only work is calling PlayRecordDbUtil.clearAll() on whichever thread runs it.
 */
package com.cyvenor.ui.player.record;

import com.cyvenor.personalcenter.util.PlayRecordDbUtil;

final class PersonalCenterRefreshTask implements Runnable {

    @Override
    public void run() {
        PlayRecordDbUtil.clearAll();
    }
}
