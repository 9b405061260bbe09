/*
 * Process-wide entry point of the ad engine: a lazily created singleton that, once init receives a
 * context, subscribes to the legacy event bus and passes platform events to LandingTracker for
 * reporting. createLoader turns a config's ad type string into a new loader instance on each call.
 * It returns null for an unknown type, or for a boot ad whose context leads to no Activity. init
 * has to run before platform events arrive, because reporting uses the stored context, which stays
 * null until then.
 */
package com.teltenix.ads.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.imgo.mgevent.EventSubscriber;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.mgevent.bus.LegacyEventBus;
import com.renvivel.mgutil.IntentUtils;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.loader.AdsConfig;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.ads.api.loader.AutoPlayerAdsLoader;
import com.teltenix.ads.api.loader.BannerAdsLoader;
import com.teltenix.ads.api.loader.BootAdsLoader;
import com.teltenix.ads.api.loader.CacheBootAdsLoader;
import com.teltenix.ads.api.loader.CommonVideoAdsLoader2;
import com.teltenix.ads.api.loader.FloatAdLoader;
import com.teltenix.ads.api.loader.LoadingAdsLoader;
import com.teltenix.ads.api.loader.OfflineAdLoader;
import com.teltenix.ads.api.loader.OfflineAdsLoader;
import com.teltenix.ads.api.loader.PullRefreshAdsLoader;
import com.teltenix.ads.api.loader.SlideBannerLoader;
import com.teltenix.ads.api.loader.VodAdsLoader;
import com.teltenix.platform.core.event.PlatformEvent;

import org.greenrobot.eventbus.Subscribe;

public class AdxManager {
    private static  final String TAG= "Adx";

    /**
     * Private, so the only instance is the one getInstance builds.
     */
    private AdxManager(){
        SourceKitLogger.i(TAG,"Adx create");
    }
    /**
     * Only events whose module code equals PlatformEvent.defaultCapacity() are handled; all others
     * are ignored.
     */
    private EventSubscriber eventObserver = new EventSubscriber() {
        @Override
        @Subscribe
        public void onEvent(@NonNull BaseEvent event) {
            // 平台事件
            if (event.getModuleCode() == PlatformEvent.defaultCapacity()) {
                // The cast assumes that every event carrying this module code is a PlatformEvent.
                PlatformEvent platformEvent = (PlatformEvent) event;
                LandingTracker.getInstance().reportByType(appContext,platformEvent);
            }
        }
    };

    private void registerEventObserver(){
        if (eventObserver != null){
            SourceKitLogger.i(TAG,"registerEventObserver");
            LegacyEventBus.getInstance().register(eventObserver);
        }
    }

    private void unregisterEventObserver(){
        if (eventObserver != null){
            SourceKitLogger.i(TAG,"unregisterEventObserver");
            LegacyEventBus.getInstance().unregister(eventObserver);
        }
    }


    private Context appContext;
    /**
     * The context is stored before the observer registers, so an event delivered right after
     * registration already has a context to report with.
     */
    public void init(Context appContext){
        this.appContext = appContext;
        //广告引擎<->平台具体业务桥接类
        registerEventObserver();
    }

    /**
     * volatile lets other threads see a fully constructed instance once the reference is set,
     * which the double check below relies on.
     */
    private static volatile AdxManager instance;

    public static AdxManager getInstance(){

        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both passed the first from each creating one.
        if (instance == null){
            synchronized (AdxManager.class){
                if (instance == null){
                    instance = new AdxManager();
                }
            }
        }
        return instance;
    }



    /**
     * 根据广告类型创建加载器，无匹配类型时返回 null
     */
    public AdsLoaderView createLoader(@NonNull Context context,AdsConfig adsConfig){
        //通知条
        if(adsConfig.getAdType().equals("ADS_NOFITY")){
            // The ad type must not be null, since equals is called on it; notification bars and
            // banners both get a BannerAdsLoader.
            return new BannerAdsLoader(context);
        }else if(adsConfig.getAdType().equals("ADS_BANNER")){
            return new BannerAdsLoader(context);
        }else if(adsConfig.getAdType().equals("ADS_TYPE_AUTO_PLAYER")){
            return new AutoPlayerAdsLoader(context);
        }else if (adsConfig.getAdType().equals("ADS_ONLINE_VIDEO") || adsConfig.getAdType().equals("ADS_OFFVIDEO_ONLINE")) {
            // Both online video type strings share the VOD loader.
            return new VodAdsLoader(context);
        } else if (adsConfig.getAdType().equals("ADS_TYPE_DOWNLOADING_OFFLINEAD")) {
            return new OfflineAdLoader(context);
        } else if (adsConfig.getAdType().equals("ADS_OFFLINE_VIDEO")) {
            return new OfflineAdsLoader(context);
        } else if (adsConfig.getAdType().equals("ADS_BOOT")) {
            // Boot ads need an Activity, which findActivity looks up from the given context;
            // without one, no loader is made.
            Activity activity = IntentUtils.findActivity(context);
            if(activity == null){
                return null;
            }else{
                return new BootAdsLoader(activity);
            }
        } else if(adsConfig.getAdType().equals("ADS_FLOAT")){
            return new FloatAdLoader(context);
        } else if(adsConfig.getAdType().equals("ADS_TYPE_SLIDEBANNER")){
            return new SlideBannerLoader(context);
        } else if(adsConfig.getAdType().equals("ADS_TYPE_LOADING")){
            return new LoadingAdsLoader(context);
        }else if(adsConfig.getAdType().equals("ADS_TYPE_PULL_REFRESH")){
            return new PullRefreshAdsLoader(context);
        }else if(adsConfig.getAdType().equals("ADS_TYPE_CACHE_BOOT")){
            return new CacheBootAdsLoader(context);
        } else if (adsConfig.getAdType().equals("ADS_TYPE_COMMON_VIDEO")) {
            return new CommonVideoAdsLoader2(context);
        } else {
            // Unmatched type strings, matched exactly and case-sensitively, yield null, so callers
            // must check the result.
            return null;
        }

    }
}
