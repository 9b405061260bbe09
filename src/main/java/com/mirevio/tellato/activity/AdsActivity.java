/*
 * Shows a rewarded ad and, once it has been watched to the end, asks the server to unlock a video
 * clip, then reports the outcome through a static callback. start stores the callback and passes
 * the ad parameter, video id and clip id as intent extras. onCreate reads the extras back, builds
 * an HTTP client and an IncentiveAdHelper, and requests the ad. The reward callback either calls
 * requestUnlock or reports and finishes at once. The unlocking flag blocks the back button while
 * the request runs, and the lifecycle hooks forward pause, resume and destroy to the ad helper.
 */
package com.mirevio.tellato.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.mirevio.tellato.dto.AdsUnlockRsp;
import com.mirevio.tellato.widget.IncentiveAdHelper;
import com.cyvenor.task.http.HttpParams;

import hook.ImgoContextManager;

import viewutil.LocaleContextHelper;

import app.core.AppContext;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

import app.util7.ToastUtils;

import config5.ResourceIds;

public class AdsActivity extends AppCompatActivity {

    /**
     * Intent extra keys written by start and read in onCreate; renaming one side breaks the lookup
     * on the other.
     */
    public static final String adParamKey = "adParam";
    public static final String vidKey = "vid";
    public static final String cidKey = "cid";

    /**
     * requestUnlock sends videoId, adUuid and clipId to this endpoint.
     */
    public static final String unlockUrl = "https://unlock.example/culture/ugc/short/ad/unlock/video";


    /**
     * Created in onCreate and used only by requestUnlock.
     */
    public HttpClient httpClient;
    /**
     * Created in onCreate; onPause, onResume and onDestroy all dereference it, so they rely on
     * onCreate having run first.
     */
    public IncentiveAdHelper adHelper;

//    定义一个回调接口来返回激励广告结果
    public interface UnlockCallback {
        /**
         * Receives true after a confirmed unlock; on the path that skips the request it receives
         * the ad's completion flag.
         */
        void onResult(boolean isUnlocked);
    }
    /**
     * Static, so every instance shares it and each start call replaces the callback of the one
     * before.
     */
    public static  UnlockCallback unlockCallback;
    /**
     * True from the moment the unlock request is sent until either response callback runs;
     * onBackPressed reads it.
     */
    public boolean unlocking = false;

    public static void start(
            Context context,
            String adParam,
            String vid,
            String cid,
            UnlockCallback callback
    ) {
        // The callback is stored before the activity is launched, so it is already in place when a
        // result arrives.
        unlockCallback = callback;

        Intent intent = new Intent(context, AdsActivity.class);
        intent.putExtra(adParamKey, adParam);
        intent.putExtra(vidKey, vid);
        intent.putExtra(cidKey, cid);
        // The intent goes to ImgoContextManager.startActivity2 and is then launched with the
        // caller's context.
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Resources in this activity resolve through the context that LocaleContextHelper returns,
        // not through the raw base context.
        super.attachBaseContext(LocaleContextHelper.createLocalizedContext(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_ads);

//        net request client
         httpClient = new HttpClient(
                AppContext.getContext(),
                new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false),
                null
        );

//        init ads
        FrameLayout holder = findViewById(ResourceIds.Id.ads_container);

        // Any extra is null if the activity was launched without start; the values pass to the ad
        // request and the unlock parameters unchanged.
        String adParam = getIntent().getStringExtra(adParamKey);
        String vid = getIntent().getStringExtra(vidKey);
        String cid = getIntent().getStringExtra(cidKey);

        Log.e("yiqin__", "adParam:" + adParam + ", vid:" + vid + ", cid:" + cid);
        // Unlock runs only when the ad completed and adUuid is non-empty; TextUtils.isEmpty treats
        // null and "" alike. For example, isComplete true with a null adUuid takes the else
        // branch, and the callback gets true with no request sent.
        adHelper = new IncentiveAdHelper(this, holder, new IncentiveAdHelper.RewardCallback() {
            @Override
            public void onReward(boolean isComplete, String adUuid) {
                Log.e("yiqin__", "IncentiveAdHelper: adUuid:" + adUuid + ", isComplete:" + isComplete);

                if (isComplete && !TextUtils.isEmpty(adUuid)) {
                    requestUnlock(adUuid, vid, cid);
                } else{
                    ToastUtils.showLongBottomResourceToast(ResourceIds.StringRes.sd_auth_general);
                    if(unlockCallback!=null){
                        unlockCallback.onResult(isComplete);
                    }
                    // On this branch the activity closes here; on the unlock branch the response
                    // callbacks close it.
                    finish();
                }
            }
        });

        adHelper.requestAd(adParam, vid, cid, 0);

    }

    /**
     * Each response path clears unlocking, reports to the callback if one is set, and finishes.
     * The result is true only for a non-null response whose getUnlock() is nonzero.
     */
    public final void requestUnlock(String adUuid, String vid, String cid) {
        Log.e("yiqin__", "requestUnlock: " + "adUuid:" + adUuid + ", vid:" + vid + ", cid:" + cid);
        HttpParams params = new ImgoHttpParams();
        params.put("videoId", vid);
        params.put("adUuid", adUuid);
        params.put("clipId", cid);
        // Set before the request goes out, so a back press during the call is ignored.
        unlocking = true;
        httpClient.request(unlockUrl, params, new ImgoHttpCallBack<AdsUnlockRsp>() {
            @Override
            public void failed(AdsUnlockRsp adsUnlockRsp, int statusCode, int code,
                               String info, Throwable e) {
                Log.e("yiqin__", "requestUnlock failed: httpStatus:" + statusCode + ", code:" + code + ", info:" + info);
                unlocking = false;
                if (unlockCallback != null) {
                    unlockCallback.onResult(false);
                }
                finish();

                // The toast shows the HTTP status, the code and the info text.
                ToastUtils.showLongBottomToast("unlock fail ("
                        + "httpStatus:" + statusCode
                        + ", code:" + code
                        + ", info:" + info + ")");
            }

            @Override
            public void success(AdsUnlockRsp adsUnlockRsp) {
                unlocking = false;
                // A null response and an unlock value of 0 both count as failure; any other value,
                // such as 1, counts as success.
                if (adsUnlockRsp == null || adsUnlockRsp.getUnlock() == 0) {
                    Log.e("yiqin__", "requestUnlock success but unlock == 0 "
                            + "  resp:" + (adsUnlockRsp == null));

                    if (unlockCallback != null) {
                        unlockCallback.onResult(false);
                    }
                    finish();
                    if (adsUnlockRsp == null) {
                        ToastUtils.showLongBottomToast("unlock fail (resp null)");
                    } else {
                        ToastUtils.showLongBottomToast("unlock fail (resp.unlock == 0)");
                    }
                } else {
                    Log.e("yiqin__", "requestUnlock success "
                            + "  resp:" + adsUnlockRsp.getUnlock());
                    if (unlockCallback != null) {
                        unlockCallback.onResult(true);
                    }
                    finish();
                }
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad through the helper when the activity is destroyed.
        adHelper.finishAd();
    }

    @Override
    public void onBackPressed() {
        // While a request is pending the back press is dropped and the activity stays until a
        // response finishes it. Otherwise back closes it without any callback result.
        if (unlocking) {
            ToastUtils.showBottomToast("unlocking, please wait");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ad playback follows the activity lifecycle: paused here and resumed in onResume.
        adHelper.pauseAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        adHelper.resumeAd();
    }



}
