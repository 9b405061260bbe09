/*
 * Loads AdMob native ads for the entries of a copied ad list that come from admob and carry a
 * target URI, then hands the updated list to a callback. loadAll starts one
 * AdMobNativeChannelLoader per such ad and records how many loads are pending. Each completion
 * goes through onNativeLoaded, which swaps or drops the matching entries and decrements the
 * counter. The callback fires once the counter reaches zero, or at once from loadAll when there is
 * nothing to load.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.teltenix.model.VASTAd;

import ad.splash.AdMobNativeChannelLoader;
import ads.offline.NativeListAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 加载广告列表中的 AdMob 原生广告
 */
public class AdLoader2 {

    public interface LoadCallback {
        /**
         * 返回加载完成后的广告列表
         *
         * @param ads 广告列表
         */
        void onLoaded(List<VASTAd> ads);
    }

    public final Context context;

    public final List<VASTAd> ads;

    /**
     * Counts outstanding loads; being atomic, the decrement and the zero test happen as one step.
     */
    public final AtomicInteger pendingCount;

    public AdLoader2(Context context, List<VASTAd> ads) {
        this.context = context;
        // Works on its own copy so replacements and removals never touch the caller's list; a null
        // list becomes empty.
        this.ads = new ArrayList<>(ads == null ? new ArrayList<>() : ads);
        this.pendingCount = new AtomicInteger(0);
    }

    public static boolean isAdmobWithUrl(@Nullable VASTAd ad) {
        return ad != null
                && !TextUtils.isEmpty(ad.getOrginTargetURI())
                && "admob".equals(ad.getAdFrom());
    }

    /**
     * 加载列表中所有带地址的 AdMob 广告，全部加载完成后替换原来的广告对象并回调；
     * 没有需要加载的广告时直接回调。
     *
     * @param callback 回调
     * @param filter   传给加载器的视图
     */
    public void loadAll(@Nullable LoadCallback callback, final NativeListAdView filter) {
        int size = 0;
        for (int idx = 0; idx < ads.size(); idx++) {
            VASTAd ad = ads.get(idx);
            if (isAdmobWithUrl(ad)) {
                size++;
                final AdLoader2 loader = this;
                final String adId = ad.getOrginTargetURI();
                new AdMobNativeChannelLoader(this.context, null, adId, ad, filter)
                        .setCallback((loadedAd, admobAd) -> loader.onNativeLoaded(adId, callback, loadedAd, admobAd));
            }
        }
        if (size == 0) {
            if (callback != null) {
                callback.onLoaded(ads);
            }
        } else {
            pendingCount.set(size);
        }
    }

    public final void onNativeLoaded(String id, @Nullable LoadCallback callback, VASTAd remoteAd, NativeAd localAd) {
        // Walks backwards so removing an index does not shift entries that are still to be
        // visited.
        for (int idx = ads.size() - 1; idx >= 0; idx--) {
            VASTAd ad = ads.get(idx);
            if (ad != null && id.equals(ad.getOrginTargetURI()) && "admob".equals(ad.getAdFrom())) {
                // An entry that already holds a Google native ad is replaced by remoteAd when one
                // arrived; an entry without one is removed from the list.
                if (ad.getGoogleNativeAd() != null) {
                    if (remoteAd != null) {
                        ads.set(idx, remoteAd);
                    }
                } else {
                    ads.remove(idx);
                }
            }
        }
        // Only the completion that brings the count to zero delivers the list, so the callback
        // runs once after all loads.
        if (pendingCount.decrementAndGet() == 0) {
            if (callback != null) {
                callback.onLoaded(ads);
            }
        }
    }

}
