/*
 * Passes the bubble of an unlocked BubbleLock to the list's show listener when one is set; unlike
 * BubbleShowLockListener, it never clears the special-bubble flag.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

public class BubbleStartLockListener implements IndexPopLock.OnUnlockListener {

    public final RalnotixBubblePopLockList list;

    public BubbleStartLockListener(RalnotixBubblePopLockList list) {
        this.list = list;
    }

    @Override
    public void onUnlock(final IndexPopLock fromLock) {
        if (fromLock instanceof BubbleLock && RalnotixBubblePopLockList.getBubbleShowListener(list) != null) {
            RalnotixBubblePopLockList.getBubbleShowListener(list).onBubbleShow(((BubbleLock) fromLock).getBubble());
        }
    }
}
