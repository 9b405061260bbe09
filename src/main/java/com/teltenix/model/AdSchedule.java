/*
 * Holds the ad plan for one playback: main ads, linear and non-linear mid ads, float, channel,
 * barrage and incentive ads, timed creatives, tracking URLs and break times, plus playback state
 * flags. Cursor methods step through mainAds using currentAd and selectedAd, which start at the
 * first ad the first time they are read. selectMidAdsAt fills currentMidAds with the linear ads
 * due at one insert time, and getCurrentMidAd and getTimeBeforeFile read that list. Duration
 * helpers sum ad durations over these lists, while the static locateAdPosition and
 * getDurationBefore map a position or index onto a list of mid ads.
 */
package com.teltenix.model;

import android.text.TextUtils;

import dalreria.PullRefreshAd;
import ad.offline.OfflineAdManager;
import ad2.AdTimeEntry;
import app.util6.CollectionUtils;
import app.util6.FileUtils2;
import ad.vast.AdRequest2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AdSchedule {
  public static final long serialVersionUID = 4318368258447283733L;

  public static final int MODE_PRIMARY = 1;
  public static final int MODE_SECONDARY = 2;

  public int playStrategy = MODE_PRIMARY;

  public boolean finished = false;
  public boolean started;
  /**
   * Compared exactly against 4 by isFourByThreeAspect; setAspectRatio replaces it with the parsed
   * string value.
   */
  public float aspectRatio = 3.0F;

  public int adCount;
  public int playedCount = 0;

  public int adIndex;
  public boolean interrupted = false;
  public boolean hasLoaded = false;

  public List<VASTAd> mainAds = new ArrayList<>();
  public LinkedList<String> trackingUrls = new LinkedList<String>();

  public int startTime;
  public int endTime;

  public List<Integer> breakTimes = new ArrayList<>();

  public VASTAd currentAd;
  public VASTAd selectedAd;

  public List<VASTMidAd> linearAds = new ArrayList<>();
  public List<VASTMidAd> nonLinearAds = new ArrayList<>();
  public List<VASTFloatAd> floatAds = new ArrayList<>();
  public List<AdTimeEntry> creatives = new ArrayList<>();
  public List<VASTChannelAd> channelAds = new ArrayList<>();
  public List<VASTBarrageAd> barrageAds = new ArrayList<>();
  public List<FloatPoint> extensions = new ArrayList<>();

  public int preOffset;
  public int midOffset;
  public int postOffset;

  /**
   * Null until selectMidAdsAt runs; clearMidAds empties this list in place, so any reference
   * already handed out by getCurrentMidAds also becomes empty.
   */
  public List<VASTMidAd> currentMidAds;
  public VASTMidAd currentMidAd;

  /**
   * Created on the first addIncentiveAd call, so getIncentiveAds returns null until then.
   */
  public List<IncentiveVastAd> incentiveAds;

  public AdSchedule() {

  }

  public int getAdCount() {
    return adCount;
  }

  /**
   * Finds the first element equal to the current ad and moves currentAd to the next one. It
   * returns null when the current ad is last or not found, and in that case currentAd keeps the
   * value that getCurrentAd gave it. With three ads and the cursor on index 0, two calls return
   * ads 1 and 2, and a third call returns null.
   */
  public VASTAd advanceCurrentAd() {
    currentAd = getCurrentAd();
    for (int i = 0; i < mainAds.size(); i++) {
      if (mainAds.get(i).equals(currentAd) && i != mainAds.size() - 1) {
        currentAd = mainAds.get(i + 1);
        return currentAd;
      }
    }
    return null;
  }

  /**
   * Same stepping as advanceCurrentAd, but on the independent selectedAd cursor, which resetAds
   * sets back to null.
   */
  public VASTAd advanceSelectedAd() {
    selectedAd = getSelectedAd();
    for (int i = 0; i < mainAds.size(); i++) {
      if (mainAds.get(i).equals(selectedAd) && i != mainAds.size() - 1) {
        selectedAd = mainAds.get(i + 1);
        return selectedAd;
      }
    }
    return null;
  }

  public int getPlayedCount() {
    return playedCount;
  }

  /**
   * Counts an ad's duration only when its first media file with a non-empty value has a resource
   * in OfflineAdManager that is matched and whose name FileUtils2.fileExists accepts. Ads with no
   * such file add nothing.
   */
  public int getCachedDuration() {
    int duration = 0;

    for (VASTAd ad : mainAds) {
      VASTMediaFile mediaFile = null;
      for (final VASTMediaFile f : ad.getMediaFiles()) {
        if (f != null && f.getValue() != null && !TextUtils.isEmpty(f.getValue())) {
          mediaFile = f;
          break;
        }
      }

      if (mediaFile != null) {
        PullRefreshAd item = OfflineAdManager.getInstance().getResource(mediaFile.getValue());
        if (item != null && item.isMatched() && FileUtils2.fileExists(item.getName())) {
          duration += ad.getDuration();
        }
      }
    }

    return duration;
  }

  /**
   * Adds up the durations of the media files that come before the given one in mainAds order and
   * subtracts that from the summed ad durations. With files of 10 and 15 and a total of 25, the
   * second file gives 25-10=15. If the file is not found, the whole total is returned.
   */
  public final int getTimeBeforeMainFile(VASTMediaFile mediaFile) {
    int time = 0;

    for (VASTAd ad : mainAds) {
      for (VASTMediaFile f : ad.getMediaFiles()) {
        if (f.equals(mediaFile)) {
          return getMainAdDuration() - time;
        }
        time += f.getDuration();
      }
    }

    return getMainAdDuration();
  }

  public void setPreOffset(int preOffset) {
    this.preOffset = preOffset;
  }

  /**
   * Walks only currentMidAds, but subtracts from the duration of all linearAds. It returns 0
   * before selectMidAdsAt has filled the list, and the full linear total when the file is absent.
   */
  public int getTimeBeforeFile(VASTMediaFile mediaFile) {
    if (currentMidAds == null) {
      return 0;
    }

    int time = 0;

    for (VASTAd ad : currentMidAds) {
      for (VASTMediaFile f : ad.getMediaFiles()) {
        if (f.equals(mediaFile)) {
          return getLinearTotalDuration() - time;
        }
        time += f.getDuration();
      }
    }

    return getLinearTotalDuration();
  }

  public void setMidOffset(int midOffset) {
    this.midOffset = midOffset;
  }

  public int getMainAdLength() {
    return sumAdLength(mainAds);
  }

  public int getLinearAdLength() {
    return sumAdLength(linearAds);
  }

  public void setPostOffset(int postOffset) {
    this.postOffset = postOffset;
  }

  public int getMainAdDuration() {
    int duration = 0;
    for (VASTAd ad : mainAds) {
      duration += ad.getDuration();
    }
    return duration;
  }

  public int getStaticLinearDuration() {
    if (linearAds == null) {
      return 0;
    }

    int duration = 0;
    for (VASTAd ad : linearAds) {
      if (ad.getStaticResources() != null) {
        duration += ad.getDuration();
      }
    }
    return duration;
  }

  public int getLinearTotalDuration() {
    if (linearAds == null) {
      return 0;
    }

    int duration = 0;
    for (VASTAd ad : linearAds) {
      duration += ad.getDuration();
    }
    return duration;
  }

  public List<VASTAd> getMainAds() {
    return mainAds;
  }

  public List<VASTMidAd> getLinearAds() {
    return linearAds;
  }

  public int getNonLinearAdLength() {
    return sumAdLength(nonLinearAds);
  }

  public int getNonLinearDuration() {
    if (nonLinearAds == null) {
      return 0;
    }

    int duration = 0;
    for (VASTAd ad : nonLinearAds) {
      duration += ad.getDuration();
    }
    return duration;
  }

  public List<VASTMidAd> getNonLinearAds() {
    return nonLinearAds;
  }

  /**
   * Returns one entry per media file, including null values. Any exception, such as a null ads
   * list, is printed and the URLs gathered so far are returned.
   */
  public List<String> collectMediaUrls(List<VASTAd> ads) {
    List<String> urls = new ArrayList<>();

    try {
      for (VASTAd ad : ads) {
        List<VASTMediaFile> mediaFiles = ad.getMediaFiles();
        if (mediaFiles != null)
          for (VASTMediaFile f : mediaFiles) {
            urls.add(f.getValue());
          }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return urls;
  }

  public List<String> collectMidMediaUrls(List<VASTMidAd> ads) {
    List<String> urls = new ArrayList<>();

    try {
      for (VASTAd ad : ads) {
        List<VASTMediaFile> mediaFiles = ad.getMediaFiles();
        if (mediaFiles != null)
          for (VASTMediaFile f : mediaFiles) {
            urls.add(f.getValue());
          }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return urls;
  }

  public LinkedList<String> getTrackingUrls() {
    return trackingUrls;
  }

  public int getStartTime() {
    return startTime;
  }

  public int getEndTime() {
    return endTime;
  }

  /**
   * Sums the durations of the ads up to the first one with a non-zero skip
   * timeout and adds that timeout; returns 0 if no ad has one.
   */
  public <T extends VASTAd> int sumAdLength(List<T> ads) {
    if (ads == null) {
      return 0;
    }

    int length = 0;
    for (VASTAd ad : ads) {
      int skipTimeout = ad.getSkipTimeout();
      if (0 < skipTimeout || skipTimeout < 0) {
        length += skipTimeout;
        return length;
      } else {
        length += ad.getDuration();
      }
    }

    return 0;
  }

  public List<VASTMidAd> getCurrentMidAds() {
    return currentMidAds;
  }

  public AdRequest2 playerInfo;

  public AdRequest2 getPlayerInfo() {
    return playerInfo;
  }

  public AdTimeEntry adSource;

  public AdTimeEntry getAdSource() {
    return adSource;
  }

  public void addCreative(AdTimeEntry creative) {
    creatives.add(creative);
  }

  public List<AdTimeEntry> getCreatives() {
    return creatives;
  }

  public void addBarrageAd(VASTBarrageAd ad) {
    barrageAds.add(ad);
  }

  public int getPreOffset() {
    return preOffset;
  }

  /**
   * Here time is an index: the result is the sum of the durations of the ads at positions below
   * it. With durations 15,20,30 and time 2 the result is 35. A negative or out-of-range index, or
   * an empty list, gives 0.
   */
  public static int getDurationBefore(final int time, List<VASTMidAd> ads) {
    int ahead = 0;
    if (!CollectionUtils.isCollectionEmpty(ads)) {
      if (time >= 0 && time < ads.size()) {
        int index = 0;
        for (VASTAd ad : ads) {
          int len = ad.getDuration();
          if (time > index) {
            ahead += len;
          }
          index++;
        }
      }
    }

    return ahead;
  }

  public void addChannelAd(VASTChannelAd ad) {
    channelAds.add(ad);
  }

  public int getMidOffset() {
    return midOffset;
  }

  // Maps a position in milliseconds to {ad index, seconds into that ad, seconds of the ads before it}.
  public static int[] locateAdPosition(final int time, List<VASTMidAd> ads) {
    int position = time / 1000;
    int index = 0;

    int k = 0;
    int ahead = 0;

    if (!CollectionUtils.isCollectionEmpty(ads)) {
      if (position >= 0) {
        for (VASTAd ad : ads) {
          int len = ad.getDuration();
          if (position > len) {
            position -= len;
            ahead += len;
            index++;
          } else {
            break;
          }
        }
        k = position;
      }
    }

    return new int[] {
        index, k, ahead
    };
  }

  public void addFloatAd(VASTFloatAd ad) {
    floatAds.add(ad);
  }

  public int getPostOffset() {
    return postOffset;
  }

  public void addExtension(FloatPoint ext) {
    extensions.add(ext);
  }

  /**
   * True when one of the creatives is an AI implant entry (type 6, the entries AiFpsManager
   * draws).
   */
  public boolean hasAiAd() {
    for (AdTimeEntry creative : creatives) {
      if (creative != null && creative.getType() == 6) {
        return true;
      }
    }
    return false;
  }

  /**
   * Looks only at the main, linear and float lists, so a schedule holding just channel, barrage,
   * non-linear or incentive ads still counts as having none.
   */
  public boolean hasNoAds() {
    return mainAds.isEmpty() && linearAds.isEmpty() && floatAds.isEmpty();
  }

  public void addIncentiveAd(IncentiveVastAd ad) {
    if (incentiveAds == null) {
      incentiveAds = new ArrayList<>();
    }

    incentiveAds.add(ad);
  }

  public boolean isStarted() {
    return started;
  }

  public void addLinearAd(VASTMidAd ad) {
    linearAds.add(ad);
  }

  public boolean hasLoaded() {
    return hasLoaded;
  }

  public void addMainAd(VASTAd ad) {
    mainAds.add(ad);
  }

  public boolean isInterrupted() {
    return interrupted;
  }

  public void addNonLinearAd(VASTMidAd ad) {
    nonLinearAds.add(ad);
  }

  public boolean hasSelectedAd() {
    return hasSelectedAd;
  }

  public void addTrackingUrl(String url) {
    trackingUrls.add(url);
  }

  /**
   * mainAds must be non-empty, since the last element is read directly. The call also sets
   * currentAd to the first ad if it was unset.
   */
  public boolean isLastAd() {
    currentAd = getCurrentAd();
    VASTAd lastAd = mainAds.get(mainAds.size() - 1);
    return lastAd != null && lastAd.equals(currentAd);
  }

  public void addBreakTime(int t) {
    breakTimes.add(t);
  }

  public boolean isFourByThreeAspect() {
    return aspectRatio == 4;
  }

  /**
   * Also resets currentMidAd, so the next getCurrentMidAd call starts again from the first entry
   * of the new list.
   */
  public final void clearMidAds() {
    currentMidAd = null;
    if (currentMidAds != null) {
      currentMidAds.clear();
      currentMidAds = null;
    }
  }

  /**
   * Clears the static resources of every main ad and drops selectedAd, so the next getSelectedAd
   * returns the first ad again; currentAd is left as it was.
   */
  public void resetAds() {
    for (VASTAd ad : mainAds) {
      ad.resetStaticResource();
    }
    selectedAd = null;
  }

  /**
   * Replaces currentMidAds with every linear ad whose insert time parses to exactly i. Ads whose
   * insert time does not parse are skipped after the exception is printed. It returns true, and
   * resets the chosen ads, only when at least one of them has a next media file. Otherwise the
   * matches stay unreset and the list may be empty.
   */
  public boolean selectMidAdsAt(final int i) {
    clearMidAds();
    currentMidAds = new ArrayList<>();
    boolean flag = false;
    for (int j = 0; j < linearAds.size(); j++) {
      VASTMidAd ad = linearAds.get(j);
      if (ad != null) {
        try {
          int t = Integer.parseInt(ad.getInsertTime());
          if (i == t) {
            currentMidAds.add(ad);

            if (ad.getNextMediaFile() != null) {
              flag = true;
            }
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    if (flag) {
      resetMidAds();
    }
    return flag;
  }

  public final void resetMidAds() {
    if (currentMidAds == null) {
      return;
    }

    for (int i = 0; i < currentMidAds.size(); i++) {
      currentMidAds.get(i).reset();
    }
  }

  public List<VASTBarrageAd> getBarrageAds() {
    return barrageAds;
  }

  public void setAdIndex(int adIndex) {
    this.adIndex = adIndex;
  }

  public List<VASTChannelAd> getChannelAds() {
    return channelAds;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  public int getAdIndex() {
    return adIndex;
  }

  public void setStarted(boolean started) {
    this.started = started;
  }

  /**
   * Returns null when no mid ads are selected; otherwise it sets the cursor to the first selected
   * ad if it was unset.
   */
  public VASTMidAd getCurrentMidAd() {
    if (currentMidAds == null || currentMidAds.size() == 0)
      return null;

    if (currentMidAd == null) {
      currentMidAd = currentMidAds.get(0);
    }

    return currentMidAd;
  }

  public void setHasLoaded(boolean hasLoaded) {
    this.hasLoaded = hasLoaded;
  }

  public VASTAd getCurrentAd() {
    if (mainAds == null || mainAds.size() == 0)
      return null;

    if (currentAd == null) {
      currentAd = mainAds.get(0);
    }

    return currentAd;
  }

  public void setInterrupted(boolean interrupted) {
    this.interrupted = interrupted;
  }

  public VASTAd getSelectedAd() {
    if (mainAds == null || mainAds.size() == 0)
      return null;

    if (selectedAd == null) {
      selectedAd = mainAds.get(0);
    }

    return selectedAd;
  }

  public void setAdCount(int adCount) {
    this.adCount = adCount;
  }

  public List<VASTFloatAd> getFloatAds() {
    return floatAds;
  }

  public void setPlayedCount(int playedCount) {
    this.playedCount = playedCount;
  }

  public List<FloatPoint> getExtensions() {
    return extensions;
  }

  /**
   * Only the first main ad receives the roll time, and nothing happens when that ad is missing.
   */
  public void setFirstAdRollTime(int adRollTime) {
    if (mainAds != null && mainAds.size() > 0 && mainAds.get(0) != null) {
      mainAds.get(0).setAdRollTime(adRollTime);
    }
  }

  public boolean isFinished() {
    return finished;
  }

  public void setStartTime(int startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(int endTime) {
    this.endTime = endTime;
  }

  public List<Integer> getBreakTimes() {
    return breakTimes;
  }

  public void setPlayerInfo(AdRequest2 playerInfo) {
    this.playerInfo = playerInfo;
  }

  public List<IncentiveVastAd> getIncentiveAds() {
    return incentiveAds;
  }

  public void setAspectRatio(String aspectRatio) {
    float f = NumberUtil.parseFloat(aspectRatio);
    this.aspectRatio = f;
  }

  /**
   * Also sets hasSelectedAd; nothing in this class clears that flag again.
   */
  public void setAdSource(AdTimeEntry adSource) {
    this.adSource = adSource;
    hasSelectedAd = true;
  }

  public boolean hasSelectedAd;
}
