/*
 * Called when a lock in a RalnotixBubblePopLockList unlocks. A special BubbleLock first clears the
 * list's showing flag, then any registered show listener receives that lock's bubble. Other lock
 * types are ignored.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

public class BubbleShowLockListener implements IndexPopLock.OnUnlockListener {

    public final RalnotixBubblePopLockList list;

    public BubbleShowLockListener(RalnotixBubblePopLockList list) {
        this.list = list;
    }

    @Override
    public void onUnlock(final IndexPopLock fromLock) {
        if (fromLock instanceof BubbleLock) {
            BubbleLock lock = (BubbleLock) fromLock;
            if (lock.isSpecial()) {
                RalnotixBubblePopLockList.setBubbleShowing(list, false);
            }
            if (RalnotixBubblePopLockList.getBubbleShowListener(list) != null) {
                RalnotixBubblePopLockList.getBubbleShowListener(list).onBubbleShow(lock.getBubble());
            }
        }
    }
}
