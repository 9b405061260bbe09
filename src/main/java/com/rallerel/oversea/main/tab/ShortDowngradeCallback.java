/*
 * Handles the short-video downgrade result requested in initTabContent. A true result replaces the
 * ShortsV2Fragment tab content with ShortsFragment; false leaves the tab unchanged.
 */
package com.rallerel.oversea.main.tab;

import com.rallerel.oversea.channel.selected.util.ShortDowngradeUtil;
import com.rallerel.oversea.channel.shorts.ShortsFragment;

public class ShortDowngradeCallback implements ShortDowngradeUtil.OnShortDowngradeListener {
    public final MainTabItemDataProvider provider;
    public ShortDowngradeCallback(MainTabItemDataProvider provider){
        this.provider = provider;
    }
    @Override
    public void onResult(boolean blockOppo) {
        if (blockOppo) {
            provider.tabHost.replaceTabContent("ShortsV2Fragment", "ShortsFragment", ShortsFragment.class, null);
        }
    }
}
