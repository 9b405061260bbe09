/*
 * Holds mutable flags describing ad playback (running, paused, muted, skippable, clicked,
 * finished, completed, loading, enabled), separate running flags for pre, mid and pause ads, and
 * an integer state code. All fields are public, so callers can write them directly or through the
 * setters. No method checks that the flags agree with each other. toString reports only the
 * corner, general, pre, mid and pause running flags, one per line.
 */
package ad3;

import org.jetbrains.annotations.NotNull;

public final class AdStatus {
    public boolean adCorner;//是否角标广告正在播放 针对角标广告
    public boolean adRunning;//广告是否正在播放
    public boolean adSkippable;//广告是否可跳过
    /**
     * Starts at -1, which matches neither isAdStateNone (0) nor isAdStateShowing (1), so both
     * return false until setAdState is called.
     */
    public int adState = -1;//广告状态
    public boolean adMuted;//广告是否静音
    public boolean adPaused;//广告是否暂停
    public boolean adEnabled;//广告是否开关
    public boolean adClicked;
    public boolean adFinished;
    public boolean adCompleted;
    public boolean adLoading;
    /**
     * Set independently of adRunning; setPreAdRunning does not touch the general running flag, and
     * neither does setMidAdRunning or setPauseAdRunning.
     */
    public boolean preAdRunning;//广告是否正在播放
    public boolean preAdFinished;
    public boolean midAdRunning;//广告是否正在播放
    public boolean pauseAdRunning;//广告是否正在播放

    public final void setAdPaused(boolean adPaused) {
        this.adPaused = adPaused;
    }

    public final void setPauseAdRunning(boolean pauseAdRunning) {
        this.pauseAdRunning = pauseAdRunning;
    }

    public final void setPreAdRunning(boolean preAdRunning) {
        this.preAdRunning = preAdRunning;
    }

    public final void setPreAdFinished(boolean preAdFinished) {
        this.preAdFinished = preAdFinished;
    }

    public final void setAdCompleted(boolean adCompleted) {
        this.adCompleted = adCompleted;
    }

    public final void setAdLoading(boolean adLoading) {
        this.adLoading = adLoading;
    }

    public final void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public final boolean isAdPaused() {
        return adPaused;
    }

    public final boolean isAdCompleted() {
        return adCompleted;
    }

    public final boolean isAdCorner() {
        return adCorner;
    }

    public final boolean isAdSkippable() {
        return adSkippable;
    }

    public final int getAdState() {
        return adState;
    }

    public final boolean isAdRunning() {
        return adRunning;
    }

    public final boolean isAdMuted() {
        return adMuted;
    }

    public final boolean isAdClicked() {
        return adClicked;
    }

    public final boolean isAdFinished() {
        return adFinished;
    }

    public final boolean isMidAdRunning() {
        return midAdRunning;
    }

    public final boolean isPauseAdRunning() {
        return pauseAdRunning;
    }

    /**
     * True only for state code 0; the initial -1 and any other code return false.
     */
    public final boolean isAdStateNone() {
        return adState == 0;
    }

    public final boolean isAdStateShowing() {
        return adState == 1;
    }

    public final boolean isPreAdRunning() {
        return preAdRunning;
    }

    public final boolean isPreAdFinished() {
        return preAdFinished;
    }

    public final boolean isAdLoading() {
        return adLoading;
    }

    public final boolean isAdEnabled() {
        return adEnabled;
    }

    public final void setAdCorner(boolean adCorner) {
        this.adCorner = adCorner;
    }

    public final void setAdSkippable(boolean adSkippable) {
        this.adSkippable = adSkippable;
    }

    public final void setAdState(int adState) {
        this.adState = adState;
    }

    public final void setAdRunning(boolean adRunning) {
        this.adRunning = adRunning;
    }

    public final void setAdMuted(boolean adMuted) {
        this.adMuted = adMuted;
    }

    public final void setAdClicked(boolean adClicked) {
        this.adClicked = adClicked;
    }

    public final void setAdFinished(boolean adFinished) {
        this.adFinished = adFinished;
    }

    /**
     * Writes the same adRunning field as setAdRunning, so the two setters are interchangeable.
     */
    public final void setAdRunningFlag(boolean isAdRunningFlag) {
        this.adRunning = isAdRunningFlag;
    }

    public final void setMidAdRunning(boolean midAdRunning) {
        this.midAdRunning = midAdRunning;
    }

    @Override
    @NotNull
    public String toString() {
        // Each entry is label, value and newline; with default flags the output starts
        // "isAdCorner:false" and ends with the pause-ad line plus a trailing newline.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("isAdCorner:");
        stringBuilder.append(this.adCorner);
        stringBuilder.append("\n");
        stringBuilder.append("isAdRunning:");
        stringBuilder.append(this.adRunning);
        stringBuilder.append("\n");
        stringBuilder.append("isPreAdRunning:");
        stringBuilder.append(this.preAdRunning);
        stringBuilder.append("\n");
        stringBuilder.append("isMidAdRunning:");
        stringBuilder.append(this.midAdRunning);
        stringBuilder.append("\n");
        stringBuilder.append("isPauseAdRunning:");
        stringBuilder.append(this.pauseAdRunning);
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

}
