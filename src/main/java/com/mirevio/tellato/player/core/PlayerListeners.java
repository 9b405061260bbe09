/*
 * Holds at most one callback for each of the twelve PlayerEvents kinds, so setting a listener
 * replaces the previous one rather than adding to it. Each field is public and also has a getter
 * and setter pair, and both routes read and write the same storage. Fields start as null, and
 * clearAll returns all of them to null, so any caller that invokes a listener must null-check it
 * first. Nothing here is synchronized, so reads and writes from different threads are not
 * coordinated by this class.
 */
package com.mirevio.tellato.player.core;

/**
 * 播放器各类回调监听的持有者
 */
public final class PlayerListeners {
  /**
   * Fields are public and mutable, so code that writes them directly skips the setters; the effect
   * is the same.
   */
  public PlayerEvents.TickListener tickListener;
  public PlayerEvents.CompletionListener completionListener;
  public PlayerEvents.PreparedListener preparedListener;
  public PlayerEvents.SuperPreparedListener superPreparedListener;
  public PlayerEvents.StartListener startListener;
  public PlayerEvents.PauseListener pauseListener;
  public PlayerEvents.ErrorListener errorListener;
  public PlayerEvents.InfoListener infoListener;
  public PlayerEvents.BufferListener bufferListener;
  public PlayerEvents.SeekCompleteListener seekCompleteListener;
  public PlayerEvents.BufferLoadingListener bufferLoadingListener;
  public PlayerEvents.SmoothSourceSwitchListener smoothSourceSwitchListener;

  /**
   * Nulls all twelve fields and drops the references. Afterwards every getter returns null until a
   * setter runs again.
   */
  public void clearAll() {
    preparedListener = null;
    superPreparedListener = null;
    completionListener = null;
    seekCompleteListener = null;
    errorListener = null;
    startListener = null;
    pauseListener = null;
    infoListener = null;
    bufferListener = null;
    tickListener = null;
    bufferLoadingListener = null;
    smoothSourceSwitchListener = null;
  }

  // --------------------------- BufferLoadingListener Functions -------------------------

  public PlayerEvents.BufferLoadingListener getBufferLoadingListener() {
    // This may return null, both before a listener is set and after clearAll.
    return bufferLoadingListener;
  }

  /**
   * Passing null unregisters the listener. A second call replaces the first listener instead of
   * chaining to it.
   */
  public void setBufferLoadingListener(PlayerEvents.BufferLoadingListener bufferLoadingListener) {
    this.bufferLoadingListener = bufferLoadingListener;
  }

  // --------------------------- BufferListener Functions -------------------------

  public PlayerEvents.BufferListener getBufferListener() {
    return bufferListener;
  }

  public void setBufferListener(PlayerEvents.BufferListener bufferListener) {
    this.bufferListener = bufferListener;
  }

  // --------------------------- CompletionListener Functions -------------------------

  public PlayerEvents.CompletionListener getCompletionListener() {
    return completionListener;
  }

  public void setCompletionListener(PlayerEvents.CompletionListener completionListener) {
    this.completionListener = completionListener;
  }

  // --------------------------- ErrorListener Functions -------------------------

  public PlayerEvents.ErrorListener getErrorListener() {
    return errorListener;
  }

  public void setErrorListener(PlayerEvents.ErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  // --------------------------- InfoListener Functions -------------------------

  public PlayerEvents.InfoListener getInfoListener() {
    return infoListener;
  }

  public void setInfoListener(PlayerEvents.InfoListener infoListener) {
    this.infoListener = infoListener;
  }

  // --------------------------- PauseListener Functions -------------------------

  public PlayerEvents.PauseListener getPauseListener() {
    return pauseListener;
  }

  /**
   * The parameter name differs from the field, so no this. qualifier is needed; the behaviour is
   * the same as the other setters.
   */
  public void setPauseListener(PlayerEvents.PauseListener methodPauseListener) {
    pauseListener = methodPauseListener;
  }

  // --------------------------- PreparedListener Functions -------------------------

  public PlayerEvents.PreparedListener getPreparedListener() {
    return preparedListener;
  }

  public void setPreparedListener(PlayerEvents.PreparedListener preparedListener) {
    this.preparedListener = preparedListener;
  }

  // --------------------------- SeekCompleteListener Functions -------------------------

  public PlayerEvents.SeekCompleteListener getSeekCompleteListener() {
    return seekCompleteListener;
  }

  public void setSeekCompleteListener(PlayerEvents.SeekCompleteListener seekCompleteListener) {
    this.seekCompleteListener = seekCompleteListener;
  }

  // --------------------------- StartListener Functions -------------------------

  public PlayerEvents.StartListener getStartListener() {
    return startListener;
  }

  public void setStartListener(PlayerEvents.StartListener startListener) {
    this.startListener = startListener;
  }

  // --------------------------- SuperPreparedListener Functions -------------------------

  public PlayerEvents.SuperPreparedListener getSuperPreparedListener() {
    return superPreparedListener;
  }

  /**
   * This replaces any earlier listener, which gets no notice of the change.
   */
  public void setSuperPreparedListener(PlayerEvents.SuperPreparedListener listener) {
    superPreparedListener = listener;
  }

  // --------------------------- SmoothSourceSwitchListener Functions -------------------------

  public PlayerEvents.SmoothSourceSwitchListener getSmoothSourceSwitchListener() {
    return smoothSourceSwitchListener;
  }

  /**
   * This holds one listener for all three smooth-switch outcomes: success, fail and error.
   */
  public void setSmoothSourceSwitchListener(PlayerEvents.SmoothSourceSwitchListener listener) {
    smoothSourceSwitchListener = listener;
  }

  // --------------------------- TickListener Functions -------------------------

  public PlayerEvents.TickListener getTickListener() {
    return tickListener;
  }

  /**
   * Like every setter here, this keeps only the most recent listener.
   */
  public void setTickListener(PlayerEvents.TickListener tickListener) {
    this.tickListener = tickListener;
  }
}
