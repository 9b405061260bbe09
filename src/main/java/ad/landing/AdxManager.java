/*
 * Process-wide entry point of the ad module. It maps an ad view's id string to the loader that
 * plays that kind of ad, and it wires a single event observer into the shared registry. init
 * stores the context, registers the observer once and marks the manager initialized. The observer
 * forwards each non-null ad event to the landing-page handler and to ReportManager2, which turns a
 * webview close event into click and impression reports. The stored context is the one handed to
 * the landing-page handler, so init should run before events arrive.
 */
package ad.landing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.mgutil.SourceKitLogger;

import ads.event.AdEventNames;
import ads.event.AdObserverRegistry;
import ads.event.NoopObserver;
import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.AutoPlayerAdsLoader;
import ads.loader.CalleLiaLoader;
import ads.loader.CacheBootAdsLoader;
import ads.loader.CommonVideoAdsLoader;
import ads.loader.DownloadOfflineAdLoader;
import ads.loader.FloatAdsLoader;
import ads.loader.IncentiveVastAdsLoader2;
import ads.loader.LargePortraitBannerLoader;
import ads.loader.LoadingAdsLoader;
import ads.loader.MinBannerAdsLoader;
import ads.loader.MultipleAdsLoader;
import ads.loader.NativeAdLoader;
import ads.loader.OfflineVideoLoader;
import ads.loader.PullRefreshAdsLoader;
import ads.loader.SchemaBootAdsLoader;
import ads.loader.SlideBannerLoader;
import ads.loader.SlideBannerLoader2;
import ads.loader.SuperBannerAdsLoader;
import ads.loader.VideoAdsLoader;
import ads.loader.XmlBannerLoader;
import app.util6.AppUtils2;

public class AdxManager {

    public static final String TAG = "Adx";

    /**
     * 单例
     */
    public static volatile AdxManager instance;

    /**
     * True while the observer sits in the registry, so registerEventObserver adds it at most once
     * until it is unregistered.
     */
    public boolean registered;
    /**
     * Set once by markInitialized and never reset in this class.
     */
    public boolean initialized;

    /**
     * Set by init and null until then. The observer passes it to LandingPageHandler as it is.
     */
    public Context context;

    //监听观察者
    public NoopObserver<AdEventNames> observer;

    /**
     * 创建一个唯一的单例AdxManager
     *
     * @return AdxManager
     */
    public static AdxManager getInstance() {
        if (instance == null) {
            synchronized (AdxManager.class) {
                if (instance == null) {
                    instance = new AdxManager();
                }
            }
        }
        return instance;
    }

    /**
     * The observer is built here, so markInitialized and registerEventObserver find it non-null.
     * Each instance made through this public constructor gets its own observer.
     */
    public AdxManager() {
        SourceKitLogger.log(TAG, "Adx create");
        observer = new NoopObserver<AdEventNames>() {
            @Override
            public void onChanged(@Nullable AdEventNames adEventNames) {
                // Null events are ignored. Each non-null event goes first to the landing-page
                // handler, then to the close reporter.
                if (adEventNames != null) {
                    LandingPageHandler.getInstance().onWebViewEvent(context, adEventNames);
                    ReportManager2.getInstance().onWebViewClose(adEventNames);
                }
            }
        };
    }

    /**
     * 根据上下文和广告信息，创建一个广告视图
     *
     * @param context 上下文
     * @param adView  广告信息
     * @return 广告视图
     */
    public AdPlayerController createAdView(@NonNull Context context, AdView adView) {
        // Ids are compared exactly and case-sensitively. The first comparisons call equals on the
        // id itself, so the id must not be null.
        if (adView.getAdId().equals("ADS_NOFITY")) {
            // ADS_NOFITY, ADS_BANNER and ADS_TYPE_INSIDE_BANNER all map to the same super banner
            // loader.
            return new SuperBannerAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_BANNER")) {
            return new SuperBannerAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_AUTO_PLAYER")) {
            return new AutoPlayerAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_ONLINE_VIDEO") || adView.getAdId().equals("ADS_OFFVIDEO_ONLINE")) {
            return new VideoAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_DOWNLOADING_OFFLINEAD")) {
            return new DownloadOfflineAdLoader(context);
        } else if (adView.getAdId().equals("ADS_OFFLINE_VIDEO")) {
            return new OfflineVideoLoader(context);
        } else if (adView.getAdId().equals("ADS_BOOT")) {
            // CalleLiaLoader needs an Activity; when none can be derived from the context this
            // branch also returns null.
            Activity activity = AppUtils2.getActivity(context);
            return activity != null ? new CalleLiaLoader(activity) : null;
        } else if (adView.getAdId().equals("ADS_FLOAT")) {
            return new FloatAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_SLIDEBANNER")) {
            // The mapping crosses over. ADS_TYPE_SLIDEBANNER gets SlideBannerLoader2,
            // ADS_TYPE_X_SLIDEBANNER gets SlideBannerLoader, and the multi slide banner id gets
            // NativeAdLoader.
            return new SlideBannerLoader2(context);
        } else if (adView.getAdId().equals("ADS_TYPE_X_SLIDEBANNER")) {
            return new SlideBannerLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_MULTI_SLIDEBANNERLOADER")) {
            return new NativeAdLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_LOADING")) {
            return new LoadingAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_PULL_REFRESH")) {
            return new PullRefreshAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_CACHE_BOOT")) {
            return new CacheBootAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_SCHEMA_BOOT")) {
            return new SchemaBootAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_COMMON_VIDEO")) {
            return new CommonVideoAdsLoader(context);
        } else if (adView.getAdId().equals("ADS_INTENIVE")) {
            return new IncentiveVastAdsLoader2(context);
        } else if ("ADS_TYPE_DAMANG_BANNER".equals(adView.getAdId())) {
            return new LargePortraitBannerLoader(context);
        } else if ("ADS_TYPE_MIN_BANNER".equals(adView.getAdId())) {
            return new MinBannerAdsLoader(context);
        } else if ("ADS_TYPE_INSIDE_BANNER".equals(adView.getAdId())) {
            return new SuperBannerAdsLoader(context);
        } else if ("ADS_TYPE_XML_BANNER".equals(adView.getAdId())) {
            //xml banner
            return new XmlBannerLoader(context);
        } else if (adView.getAdId().equals("ADS_TYPE_MULTIPLE")) {
            return new MultipleAdsLoader(context);
        }

        // Callers must handle null for any unrecognized id.
        return null;
    }

    /**
     * Both steps are guarded, so calling init again replaces the context without registering the
     * observer twice.
     */
    public void init(Context context) {
        this.context = context;
        registerEventObserver();
        markInitialized();
    }


    public void release() {
    }

    /**
     * 设置初始化
     */
    public void markInitialized() {
        // Requires an observer; otherwise initialized stays false.
        try {
            if (observer != null && !initialized) {
                initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The registered flag keeps the registry from receiving the same observer twice. final stops
     * subclasses from overriding this.
     */
    public final void registerEventObserver() {
        if (observer != null && !registered) {
            SourceKitLogger.log(TAG, "registerEventObserver");
            AdObserverRegistry.registerAdObserver(observer);
            registered = true;
        }
    }

    /**
     * Runs whether or not the observer is registered, then clears the flag so a later
     * registerEventObserver call adds it again.
     */
    public final void unregisterEventObserver() {
        if (observer != null) {
            SourceKitLogger.log(TAG, "unregisterEventObserver");
            AdObserverRegistry.unregisterAdObserver(observer);
            registered = false;
        }
    }
}
