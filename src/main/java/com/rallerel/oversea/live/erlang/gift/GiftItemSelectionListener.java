/*
 * Declares a callback for a chosen gift, passing two boolean flags, the selected position and the
 * gift list entry, in that argument order.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

public interface GiftItemSelectionListener {
    /**
     * Called when a gift item is selected.
     */
    void onItemSelected(
            boolean isHeadlineVisible,
            boolean isGiftCountSmall,
            int selectedIndex,
            ErlangMgNightLiveGiftEntity.GiftListBean selectedGift
    );
}
