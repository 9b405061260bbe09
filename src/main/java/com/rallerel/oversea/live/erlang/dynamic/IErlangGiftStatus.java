package com.rallerel.oversea.live.erlang.dynamic;

/**
 * A view registered with {@link ErlangLiveBigGiftManager} that shows big gifts: the manager asks
 * whether it is free and hands it the next gift of its queues.
 */
public interface IErlangGiftStatus {

    boolean canShowGift();

    boolean canShowTaskGift();

    /**
     * 1: takes only priority-1 gifts; 0: takes any gift.
     */
    int getPriorityLevel();

    void showGift(ErlangLiveBigGiftManager.GiftShowEntityWrapper wrapper);

    void showTaskGift(ErlangLiveBigGiftManager.GiftShowEntityWrapper wrapper);

    void setShutStatus(boolean isShut);
}
