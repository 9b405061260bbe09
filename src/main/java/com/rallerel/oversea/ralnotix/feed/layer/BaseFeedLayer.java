/*
 * Feed layers get their host fragment, a per-item Moonbox Store and a per-item BeaconSender of
 * AudioMessage from this base class. bindData looks up the beacon channel by
 * RalnotixUtils.buildUniqueKey(item) and registers this layer on it with observeForever.
 * initTracker uses the same key for the Store, but bindData does not call it. In this class only
 * onViewRecycled and onDestroy clear that store and remove the observer, and both skip whichever
 * of the two was never set.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Bundle;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.AudioMessage;

/**
 * 播放层基类
 *
 * <p>提供 Feed 层通用能力：Moonbox Store 与 BeaconSender 的管理、
 * Fragment 可见性检测以及生命周期默认实现。
 */
public abstract class BaseFeedLayer implements AudioLayer {
  /**
   * This field is null until setFragment runs, and isFragmentVisible treats null as visible.
   */
  public FeedPlaybackHost feedFragment;
  /**
   * The field is set only by initTracker, so it stays null for layers that never call it.
   */
  public Store exposureTracker;
  /**
   * Each subscribeBeacon call overwrites this field, so the recycle and destroy hooks act on the
   * most recent channel.
   */
  public BeaconSender<AudioMessage> beaconListener;

  public String getItemTag(RalnotixFeedItem.FeedItem feedItem) {
    return "";
  }

  @Override
  public void bindData(int position, RalnotixFeedItem.FeedItem item) {
    // A null item skips subscription and leaves beaconListener as it was.
    if (item == null) {
      return;
    }
    subscribeBeacon(item).observeForever(this);
  }

  public BeaconSender<AudioMessage> subscribeBeacon(RalnotixFeedItem.FeedItem item) {
    // The field is assigned before the channel is returned, so the caller and the cleanup hooks
    // see the same channel.
    beaconListener = BeaconCore.getInstance().getChannelByKey(RalnotixUtils.buildUniqueKey(item), AudioMessage.class);
    return beaconListener;
  }

  public Store initTracker(RalnotixFeedItem.FeedItem item) {
    // The Store is fetched or created under the same unique key used for the beacon channel.
    exposureTracker = com.cyvenor.mgfp.moonbox.StoreRegistry.getOrCreateStore(RalnotixUtils.buildUniqueKey(item));
    return exposureTracker;
  }

  public final String buildKey(int position, String tag, int itemIndex) {
    // The three parts are joined with underscores: position 3, tag "video" and itemIndex 1 give
    // "3_video_1", and an empty tag gives "3__1".
    return position + "_" + tag + "_" + itemIndex;
  }

  public boolean isFragmentVisible() {
    // With no host, the layer counts as visible; otherwise the result follows the host's
    // isPlaybackActive.
    return feedFragment != null ? feedFragment.isPlaybackActive() : true;
  }

  public void setFragment(FeedPlaybackHost fragment) {
    this.feedFragment = fragment;
  }


  @Override
  public void onLayerSelected() {

  }

  @Override
  public void onLayerUnselected() {

  }

  @Override
  public void lock() {
  }

  @Override
  public void unlock() {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onViewAttachedToWindow() {
  }

  @Override
  public void onViewDetachedFromWindow() {
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
  }

  @Override
  public void onViewRecycled() {
    // The store is cleared and this layer detached so that a recycled layer no longer observes the
    // previous item's channel.
    if (exposureTracker != null) {
      exposureTracker.clear();
    }
    if (beaconListener != null) {
      beaconListener.removeObserver(this);
    }
  }

  @Override
  public void onDestroy() {
    // This does the same cleanup as onViewRecycled, with null checks for layers that were never
    // bound or never tracked.
    if (exposureTracker != null) {
      exposureTracker.clear();
    }
    if (beaconListener != null) {
      beaconListener.removeObserver(this);
    }
  }

}
