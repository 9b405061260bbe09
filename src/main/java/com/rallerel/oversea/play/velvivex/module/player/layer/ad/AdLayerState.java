/*
 * Holds the ad layer's state as a mutable set of public flags plus an integer mode. Each setter
 * writes exactly one field, and the class enforces no rule across fields. For example, setting
 * midAdRunning leaves preAdRunning unchanged, so callers must keep related flags consistent
 * themselves. Fields are public, so direct writes bypass the setters entirely, and nothing here
 * synchronizes access between threads.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad;

import org.jetbrains.annotations.NotNull;

public final class AdLayerState {

    public boolean adLoaded;

    public boolean adVisible;

    public boolean adReady;

    public boolean adClicked;

    public boolean adFullscreen;

    public boolean adRunning;

    public boolean adCorner;

    public boolean preAdRunning;

    public boolean midAdPending;

    public boolean midAdRunning;

    public boolean pauseAdRunning;

    public boolean adMuted;

    public boolean adSkippable;

    public boolean adEnded;

    /**
     * Starts at -1, so a fresh instance answers false to both isPreAdMode (0) and isMidAdMode (1).
     * Any other value likewise matches neither mode.
     */
    public int adMode = -1;

    public final void setAdReady(boolean value) {
        this.adReady = value;
    }

    public final void setPauseAdRunning(boolean value) {
        this.pauseAdRunning = value;
    }

    public final void setPreAdRunning(boolean value) {
        this.preAdRunning = value;
    }

    public final void setMidAdPending(boolean value) {
        this.midAdPending = value;
    }

    public final void setAdEnded(boolean value) {
        this.adEnded = value;
    }

    public final void setAdFullscreen(boolean value) {
        this.adFullscreen = value;
    }

    public final void setAdLoaded(boolean value) {
        this.adLoaded = value;
    }

    public final boolean isAdReady() {
        return this.adReady;
    }

    public final boolean isAdEnded() {
        return this.adEnded;
    }

    public final boolean isAdCorner() {
        return this.adCorner;
    }

    public final boolean isAdVisible() {
        return this.adVisible;
    }

    public final int getAdMode() {
        return this.adMode;
    }

    public final boolean isAdRunning() {
        return this.adRunning;
    }

    public final boolean isAdClicked() {
        return this.adClicked;
    }

    public final boolean isAdMuted() {
        return this.adMuted;
    }

    public final boolean isAdSkippable() {
        return this.adSkippable;
    }

    public final boolean isMidAdRunning() {
        return this.midAdRunning;
    }

    public final boolean isPauseAdRunning() {
        return this.pauseAdRunning;
    }

    /**
     * Derived only from adMode equal to 0; it is independent of the preAdRunning flag read by
     * isPreAdRunning.
     */
    public final boolean isPreAdMode() {
        return this.adMode == 0;
    }

    /**
     * True only when adMode is 1; midAdRunning and midAdPending are separate flags and are not
     * consulted here.
     */
    public final boolean isMidAdMode() {
        return this.adMode == 1;
    }

    public final boolean isPreAdRunning() {
        return this.preAdRunning;
    }

    public final boolean isMidAdPending() {
        return this.midAdPending;
    }

    public final boolean isAdFullscreen() {
        return this.adFullscreen;
    }

    public final boolean isAdLoaded() {
        return this.adLoaded;
    }

    public final void setAdCorner(boolean value) {
        this.adCorner = value;
    }

    public final void setAdVisible(boolean value) {
        this.adVisible = value;
    }

    public final void setAdMode(int mode) {
        this.adMode = mode;
    }

    public final void setAdRunning(boolean value) {
        this.adRunning = value;
    }

    public final void setAdClicked(boolean value) {
        this.adClicked = value;
    }

    public final void setAdMuted(boolean value) {
        this.adMuted = value;
    }

    public final void setAdSkippable(boolean value) {
        this.adSkippable = value;
    }

    /**
     * Writes the same adRunning field as setAdRunning, so the two setters have the same effect.
     */
    public final void setAdRunningFlag(boolean value) {
        this.adRunning = value;
    }

    public final void setMidAdRunning(boolean value) {
        this.midAdRunning = value;
    }

    @Override
    @NotNull
    public String toString() {
        // Reports only five flags, each on its own line ending in a newline. A fresh instance
        // prints isAdCorner:false and then four more lines ending in false.
        return "isAdCorner:" + this.adCorner + "\nisAdRunning:" + this.adRunning + "\nisPreAdRunning:" + this.preAdRunning + "\nisMidAdRunning:" + this.midAdRunning + "\nisPauseAdRunning:" + this.pauseAdRunning + "\n";
    }
}
