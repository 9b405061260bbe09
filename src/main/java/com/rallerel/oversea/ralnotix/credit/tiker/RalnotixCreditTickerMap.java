/*
 * Tracks, per page key and media id, how much play time a media item has built up against a fixed
 * cap, and reports whether it is still effective, meaning under that cap. isEffectMedia(page,
 * mediaId, type) finds or creates a ticker and makes it the current one. tick, isEffectMedia() and
 * stopMedia() then act only on that current ticker. The cap is 300000 for TYPE_MAIN and 10000 for
 * TYPE_OTHER.
 */
package com.rallerel.oversea.ralnotix.credit.tiker;

import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储并管理媒体(主页或其他页)播放时长统计
 */
public class RalnotixCreditTickerMap {
    public static final String PAGE_MAIN = "page_main";
    public static final String PAGE_OTHER = "page_other";

    public static final int TYPE_MAIN = 0;
    public static final int TYPE_OTHER = 1;

    /**
     * Lists are keyed by page, and a ticker matches only when page, type and mediaId are all
     * equal, so the same mediaId with another type gets its own ticker.
     */
    public Map<String, List<CreditTicker>> tickers = new HashMap<>();

    /**
     * Set only by isEffectMedia with arguments; until then the no-argument methods return false or
     * do nothing.
     */
    public CreditTicker currentTicker;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {

    }

    @WithTryCatchRuntime
    public boolean isEffectMedia(@Marker String page, String mediaId, int type) {
        CreditTicker ticker = getTicker(page, mediaId, type);
        if (ticker == null) {
            ticker = new CreditTicker(page, mediaId, type);
            List<CreditTicker> tickerList = tickers.get(page);
            if (tickerList == null) {
                tickerList = new ArrayList<>();
            }
            tickerList.add(ticker);
            // The put is needed because a newly created list is not yet in the map; putting back
            // an existing list changes nothing.
            tickers.put(page, tickerList);
        }
        currentTicker = ticker;
        return ticker.isEffective();
    }

    @WithTryCatchRuntime
    public boolean isEffectMedia() {
        return currentTicker != null && currentTicker.isEffective();
    }

    @WithTryCatchRuntime
    public void stopMedia(@Marker String page, String mediaId, int type) {
        CreditTicker ticker;
        // The current ticker is tried first to skip the scan; the lookup still lets a non-current
        // ticker be stopped, and no ticker is created if none matches.
        if (currentTicker != null && currentTicker.isHit(page, mediaId, type)) {
            ticker = currentTicker;
        } else {
            ticker = getTicker(page, mediaId, type);
        }
        if (ticker != null) {
            ticker.stop();
        }
    }

    public boolean isCurrentOtherPage() {
        return currentTicker != null && currentTicker.isOtherPage();
    }

    @WithTryCatchRuntime
    public void stopMedia() {
        if (currentTicker != null) {
            currentTicker.stop();
        }
    }

    @WithTryCatchRuntime
    public boolean tick(long elapsed) {
        return currentTicker != null && currentTicker.tick(elapsed);
    }

    @WithTryCatchRuntime
    private CreditTicker getTicker(@Marker String page, String mediaId, int type) {
        List<CreditTicker> tickers = this.tickers.get(page);
        if (tickers != null) {
            for (CreditTicker ticker : tickers) {
                if (ticker.isHit(page, mediaId, type)) {
                    return ticker;
                }
            }
        }
        return null;
    }

    public static class CreditTicker {
        @Marker
        public String page;
        public int type;
        public String mediaId;
        public final long MAIN_LIMIT = 300000L;
        public final long OTHER_LIMIT = 10000L;
        public long elapsed;

        public CreditTicker(@Marker String page, String mediaId, int type) {
            this.mediaId = mediaId;
            this.type = type;
            this.page = page;
        }

        public boolean isOtherPage() {
            return this.type == TYPE_OTHER;
        }

        @WithTryCatchRuntime
        public boolean isEffective() {
            // Any type other than TYPE_MAIN or TYPE_OTHER is never effective, so tick never adds
            // time to it.
            if (this.type == TYPE_MAIN) {
                return elapsed < MAIN_LIMIT;
            }
            if (this.type == TYPE_OTHER) {
                return elapsed < OTHER_LIMIT;
            }
            return false;
        }

        @WithTryCatchRuntime
        public boolean isHit(@Marker String page, String mediaId, int type) {
            return TextUtils.equals(this.page, page) &&
                    this.type == type &&
                    TextUtils.equals(this.mediaId, mediaId);
        }

        @WithTryCatchRuntime
        public void stop() {
            if (this.type == TYPE_MAIN) {
                // Setting elapsed to the cap makes the ticker ineffective for good, including when
                // the same key is looked up again later.
                this.elapsed = MAIN_LIMIT;
            } else if (this.type == TYPE_OTHER) {
                this.elapsed = OTHER_LIMIT;
            }
        }

        @WithTryCatchRuntime
        public boolean tick(long elapsed) {
            // Example: a main ticker at 299000 given tick(2000) moves to 301000 and returns false,
            // so elapsed can pass the cap by one step; further ticks return false and add nothing.
            if (isEffective()) {
                this.elapsed += elapsed;
                return isEffective();
            }
            return false;
        }
    }
}
