/*
 * Vertical paging list that drives playback of the page snapped on screen. Most methods resolve
 * the current page through getCurrentItem and findViewHolderForAdapterPosition and forward one
 * call to its PlayListItemHolder, doing nothing when no holder is found there. switchCurrent
 * pauses the neighbouring pages before starting the current one. Detaching from the window removes
 * the adapter so its holders get released.
 */
package com.cyvenor.noah.comp_play_list.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.noah.datalib.media.VoiceInfo;

public class RecommendListPager extends VerticalPagerEx {

    private Interpolator interpolator;

    public RecommendListPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created once on first use and reused for every smooth scroll.
     */
    private Interpolator getSmoothInterpolator() {
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        return interpolator;
    }

    @Override
    public void smoothScrollBy(int dx, int dy, @Nullable Interpolator interpolator) {
        // The caller's interpolator is ignored, so every smooth scroll accelerates and decelerates
        // the same way.
        super.smoothScrollBy(dx, dy, getSmoothInterpolator());
    }

    public void resume() {
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.resumePlayback();
        }
    }

    public void makeVisible() {
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.setVisibleToUser(true, false);
        }
    }

    protected PlayListItemHolder getCurrentHolder() {
        // getCurrentItem yields -1 when no page is snapped; no holder exists at -1, so callers get
        // null.
        int position = getCurrentItem();
        return getHolderAt(position);
    }

    protected PlayListItemHolder getHolderAt(int position) {
        // Returns null for positions with no laid-out holder or with a holder of another type.
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder instanceof PlayListItemHolder) {
            return (PlayListItemHolder) holder;
        }
        return null;
    }

    public void pause() {
        pauseAt(getCurrentItem());
    }

    private void pauseAt(int position) {
        PlayListItemHolder holder = getHolderAt(position);
        if (holder != null) {
            holder.pausePlayer();
        }
    }

    public void switchCurrent() {
        int position = getCurrentItem();
        // Example: on page 3 this pauses pages 2 and 4, then starts 3; on page 0 the lookup at -1
        // finds nothing.
        pauseAt(position -1);
        pauseAt(position + 1);
        startAt(position);
    }

    private void startAt(int position) {
        PlayListItemHolder holder = getHolderAt(position);
        if (holder != null) {
            holder.startPlayIfReady();
        }
    }

    public void setVolume(float volumeLevel) {
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) holder.setVolumeLevel(volumeLevel);
    }

    public void showInfoLoading() {
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) holder.showInfoLoading();
    }

    public void hideInfoLoading() {
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) holder.hideInfoLoading();
    }

    public void setVoiceInfo(VoiceInfo voiceInfo) {
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) holder.setVoiceInfo(voiceInfo);
    }

    public void stopPlayer(){
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) holder.stopPlayer();
    }

    /**
     * Visibility is mapped onto the holder's auto-play switch.
     */
    public void setVisibilityState(boolean isVisible) {
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) holder.setAutoPlayEnabled(isVisible);
    }

    public void autoPlay() {
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) holder.autoPlay();
    }

    public void onPageHidden(){
        PlayListItemHolder holder = getCurrentHolder();
        if (holder != null) holder.onPageHidden();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // setAdapter(null) makes RecyclerView call the adapter's onDetachedFromRecyclerView, which
        // releases the holders still attached.
        setAdapter(null);
    }
}
