/*
 * Undoes, once the more-videos pop-up has closed, the state that the shown callback set. It hides
 * the info float through infoFloatHost, clears the host's flags, list and view reference, and
 * clears the global showing flag. It then reports a page-source event and the proxy's close
 * report.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.TaskUtil.AbstractTaskRunnable;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;

class PlayerInfoData$23 extends AbstractTaskRunnable {
    final PlayerInfoData host;

    PlayerInfoData$23(PlayerInfoData this$0) {
        this.host = this$0;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (this.host.layer != null && this.host.layer.infoFloat != null) {
            this.host.infoFloatHost.hideInfoFloat(this.host.layer.infoFloat);
        }
        this.host.moreViewShown = false;
        // layer is checked as above, because it may be null when this
        // runs.
        if (this.host.layer != null) {
            this.host.layer.infoFloat = null;
        }
        this.host.floatMarked = false;
        this.host.floatRecyclerView = null;
        this.host.floatList = null;
        GlobalConfig3.getInstance().infoFloatShowing = false;
        // Precondition: activityRef must be set by the time this runs, as it is dereferenced here
        // directly.
        PVSourceEvent.getInstance(this.host.activityRef.get()).report("40", this.host.currentVideoId, this.host.currentClipId);
        if (this.host.reportProxy != null) {
            this.host.reportProxy.reportMoreViewClose();
        }
    }
}
