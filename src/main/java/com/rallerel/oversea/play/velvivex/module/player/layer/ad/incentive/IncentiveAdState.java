/*
 * Tracks one incentive ad: whether it is active, its url and id, and whether it was rewarded or
 * completed. reset clears most of this, but the rewarded flag survives until it is set explicitly.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad.incentive;

import annotations.Nullable2;

import org.jetbrains.annotations.NotNull;

public final class IncentiveAdState {

    public boolean active;
    @Nullable2
    public String adUrl;
    @Nullable2
    public String adId;
    public boolean rewarded;
    public boolean completed;

    public final boolean isActive() {
        return this.active;
    }

    @Nullable2
    public final String getAdId() {
        return this.adId;
    }

    @Nullable2
    public final String getAdUrl() {
        return this.adUrl;
    }

    /**
     * Leaves rewarded untouched. A true reward flag stays true after reset until
     * setRewarded(false) is called.
     */
    public final void reset() {
        this.active = false;
        this.adUrl = null;
        this.adId = null;
        this.completed = false;
    }

    public final boolean isRewarded() {
        return this.rewarded;
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    public final void noop() {
    }

    public final void setActive(boolean value) {
        this.active = value;
    }

    public final void setAdId(@Nullable2 String str) {
        this.adId = str;
    }

    public final void setAdUrl(@Nullable2 String str) {
        this.adUrl = str;
    }

    public final void setRewarded(boolean value) {
        this.rewarded = value;
    }

    public final void setCompleted(boolean value) {
        this.completed = value;
    }

    /**
     * Holds two int status codes, 1 for ready and 2 for done, plus a shared INSTANCE. The
     * constructor is public, so other instances can still be created.
     */
    public static final class IncentiveAdConstants {
        public static final int STATUS_READY = 1;
        public static final int STATUS_DONE = 2;
        @NotNull
        public static final IncentiveAdConstants INSTANCE = new IncentiveAdConstants();

        public IncentiveAdConstants() {
        }
    }
}
