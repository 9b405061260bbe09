/*
 * PlayItem base whose isFlagged always returns false.
 */
package com.cyvenor.noah.comp_play_list.b.a.a;

public abstract class UnflaggedPlayItem implements PlayItem {

    @Override
    public boolean isFlagged() {
        return false;
    }
}
