/*
 * Runnable whose only work is calling FavoriteSync.restoreFavorites() on whichever thread runs it.
 */
package com.cyvenor.ui.player.record;

import com.cyvenor.personalcenter.util.FavoriteSync;

final class PersonalCenterClearTask implements Runnable {

    @Override
    public void run() {
        FavoriteSync.restoreFavorites();
    }
}
