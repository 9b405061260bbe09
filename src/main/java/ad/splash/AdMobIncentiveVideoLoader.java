/*
 * Loads and shows one AdMob rewarded video for an IncentiveVastAd and turns the SDK's load, show,
 * click, impression and reward events into AdDataLoader notifications. onPrepare starts the load.
 * Its callback stores the RewardedAd, attaches server-side verification data and the full-screen
 * callback, and then either reports completion (preload without autoShow) or shows the ad at once
 * (autoShow). attachToView chooses between loading and showing by autoShow, so without autoShow an
 * ad must already have been loaded through onPrepare. The rewardedAd field is shared by all these
 * paths and is cleared on start, load failure, dismissal and show failure, so each show needs a
 * fresh load.
 */
package ad.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.IncentiveVastAd;

import ads.loader.AdDataLoader;
import ads.loader.AdEventListener;

/**
 * 激励视频广告加载类：用于加载和展示 AdMob 激励视频广告（Rewarded Ad）
 */
public class AdMobIncentiveVideoLoader extends AdDataLoader<IncentiveVastAd> {
    
    public static final String TAG = "AdMobIncentiveVideoLoader";

    public boolean preload;//是否预加载。预加载即使没有显示也能将广告所对应的数据回调出来
    public boolean autoShow;//是否在加载完成后自动显示
    /**
     * Read only in the load-failure callback, and only together with autoShow when the error code
     * is 1.
     */
    public boolean reloadOnFail;
    // ========================= 成员变量 =========================
    
    /** 广告对象 */
    public RewardedAd rewardedAd;

    /** True while a load runs. */
    public boolean loading;
    /** True once an ad has loaded, until the next load starts or fails. */
    public boolean loaded;

    /**
     * Keeps the two flags in step: a load start sets (true, false), success sets (false, true) and
     * failure sets (false, false), so the calls in this class never leave both flags true.
     */
    public final void applyLoadedState(boolean loading, boolean loaded) {
        this.loading = loading;
        this.loaded = loaded;
    }
    
    // ========================= 构造函数 =========================
    
    /**
     * 构造函数
     * 
     * @param context 用于加载和展示广告的 Activity
     */
    public AdMobIncentiveVideoLoader(Activity context,boolean preload,boolean reloadOnFail,IncentiveVastAd vastAd,boolean autoShow,AdEventListener<IncentiveVastAd> listener) {
        this.preload = preload;
        this.autoShow = autoShow;
        this.reloadOnFail = reloadOnFail;
        // The listener, activity and ad are held by AdDataLoader. onPrepare later reads the
        // activity and getId(), and setupServerSideVerification reads the ad.
        this.listener = listener;
        setActivity(context);
        setAd(vastAd);
    }
    
    // ========================= Lifecycle 管理 =========================

    @Override
    public void onStart() {
        try {
            super.onStart();
            // Drops any ad kept from an earlier load, so after onStart a show fails with "No ad to
            // show" until onPrepare loads again.
            if(rewardedAd != null){
                rewardedAd = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroy error", e);
        }
    }
    
    // ========================= 父类方法实现 =========================
    
    @Override
    public void attachToView(ViewGroup parent) {
        try {
            // With autoShow, attaching starts a load that shows itself on success. Without it, the
            // ad loaded earlier by onPrepare is shown directly. The parent view is not used.
            if(autoShow){
                onPrepare();
            }else{
                showAd();
            }
        } catch (Exception e) {
            Log.e(TAG, "onRendView error", e);
            this.onFailed(101000, "onRendView exception: " + e.getMessage());
        }
    }
    
    // ========================= 控制方法 =========================
    
    @Override
    public void onPrepare() {
        SourceKitLogger.d(TAG, "admob_reward_loadAd");
        // The checks run in order: the SDK must have been marked initialized (else 500011), and
        // then there must be an activity and a non-empty ad unit id (else 700001), all before
        // RewardedAd.load is called.
        try {
            // 检查 SDK 是否已初始化
            if (!GoogleAdManagerHolder.getInstance().isInitialized()) {
                onFailed(500011, "AdMob SDK not initialized");
                    return;
                }
                
            // 检查必要参数
            if (getActivity() == null || TextUtils.isEmpty(getId())) {
                onFailed(700001, "Invalid parameters");
                    return;
                }
                
            // Marks the load as running before RewardedAd.load; both callbacks below reset loading
            // to false.
            applyLoadedState(true,false);
            // 加载激励视频广告
            RewardedAd.load(getActivity(), getId(),
                    new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            try {
                                // The ad is stored first because setupServerSideVerification,
                                // setupFullScreenCallback and showAd all read rewardedAd and
                                // return or fail when it is null.
                                rewardedAd = ad;
                                SourceKitLogger.d(TAG, "Ad was loaded.");
                                applyLoadedState(false,true);
                                notifyMute(true);
                                // Verification data and the full-screen callback are attached
                                // before any show, so the first show already carries them.
                                setupServerSideVerification();
                                setupFullScreenCallback();
                                // With preload but without autoShow, the loaded ad is reported to
                                // the listener now. With autoShow, it is shown instead. With
                                // neither flag, the ad is only held until attachToView or showAd
                                // runs. Example: preload=true and autoShow=false give
                                // notifyAdCompleted and no show.
                                if(preload && !autoShow){
                                    notifyAdCompleted();
                                }

                                if(autoShow){
                                    showAd();
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "onAdLoaded error", e);
                                onFailed(101000, "onAdLoaded exception: " + e.getMessage());
                            }
                        }
                        
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadError) {
                            try {
                                // On failure the stored ad is cleared and both flags are reset, so
                                // a later showAd fails with 700001.
                                rewardedAd = null;
                                SourceKitLogger.error(TAG, "Ad failed to load: " + loadError.getMessage());
                                applyLoadedState(false,false);
                                // 获取错误码和错误信息
                                int errorCode = loadError.getCode();
                                String errorMessage = loadError.getMessage();
                                // Only SDK error code 1 sends notifyMute(false). Every code, 1
                                // included, is then passed unchanged to onFailed.
                                if(errorCode == 1){
                                    notifyMute(false);
                                    if(autoShow && reloadOnFail){
                                        
                                    }
                                }
                                onFailed(errorCode, errorMessage);
                            } catch (Exception e) {
                                // An exception inside this callback is only logged, with no
                                // further onFailed call.
                                Log.e(TAG, "onAdFailedToLoad error", e);
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "loadAd error", e);
            onFailed(101000, "loadAd exception: " + e.getMessage());
        }
    }
    
    @Override
    public void notifyVisibilityChanged(boolean visible) {
        try {
            // Play state is pushed before the superclass handles the visibility change. The
            // dismiss callback passes earnedReward here, so both receive whether the reward was
            // granted.
            notifyPlayState(visible);
            super.notifyVisibilityChanged(visible);
        } catch (Exception e) {
            Log.e(TAG, "onClose error", e);
        }
    }

    /**
     * Reset by each showAd, set by the reward callback and read on dismissal. Example: if the user
     * closes the ad before the reward fires, notifyVisibilityChanged(false) is sent.
     */
    public boolean earnedReward = false;
    // ========================= 内部方法 =========================
    public final void onUserEarnedReward(RewardItem item){
        try {
            SourceKitLogger.d(TAG, "User earned the reward: " + item.getAmount());
            earnedReward = true;
            // Play state is reported as true as soon as the reward arrives. Dismissal reports it
            // again with the final earnedReward.
            notifyPlayState(true);
        } catch (Exception e) {
            Log.e(TAG, "reward callback error", e);
        }
    }
    public final void setupFullScreenCallback() {
        // Needs a loaded ad; onAdLoaded calls this right after storing one.
        if (rewardedAd == null) {
            return;
        }
        
        try {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    try {
                        SourceKitLogger.d(TAG, "Ad was clicked.");
                        // 通知 Loader 广告被点击
                        notifyAdClicked();
                    } catch (Exception e) {
                        Log.e(TAG, "onAdClicked error", e);
                    }
                }
                
                @Override
                public void onAdDismissedFullScreenContent() {
                    try {
                        // Dismissal clears the ad, so the same ad cannot be shown twice, and
                        // showAd fails with 700001 until a new load.
                        SourceKitLogger.d(TAG, "Ad was dismissed.");
                        // 清理广告对象
                        rewardedAd = null;
                        // 通知 Loader 广告关闭
                        notifyVisibilityChanged(earnedReward);
                    } catch (Exception e) {
                        Log.e(TAG, "onAdDismissedFullScreenContent error", e);
                    }
                }
                
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    try {
                        SourceKitLogger.error(TAG, "Ad failed to show: " + adError.getMessage());
                        // The ad is cleared first, and the show failure then goes to onFailed with
                        // the SDK's own code and message.
                        rewardedAd = null;
                        // 通知 Loader 广告显示失败
                        onFailed(adError.getCode(), adError.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "onAdFailedToShowFullScreenContent error", e);
                    }
                }
                
                @Override
                public void onAdImpression() {
                    try {
                        // The impression, not the full-screen show, is what reports success to the
                        // loader.
                        onSuccess();
                        SourceKitLogger.d(TAG, "Ad recorded an impression.");
                    } catch (Exception e) {
                        Log.e(TAG, "onAdImpression error", e);
                    }
                }
                
                @Override
                public void onAdShowedFullScreenContent() {
                    try {
                        // 广告成功显示全屏内容
                        SourceKitLogger.d(TAG, "Ad showed fullscreen content.");
                    } catch (Exception e) {
                        Log.e(TAG, "onAdShowedFullScreenContent error", e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setupFullScreenContentCallback failed", e);
        }
    }

    public final void setupServerSideVerification() {
        // Skips when there is no loaded ad or no IncentiveVastAd to take data from.
        if (rewardedAd == null || getAd() == null) {
            return;
        }
        
        // The custom data is the getComplete() value of getIncentiveVastTellaTo(). A null holder,
        // a null value or an empty string leaves the ad without verification options.
        try {
            // 设置服务器端验证选项（传递自定义数据用于验证）
            String customData = getAd().getIncentiveVastTellaTo() != null ? getAd().getIncentiveVastTellaTo().getComplete() : null;
                    
            if (!TextUtils.isEmpty(customData)) {
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .setCustomData(customData)
                        .build();
                rewardedAd.setServerSideVerificationOptions(options);
            }
        } catch (Exception e) {
            Log.e(TAG, "setupServerSideVerification failed", e);
        }
    }
        
    /**
     * 显示广告
     * 需要 Activity 上下文
     */
    public void showAd() {
        try {
            // Checks the activity first (101000) and then the ad (700001). Either failure is
            // reported through onFailed instead of being thrown.
            if (getActivity() == null) {
                SourceKitLogger.error(TAG, "Context is null, cannot show ad");
                onFailed(101000, "Context is null");
                return;
            }
            
            if (rewardedAd == null) {
                SourceKitLogger.error(TAG, "RewardedAd is null, cannot show");
                onFailed(700001, "No ad to show");
                return;
            }
            
            // Cleared before each show so a reward from an earlier show is not counted. The SDK
            // reward callback is routed to onUserEarnedReward.
            earnedReward = false;
            rewardedAd.show(getActivity(), reward -> onUserEarnedReward(reward));

        } catch (Exception e) {
            Log.e(TAG, "showAd error", e);
            onFailed(101000, "showAd exception: " + e.getMessage());
        }
    }
    
}
