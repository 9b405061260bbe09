/*
 * Turns playback progress into ad events. onProgress runs findAdToPlay, which scans the schedule's
 * creatives by type and marks or resets each one's used flag; it either dispatches events directly
 * or returns one entry, which onProgress then sends as EVENT_SHOW. Timing checks compare whole
 * seconds of video time, or wall-clock seconds for valid type-5 creatives, against each entry's
 * trigger time. The controller is shared state: every dispatch goes through it, and its player is
 * cast to PatchOnlineVideoAdManager for readiness and buffer checks. quit nulls the controller,
 * after which most methods do nothing or return null, false or -1.
 */
package app.mirevel;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.manager.online.PatchOnlineVideoAdManager;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTMidAd;

import java.util.List;

import ad2.AdTimeEntry;
import app.ads2.BaseAdPlayer;
import app.ads2.FloatAdPlayer;
import app.config6.SdkInfoJson;

public class PatchAdScheduler implements AdScheduler {
    /**
     * 时间差
     */
    public static final int MATCH_WINDOW = 20;
    /**
     * 内容贴呈现时间差
     */
    public static final int PASTER_WINDOW = 15;

    /**
     * 素材就绪检查的提前量
     */
    public static final int DEFAULT_OFFSET = 10;
    /**
     * 广告控制器
     */
    public AdController controller;
    /**
     * 平台偏移缓存值，动态计算得出
     */
    public int cachedPlatformOffset = 0;

    public PatchAdScheduler(AdController controller) {
        this.controller = controller;

    }

    /**
     * Returns the cached mid ad's dao time, shortened to the gap until the entry triggers when
     * that gap is smaller. For example, dao time 10 with the entry at 100 gives 5 at time 95 and
     * 10 at time 80; a null midadCache gives 0.
     */
    public static int getRemainingDaoTime(VASTMidAd midadCache, AdTimeEntry adEntry, long time) {
        if (midadCache != null) {
            int d = midadCache.getDaoTime();
            float dao = adEntry.getTime() - time;
            if (d > 0 && dao >= 0 && dao < d) {
                d = (int) dao;
            }

            return d;
        }
        return 0;
    }

    /**
     * findAdToPlay expects milliseconds, and only the entry it returns is dispatched here; types
     * 1, 13 and 15 already got their EVENT_SHOW inside the scan.
     */
    @Override
    public void onProgress(long time, AdSchedule adSchedule) {
        AdTimeEntry adEntry = findAdToPlay(time, adSchedule);
        if (adEntry != null) {
            if (controller != null) {
                controller.dispatchEvent(AdController.EVENT_SHOW, adEntry);
            }
        }
    }

    /**
     * 判断当前时间是否处于中插广告的播放区间内。
     *
     * @param midad     当前待播放的中插广告
     * @param adEntry   广告触发的时间点
     * @param videoTime 当前视频播放时间，单位秒
     * @return 当前是否可以播放该广告
     */
    public final boolean isInMidAdRange(VASTMidAd midad, AdTimeEntry adEntry, long videoTime) {
        if (midad == null) return false;

        int daoTime = midad.getDaoTime();

        long entryTime = (long) adEntry.getTime();
        long offset = entryTime - videoTime;

        // A negative offset returns at once, before the id, paster and player checks and without
        // EVENT_PREPARE; entry 100 gives true at video 101 and false at 103.
        if (offset < 0) {
            // 刚过触发点 2 秒内仍视为在区间内
            return offset >= -2;
        } else if (offset > daoTime) {
            return false;
        }

        // Clamps the lead time to the remaining offset: dao 10, entry 100 and video 95 give 5.
        if (daoTime > 0 && offset >= 0 && offset < daoTime) {
            daoTime = (int) offset;
        }

        // Offset is non-negative here, so the second test holds only when video time equals the
        // trigger. Entry 100 at video 99 clamps to 1 and fails; at video 100 it clamps to 0 and
        // passes.
        if (!(daoTime > 2 || (videoTime >= entryTime && videoTime < entryTime + 2))) {
            return false;
        }

        if (midad.getVastAid() != adEntry.getAdid()) {
            return false;
        }

        if (isPasterEntry(adEntry) && !adEntry.canPlay()) return false;

        if (controller == null) return false;

        // The player is cast without a type check, so the controller's player must be a
        // PatchOnlineVideoAdManager here.
        if (!((PatchOnlineVideoAdManager) controller.getPlayer()).canShowMidAd()) {
            return false;
        }

        // At offset 0 the lead is clamped to 0, so true is returned without EVENT_PREPARE.
        if (controller != null && daoTime > 0) {
            controller.dispatchEvent(AdController.EVENT_PREPARE, daoTime, adEntry);
        }

        return true;
    }

    public final boolean isNearTime(long currentTime, long targetTime) {
        // True at the target or within MATCH_WINDOW-1 units before it: target 100 accepts 81
        // through 100, but not 80 or 101.
        return currentTime == targetTime || (currentTime < targetTime && currentTime > targetTime - MATCH_WINDOW);
    }

    public final boolean isInRange(long videoTime, AdTimeEntry entry, int buffer) {
        // Half-open window [time - buffer, time) for an unused entry whose buffer is not low per
        // isBufferLow; time 100 with buffer 15 accepts 85 to 99.
        return !isBufferLow(entry.getPrePlayTime()) && !entry.isUsed()
                && videoTime >= entry.getTime() - buffer && videoTime < entry.getTime();
    }

    /**
     * 内容贴逻辑
     * 判断内容贴广告是否在可播放范围内。
     * 基于 15 秒 {@value PASTER_WINDOW} 的缓冲窗口。
     *
     * @param videoTime 当前视频播放时间，单位秒
     * @param entry     广告触发时间点和相关信息
     * @return 当前视频时间距离广告触发时间是否小于或等于 15 秒,并且当前广告是否有效
     */
    public final boolean shouldShowPaster(long videoTime, AdTimeEntry entry) {
        // Adds the entry's isTimeoutAfter(5000) check to the PASTER_WINDOW range; trigger 100
        // means seconds 85 to 99.
        return isInRange(videoTime, entry, PASTER_WINDOW) && entry.isTimeoutAfter(5000);
    }


    public final AdTimeEntry findAdToPlay(long videoTime, AdSchedule adSchedule) {

        // Returns null before the schedule is read once quit has cleared the controller.
        if (controller == null) {
            return null;
        }
        PatchOnlineVideoAdManager mgr = (PatchOnlineVideoAdManager) controller.getPlayer();

        List<AdTimeEntry> creatives = adSchedule.getCreatives();
        // Any exception from an entry or the manager aborts the scan, is printed, and yields null,
        // so the entries after the failing one are not checked in that call.
        try {
            // 以下按秒进行匹配
            long seconds = videoTime / 1000;
            // Entries are checked in list order and the first returned match ends the scan; events
            // already dispatched for earlier entries still stand.
            for (int i = 0; i < creatives.size(); i++) {
                // Types 1, 13 and 15 are timed by the manager's isTimeToShow and dispatched here
                // without ending the scan, so several can fire in one call.
                if ((creatives.get(i).getType() == 1
                        || creatives.get(i).getType() == 13
                        || creatives.get(i).getType() == 15)
                        && (mgr != null && mgr.isTimeToShow(seconds, creatives.get(i)))) {
                    creatives.get(i).markUsed();
                    if (controller != null) {
                        if (creatives.get(i) != null) {
                            controller.dispatchEvent(AdController.EVENT_SHOW, creatives.get(i));
                        }
                    }
                } else if (creatives.get(i).getType() == 5) {
                    // Type 5 entries are handled only while the manager reports float ads enabled.
                    if (mgr != null && mgr.isFloatAdEnabled()) {
                        if (FloatAdPlayer.isValidEntry(creatives.get(i))) {

                            // Valid float entries are timed in wall-clock seconds rather than
                            // video time, against getTrigger and getCatterTime.
                            long current = System.currentTimeMillis() / 1000;

                            long endTime = creatives.get(i).getTrigger();
                            long closeTime = creatives.get(i).getCatterTime();

                            // The 4 open seconds before closeTime claim an unused entry: closeTime
                            // 1000 accepts 996 to 999.
                            if (current > closeTime - 5 && current < closeTime
                                    && !creatives.get(i).isUsed()) {
                                creatives.get(i).markUsed();
                                return creatives.get(i);
                            } else if (endTime == current || endTime == current - 1 || endTime == current + 1) {
                                if (controller != null) {
                                    controller.dispatchEvent(AdController.EVENT_SKIP, endTime);
                                }
                            } else if (current > closeTime) {
                                creatives.get(i).reset();
                            }

                        } else {
                            // Same pattern on video seconds with trigger 100: an unused entry is
                            // returned at 96 to 99. A used entry at 99, or any entry at 100 or
                            // 101, gets EVENT_SKIP with the current seconds. Reset starts at 102,
                            // because 101 still matches the SKIP test first.
                            if (seconds > creatives.get(i).getTime() - 5
                                    && seconds < creatives.get(i).getTime()
                                    && !creatives.get(i).isUsed()) {
                                creatives.get(i).markUsed();
                                return creatives.get(i);
                            } else if ((long) creatives.get(i).getTime() == seconds
                                    || (long) creatives.get(i).getTime() == seconds - 1
                                    || (long) creatives.get(i).getTime() == seconds + 1) {
                                if (controller != null) {
                                    controller.dispatchEvent(AdController.EVENT_SKIP, seconds);
                                }
                            } else if (seconds > creatives.get(i).getTime()) {
                                creatives.get(i).reset();
                            }
                        }
                    }
                } else if (creatives.get(i).getType() == 100) {
                    if (shouldShowPaster(seconds, creatives.get(i))) {
                        creatives.get(i).markUsed();
                        return creatives.get(i);
                    } else if (isPasterEntry(creatives.get(i)) && seconds >= creatives.get(i).getTime() - (PASTER_WINDOW - 1)
                            && seconds < creatives.get(i).getTime() - 1
                            && creatives.get(i).hasRender()
                            && !creatives.get(i).hasCountdown()
                            && creatives.get(i).isGetData()) {
                        // 内容贴聚焦逻辑
                        SourceKitLogger.log("tester", "AD_HEAD_FOCUS0002");
                        // hasCountdown limits this focus to once per entry while it stays set. It
                        // runs only when shouldShowPaster failed, in [time-14, time-1), so trigger
                        // 100 gives 86 to 98.
                        creatives.get(i).setHasCountdown(true);
                        if (controller != null) {
                            controller.dispatchEvent(AdController.EVENT_FOCUS);
                        }
                    }
                    // A used, non-head paster in the last 3 seconds before its trigger seeks to
                    // the trigger in milliseconds (trigger 100 seeks to 100000). isTickMills,
                    // which startAd sets, stops this from repeating.
                    if (!isHeadAd(creatives.get(i)) &&
                            !isBufferLow(creatives.get(i).getPrePlayTime()) &&
                            creatives.get(i).isUsed() &&
                            seconds >= creatives.get(i).getTime() - 3
                            && seconds < creatives.get(i).getTime()
                            && !creatives.get(i).isTickMills()
                            && creatives.get(i).isExpired(5 * 1000)) {
                        startAd(creatives.get(i), (long) (creatives.get(i).getTime() * 1000));
                    }
                    // Used entries with impType above 1 are reset once video passes trigger+1;
                    // trigger 100 resets from second 102.
                    if (seconds > creatives.get(i).getTime() + 1
                            && creatives.get(i).getImpType() > 1
                            && creatives.get(i).isUsed()) {
                        creatives.get(i).reset();
                    }

                    if (mgr != null) {
                        // Called for its EVENT_PREPARE side effect; the boolean result is
                        // discarded.
                        isInMidAdRange(mgr.getMidAd(creatives.get(i).getShowType2()), creatives.get(i), seconds);
                    }

                } else if (creatives.get(i).getType() == 3) {

                    // Type 3 has no time check: the first scan that sees it unused returns it.
                    if (creatives.get(i).isUsed()) {
                        continue;
                    }

                    creatives.get(i).markUsed();
                    return creatives.get(i);
                } else if (creatives.get(i).getType() == 6) {
                    // The type 6 window depends on getPlatformOffset: trigger 100 on API 28 or
                    // later accepts 79 to 99.
                    if (seconds > (creatives.get(i).getTime() - getPlatformOffset())
                            && seconds < creatives.get(i).getTime() && !creatives.get(i).isUsed()
                            && !creatives.get(i).isClosed()) {
                        creatives.get(i).markUsed();
                        return creatives.get(i);
                    } else if (seconds > creatives.get(i).getTime() && !creatives.get(i).isClosed()) {
                        // Once past its trigger, a type 6 entry that is not closed is reset.
                        creatives.get(i).reset();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取错误时间差
     */
    public final int getPlatformOffset() {
        // A value of 0 means not yet computed; the API-level choice is made once and then cached.
        if (cachedPlatformOffset == 0) {
            // API 28 and up gives 22, API 26 to 27 gives 50, and older levels give 70.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                cachedPlatformOffset = 22;
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                cachedPlatformOffset = 50;
            } else {
                cachedPlatformOffset = 70;
            }
        }
        return cachedPlatformOffset;
    }

    /**
     * 获得视频的播放时间
     */
    public long getVideoPosition() {
        // -1 covers three cases: no controller, a player of another type, or an exception from
        // getPlayPosition.
        try {
            if (controller != null) {
                BaseAdPlayer mgrplayer = controller.getPlayer();
                if (mgrplayer instanceof PatchOnlineVideoAdManager) {
                    return ((PatchOnlineVideoAdManager) mgrplayer).getPlayPosition();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 判断当前创意素材是否准备好
     */
    public boolean checkReady(long videoPosition, AdTimeEntry entry) {


        // preTime is 10 before the trigger, floored at 0: trigger 30 gives 20, and trigger 8 gives
        // 0.
        float preTime = entry.getTime() > 10 ? (entry.getTime() - 10) : 0;
        float postTime = entry.getTime();

        if (controller == null) return false;
        PatchOnlineVideoAdManager mgr = (PatchOnlineVideoAdManager) controller.getPlayer();
        if (mgr == null) return false;
        if (!mgr.isReadyToRender()) return false;

        // An open fixed entry outside [preTime, postTime] is reset; closed or non-fixed entries
        // are never reset here.
        if (entry.isClosed() || !entry.isFixed() || (videoPosition >= preTime && videoPosition <= postTime)) {

            if (!entry.isFixed()) {
                // Non-fixed entries are ready from the trigger time onward while they are open and
                // unused.
                if (videoPosition >= entry.getTime() && !entry.isClosed() && !entry.isUsed()) {
                    return true;
                }
            } else {
                // Fixed entries are ready only in [preTime, postTime-3): trigger 30 accepts 20 up
                // to, but not including, 27.
                if (videoPosition >= preTime && videoPosition < postTime - 3 && !entry.isClosed() && entry.isFixed() && !entry.isUsed()) {
                    if (!entry.hasRender()) return false;
                    // Clearing hasRender means a true result consumes the render flag, so a second
                    // call returns false until the flag is set again.
                    entry.setHasRender(false);
                    return true;
                }
            }
        } else {
            entry.reset();
        }

        return false;
    }

    public final boolean isPasterEntry(AdTimeEntry entry) {
        // Requires PiP support plus either show type 3 with a positive trigger time or show type
        // 4; show type 3 at time 0 counts as a head ad in isHeadAd instead.
        if (SdkInfoJson.isSupportPip()
                && ((entry.getShowType2() == 3 && entry.getTime() > 0)
                || entry.getShowType2() == 4)) {
            SourceKitLogger.log("adspolling", "getPasterAd entry.getShowType() " + entry.getAdid());
            return true;
        }
        return false;
    }

    /**
     * 检查广告缓冲进度是否低于给定的预播放时间。
     */
    public final boolean isBufferLow(int prepareTime) {
        // When the controller's player is not a PatchOnlineVideoAdManager, this always reports false.
        if (controller != null && controller.getPlayer() instanceof PatchOnlineVideoAdManager) {
            // Compares one tenth of the buffer progress with prepareTime: progress 250 gives 25,
            // so a prepareTime of 30 counts as low.
            return ((PatchOnlineVideoAdManager) controller.getPlayer()).getBufferProgress() * 100 / 1000 < prepareTime;
        }
        return false;
    }

    /**
     * 判断是否为头贴：展示类型为 3 且触发时间为 0，或展示类型为 2。
     */
    public final boolean isHeadAd(AdTimeEntry adTimeEntry) {
        if (adTimeEntry != null) {
            if (adTimeEntry.getShowType2() == 3 && adTimeEntry.getTime() == 0) {
                return true;
            }
            if (adTimeEntry.getShowType2() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * 找到触发时间与给定时间相同的内容贴，并通知隐藏。
     *
     * @param adSchedule 广告调度对象
     * @param videoTime  当前视频时间，单位毫秒
     */
    public void dispatchEndEvent(AdSchedule adSchedule, long videoTime) {
        List<AdTimeEntry> entrys = adSchedule.getCreatives();
        for (AdTimeEntry adEntry : entrys) {
            if (adEntry != null && adEntry.getType() == 100) {
                // Trigger seconds become milliseconds and are compared exactly (12.5 becomes
                // 12500), so only a position landing exactly on that value hides the paster, and
                // only the first such entry is hidden.
                long entryTime = (long) (adEntry.getTime() * 1000);
                if (entryTime == videoTime) {
                    if (controller != null) {
                        controller.dispatchEvent(AdController.EVENT_HIDE, adEntry);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void next() {
        if (controller != null) {
            // Dispatches -1, which matches none of the EVENT_ constants.
            controller.dispatchEvent(-1);
        }
    }

    @Override
    public void quit() {
        // From here on, methods that need the controller skip dispatching and return null, false
        // or -1.
        controller = null;
    }

    public void onAdTick(long currentPosition, AdTimeEntry entry) {
    }


    public void startAd(AdTimeEntry entry, long videoPosition) {
        if (controller != null) {
            // Sets tickMills before dispatching; the paster check in findAdToPlay reads it so it
            // does not seek again.
            entry.setTickMills(true);
            controller.dispatchEvent(AdController.EVENT_SEEK, videoPosition);
        }
    }

}
