/*
 * Forwards a tap anywhere on a Vfdvvod2Render card to its owner's itemClickListener as position 0
 * with click type 0, and does nothing when no listener is set.
 */
package com.cyvenor.ui.channel.feed.render;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ClickListener implements View.OnClickListener {
    final Vfdvvod2Render owner;

    ClickListener(Vfdvvod2Render owner) {
        this.owner = owner;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClicked(0, owner.renderData, 0);
        }
    }
}
