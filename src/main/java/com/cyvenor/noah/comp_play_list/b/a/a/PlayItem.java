/*
 * Item contract: an id, a title and a flag test.
 */
package com.cyvenor.noah.comp_play_list.b.a.a;

public interface PlayItem {
    String getId();
    String getTitle();
    boolean isFlagged();
}
