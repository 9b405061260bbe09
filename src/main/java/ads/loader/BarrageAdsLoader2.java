/*
 * Loads barrage ads for a playback session, builds one overlay view per ad, and hands those views
 * to the model's listener when playback reaches an allowed position. bindAd starts a "barrage"
 * request; on success setViewModelControl reads the schedule's gap and count limits and builds the
 * views through addBarrageView. Each onSizeChanged call then filters the views with
 * collectAvailableViews against adList, minGap, maxCount and loadedCount, and delivers them only
 * if every view rendered. Error codes are kept in errorCode and reported by applyErrorCode, and
 * finish resets this shared state for the next session.
 */
package ads.loader;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import app.ads2.AdHelper;
import app.report3.EventReporter;
import app.util6.CollectionUtils;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.BarrageWidgetView;
import com.teltenix.model.AdDetail;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTBarrageAd;
import ad2.AdTimeEntry;
import ads.floatad.AdViewController;
import ads.offline.BarrageAdView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BarrageAdsLoader2 extends BaseAdsLoader {

    public static final String TAG = "MulBarrageAdsLoader";
    /**
     * First barrage ad of the latest schedule; applyErrorCode checks its show type before
     * reporting anything.
     */
    public volatile VASTBarrageAd currentAd;
    /**
     * Time entries from setAdList; collectAvailableViews looks up the next entry above the current
     * position here.
     */
    public volatile List<AdTimeEntry> adList;

    /**
     * Last openBarrageType from onSizeChanged; finish reports 500021 if it is still zero or
     * negative.
     */
    public int barrageType;
    /**
     * Caps how many onSizeChanged deliveries loadedCount may reach; it is 0 until a schedule
     * arrives, so no view passes collectAvailableViews before then.
     */
    public int maxCount;
    /**
     * Smallest allowed distance from the current position to the next adList entry, in the same
     * seconds unit as the divided position.
     */
    public int minGap;
    /**
     * -1 means no pending error; a set code stays until finish resets it, so each later
     * applyErrorCode call reports it again.
     */
    public int errorCode = -1;

    /**
     * Base ad's view first, then one view per cloned interact item; showForPosition only uses the
     * first.
     */
    public LinkedList<BarrageAdView> barrageViews = new LinkedList<BarrageAdView>();

    /**
     * Counts onSizeChanged deliveries, not views; showForPosition does not touch it.
     */
    public AtomicInteger loadedCount;

    public BarrageAdsLoader2(Context context) {
        super(context);
        loadedCount = new AtomicInteger();
        loadedCount.set(0);
    }

    @Override
    public void bindAd(AdView adViewModel) {
        // Success builds the views from the schedule; failure reports 700001.
        startRequest(adViewModel, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule adSchedule) {
                setViewModelControl(adSchedule);
            }

            @Override
            public void onFail() {
                onAdError(false, 700001);
            }
        }, "barrage");
    }

    @Override
    public void onSizeChanged(int openBarrageType, int position) {
        // Any exception ends the call silently, possibly after the count was raised or the
        // listener was called.
        try {
            this.barrageType = openBarrageType;
            if (currentAd != null) {
                currentAd.setOpenBarrageType(openBarrageType);
            }
            SourceKitLogger.d("lyzdasdasdadaaa", "openBarrageType:" + openBarrageType + "，position：" + position);
            BaseAdView baseAdView;
            List<BarrageAdView> baseAdViewList;
            if (adModel != null && adModel.getAdsListener() != null) {
                // Position is divided by 1000 before the gap check, e.g. 65000 becomes 65.
                baseAdViewList = collectAvailableViews(position / 1000);

                if (!CollectionUtils.isCollectionEmpty(baseAdViewList)) {
                    adViews = new ArrayList<BaseAdView>();
                    for (Iterator<BarrageAdView> iterator = baseAdViewList.iterator(); iterator.hasNext(); ) {
                        baseAdView = iterator.next();

                        if (baseAdView == null || baseAdView.getInnerView() == null) {
                            continue;
                        }

                        if (adModel == null || adModel.getAdsListener() == null) {
                            continue;
                        }

                        // Delivery is all-or-nothing: if any view has not rendered, the views
                        // gathered so far are dropped, 500023 is reported, and the loop stops;
                        // with three views and the second unrendered, nothing is delivered.
                        if (baseAdView.getRenderSuccess()) {
                            if (baseAdView.getInnerView() != null) {
                                SourceKitLogger.d("lyzdasdasdadaaa", ",mBaseAdViewList,url:" + (baseAdView.getCurrentAd() != null && ((VASTBarrageAd) baseAdView.getCurrentAd()).getCurrentStaticResource() != null ? ((VASTBarrageAd) baseAdView.getCurrentAd()).getCurrentStaticResource().getUrl() : "") + ",title:" + (baseAdView.getCurrentAd() != null ? ((VASTBarrageAd) baseAdView.getCurrentAd()).getTitle() : ""));
                                adViews.add(baseAdView);
                            }
                        } else {
                            if (adViews != null) {
                                adViews.clear();
                            }
                            errorCode = 500023;
                            applyErrorCode();
                            break;
                        }
                    }

                    SourceKitLogger.d("lyzdasdasdadaaa", "provide_count：" + (adViews != null ? adViews.size() : 0) + "");
                    if (!CollectionUtils.isCollectionEmpty(adViews)) {
                        baseAdView = adViews.get(0);
                        // Raised once per delivery, so a list of three views counts as one toward
                        // maxCount.
                        if (loadedCount != null) {
                            loadedCount.incrementAndGet();
                        }
                        // Only the first delivered view has its impression reset.
                        adModel.getAdsListener().onADLoaded(adViews);
                        if (baseAdView instanceof BarrageAdView) {
                            ((BarrageAdView) baseAdView).resetImpression();
                        }
                    }
                }

            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onAdBuffer() {
        // While playback buffers, each view's content is cleared.
        if (CollectionUtils.isCollectionEmpty(getBarrageViews())) {
            return;
        }

        for (BarrageAdView adView : getBarrageViews()) {
            if (adView != null) {
                adView.clearView();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();

        minGap = -1;
        maxCount = -1;
        if (loadedCount != null) {
            loadedCount.set(0);
        }
        // Runs before currentAd is nulled, so applyErrorCode can still check the ad's show type.
        if (barrageType <= 0) {
            errorCode = 500021;
            applyErrorCode();
        }
        if (!CollectionUtils.isCollectionEmpty(barrageViews)) {
            for (BarrageAdView barrageAdView : barrageViews) {
                if (barrageAdView != null) {
                    // Each view is bound before the list is cleared and dropped.
                    barrageAdView.bind();
                }
            }
        }

        if (barrageViews != null) {
            barrageViews.clear();
        }

        if (adList != null) {
            // The stored list is the caller's own object, so clearing it also empties the list
            // passed to setAdList.
            adList.clear();
            adList = null;
        }

        currentAd = null;
        barrageType = -1;
        errorCode = -1;
    }

    @Override
    public void setViewModelControl(AdSchedule adSchedule) {

        // Gap comes from the mid offset and the count limit from the pre offset; both are set even
        // when the schedule has no barrage ads.
        minGap = adSchedule.getMidOffset();
        maxCount = adSchedule.getPreOffset();

        List<VASTBarrageAd> adsList = adSchedule.getBarrageAds();
        if (CollectionUtils.isCollectionEmpty(adsList)) {
            return;
        }
        currentAd = adsList.get(0);
        // Reports any code still pending from earlier calls against the new ad.
        applyErrorCode();
        addBarrageView(currentAd);
        AbstractCollection<AdDetail> adDetails = AdHelper.findInteractItems(currentAd, "barrage");

        if (!CollectionUtils.isCollectionEmpty(adDetails)) {
            // An exception while cloning stops further clones but keeps the views already added.
            try {
                for (AdDetail adDetail : adDetails) {
                    addBarrageView(AdHelper.cloneBarrageAd(currentAd, adDetail));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void addBarrageView(VASTBarrageAd vastAd) {
        // Returns without building anything if the ad, context, model or list is missing.
        if (vastAd == null || contextRef == null || adModel == null || barrageViews == null) {
            return;
        }

        AdViewController controller = new AdViewController(contextRef.get(), adModel.getViewParent(), adModel.getAdsListener());
        BarrageAdView barrageAdView = new BarrageAdView(contextRef.get(), controller);
        BarrageWidgetView bannerWidgetView = new BarrageWidgetView(contextRef.get(), vastAd, barrageAdView, adModel.getAdsListener());
        controller.setWidget(bannerWidgetView.initContentView());
        barrageAdView.setWidgetId(getAdInfo().getAdId());
        barrageAdView.setListener(adModel.getAdsListener());
        barrageAdView.setCurrentAd(vastAd);

        // The suppressed flag ends up equal to hasValidContent().
        if (!barrageAdView.hasValidContent()) {
            barrageAdView.setSuppressed(false);
        } else {
            barrageAdView.setSuppressed(true);
        }

        barrageAdView.addViewTo(adModel.getViewParent());
        barrageViews.add(barrageAdView);
    }

    /**
     * Returns either every view or an empty list. An empty view list records 500020 without
     * reporting it. Reaching maxCount returns empty with no code. Otherwise, if the next entry
     * above the position is within minGap, 500022 is reported: at position 60 with minGap 10, an
     * entry at 65 blocks (5 < 10) and one at 80 passes (20).
     */
    public final List<BarrageAdView> collectAvailableViews(int position) {
        List<BarrageAdView> filterAdView = getBarrageViews();
        List<BarrageAdView> results = new LinkedList<BarrageAdView>();
        if (CollectionUtils.isCollectionEmpty(filterAdView)) {
            errorCode = 500020;
        } else if (loadedCount != null && loadedCount.get() < maxCount) {
            float distance = AdHelper.findMinEntryValueAbove(adList, position);
            if (distance > 0) {
                if (distance - position < minGap) {
                    errorCode = 500022;
                    applyErrorCode();
                } else {
                    results.addAll(filterAdView);
                }
            } else {
                // A result of zero or less lets all views through without a gap check.
                results.addAll(filterAdView);
            }
        }

        return results;
    }

    public List<BarrageAdView> getBarrageViews() {
        // Returns the live list, so callers iterate and change the same object this loader clears
        // in finish.
        return barrageViews;
    }

    public void showForPosition(long position) {
        if (CollectionUtils.isCollectionEmpty(getBarrageViews())) {
            return;
        }

        // Only the first view is shown here, and only if it is not already kept on screen.
        BaseAdView baseAdView = getBarrageViews().get(0);
        if (baseAdView == null || baseAdView.getInnerView() == null || adModel == null) {
            return;
        }

        // Accept a difference of one between the request's position and the given one
        if (!baseAdView.getKeepOnScreen() && baseAdView.getRenderSuccess() && adModel.getAdsListener() != null && adModel.getAdRequest() != null && (adModel.getAdRequest().getTime() == position || adModel.getAdRequest().getTime() == position - 1 || adModel.getAdRequest().getTime() == position + 1)) {
            if (baseAdView.getInnerView() != null) {
                // A fresh list replaces the one set by onSizeChanged.
                adViews = new ArrayList<BaseAdView>();
                adViews.add(baseAdView);
                adModel.getAdsListener().onADLoaded(adViews);
                // Marking it kept on screen stops later position ticks from delivering it again.
                baseAdView.setKeepOnScreen(true);
            }
        }
    }

    public final void applyErrorCode() {
        if (errorCode == -1) {
            return;
        }
        // Only ads that pass the show-type check get reported; the code itself is not reset here.
        if (AdHelper.isShowType11(currentAd)) {
            EventReporter.reportAdErrors(currentAd, errorCode);
        }
    }

    @CallSuper
    @Override
    public void onRenderView(ViewGroup contentView) {
        // The base class renders first; then each view is placed into the same content group.
        super.onRenderView(contentView);
        if (CollectionUtils.isCollectionEmpty(getBarrageViews())) {
            return;
        }

        for (BarrageAdView barrageAdView : getBarrageViews()) {
            if (barrageAdView != null) {
                barrageAdView.showInGroup(contentView);
            }
        }
    }

    public void setAdList(List<AdTimeEntry> adTimeEntries) {
        // Keeps the caller's list by reference instead of copying it.
        adList = adTimeEntries;
    }

    @Override
    public void onNoticeControl(NoticeControlEvent noticeControl, String msg) {
        // Other events reach only the base class; half screen, full screen, resume and pause are
        // also forwarded to every view.
        super.onNoticeControl(noticeControl, msg);
        if (CollectionUtils.isCollectionEmpty(getBarrageViews())) {
            return;
        }
        if (noticeControl.equals(NoticeControlEvent.HARLFSCREEN)) {
            for (BarrageAdView adView : getBarrageViews()) {
                if (adView != null) {
                    adView.enterHalfscreen();
                }
            }
        } else if (noticeControl.equals(NoticeControlEvent.FULLSCREEN)) {
            for (BarrageAdView adView : getBarrageViews()) {
                if (adView != null) {
                    adView.enterFullscreen();
                }
            }
        } else if (noticeControl.equals(NoticeControlEvent.RESUME) || noticeControl.equals(NoticeControlEvent.RESUMEPLAYER)) {
            for (BarrageAdView adView : getBarrageViews()) {
                if (adView != null) {
                    adView.onViewResumed();
                }
            }
        } else if (noticeControl.equals(NoticeControlEvent.PAUSE) || noticeControl.equals(NoticeControlEvent.PAUSEPLAYER)) {
            for (BarrageAdView adView : getBarrageViews()) {
                if (adView != null) {
                    adView.onViewPaused();
                }
            }
        }
    }

}
