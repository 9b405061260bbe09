/*
 * Runnable that adjusts the list's vertical scroll for a target adapter position after the view
 * has laid out its children.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.content.Context;

import com.rallerel.imgo.util.ScreenUtil;

class PlayerInfoLayer$28 implements Runnable {

    final PlayerInfoLayer layer;
    final int position;
    final int firstPosition;
    final boolean centered;

    PlayerInfoLayer$28(PlayerInfoLayer layer, int position, int firstPosition, boolean centered) {
        this.layer = layer;
        this.position = position;
        this.firstPosition = firstPosition;
        this.centered = centered;
    }

    @Override
    public void run() {
        int scrollBy = 0;
        // 目标条目存在时，滚动到其顶部减去两倍 40dp 的位置
        if (this.layer.recyclerView.getChildAt(this.position - this.firstPosition) != null) {
            // position minus firstPosition turns the adapter position into an index among attached
            // children. Example: position 7 with firstPosition 4 reads child 3 and uses its top
            // minus the dp offset in pixels.
            scrollBy = this.layer.recyclerView.getChildAt(this.position - this.firstPosition).getTop() - ScreenUtil.dpToPx((Context) this.layer.getContext(), 40.0f) * 2;
        }
        // A detached child leaves scrollBy at 0, and centered false also scrolls by 0, so both
        // cases still make the call.
        this.layer.recyclerView.scrollBy(0, this.centered ? scrollBy : 0);
    }
}
