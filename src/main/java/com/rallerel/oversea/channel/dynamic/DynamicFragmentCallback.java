/*
 * Declares what a channel fragment exposes to its host: selection and visibility checks, loading
 * and guide toggles, back handling, scroll and refresh state, and channel lookup; no method has a
 * default body.
 */
package com.rallerel.oversea.channel.dynamic;

public interface DynamicFragmentCallback {
    boolean isSelected();

    void setGuideVisible(boolean visible);
    void startHuguSmallVideo(boolean startPlay);
    void showLoading();
    void hideLoading();
    boolean onBack();
    String getChannelId();
    boolean isEmpty();
    boolean isPlaying();
    int getUpShrinkage();
    boolean isScrolling();
    void setTabIndex(int index);
    int getCurrentPosition();
    int computeVerticalScrollOffset();
    boolean containsChannel(String channel);
    void setScrollState(int state);
    boolean isVisibleToUser();
    String getFontColor();
    boolean isRefreshing();
}
