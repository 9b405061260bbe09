/*
 * PlayItem base whose isFlagged always returns true.
 */
package com.cyvenor.noah.comp_play_list.b.a.a;

public abstract class FlaggedPlayItem implements PlayItem {
    @Override
    public boolean isFlagged() {return true;}
}
