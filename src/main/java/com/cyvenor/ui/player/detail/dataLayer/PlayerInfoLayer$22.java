/*
 * VIP entry callback that sends reports through infoData.reportProxy and answers version and
 * definition queries by delegating to the activity held in infoData.activityRef, cast to this same
 * callback type.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.info.render.VipEntryRender;

class PlayerInfoLayer$22 implements VipEntryRender.VipEntryCallback {
    final PlayerInfoLayer layer;
    
	 PlayerInfoLayer$22( final PlayerInfoLayer layer) {
        this.layer = layer;
    }
    
    @Override
    public void reportAction(final String key, final String value) {
        // Reports are dropped when no reportProxy is set.
        if (layer.infoData.reportProxy != null) {
            layer.infoData.reportProxy.report(key, value);
        }
    }
    
    @Override
    public String getPlayerVersion() {
        // When the activity is gone the version falls back to an empty string, and a cleared
        // reference gives the same result.
        if (layer.infoData.isActivityGone()) {
            return "";
        }
        final VipEntryRender.VipEntryCallback callback = (VipEntryRender.VipEntryCallback) layer.infoData.activityRef.get();
        if (callback != null) {
            return callback.getPlayerVersion();
        }
        return "";
    }
    
    @Override
    public int getCurrentDefinition() {
        // Definition falls back to 1 both when the activity is gone and when the reference has
        // been cleared.
        if (layer.infoData.isActivityGone()) {
            return 1;
        }
        final VipEntryRender.VipEntryCallback callback = (VipEntryRender.VipEntryCallback) layer.infoData.activityRef.get();
        if (callback != null) {
            return callback.getCurrentDefinition();
        }
        return 1;
    }
}
