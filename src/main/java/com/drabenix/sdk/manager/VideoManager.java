/*
 * A singleton that loads rewarded video ads and forwards playback and lifecycle calls to the
 * adapter held in its public adapter field. request submits a RequestTask of type 1 under the
 * "_video" slot. handle parses the reply and, when the picked platform is gdt, copies the reward
 * settings onto the platform bean and builds a GdtAdapter with this manager passed in. The reward
 * settings are fields written by the six-argument request and read later in handle, so they carry
 * over to requests made through the shorter overload.
 */
package com.drabenix.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drabenix.sdk.a.AdAdapter;
import com.drabenix.sdk.a.GdtAdapter;
import com.drabenix.sdk.config.AdConfig;
import com.drabenix.sdk.e.AdParams;
import com.drabenix.sdk.e.ExceptionReporter;
import com.drabenix.sdk.e.Logger;
import com.drabenix.sdk.interfaces.VideoListener;
import com.drabenix.sdk.model.AdResponse;

public class VideoManager extends BaseAdManager {
    private static VideoManager videoManager;

    private VideoManager(Context context) {
        super(context);
    }

    /**
     * Not synchronized. The first caller's application context is kept.
     */
    public static VideoManager getInstance(Context context){
        if(videoManager == null){
            videoManager = new VideoManager(context.getApplicationContext());
        }
        return videoManager;
    }

    @Override
    protected void handle(final Context context, final String key, String jsonData,int type) {
        // Empty or http-prefixed data returns without touching isNotRequestVideo, so a gate closed
        // by the four-argument request stays closed.
        if(!TextUtils.isEmpty(jsonData) &&!jsonData.startsWith("http")) {
            final Activity activity = (Activity) context;
            final AdResponse adResponse = parseJson(jsonData,type);
            if(adResponse != null){
                // Any parsed reply reopens the request gate, whatever its code.
                isNotRequestVideo = true;
                if(adResponse.a() == 0){
                    String platformString = getRandomPlatform(adResponse);
                    String type_platform = "";
                    // Only a gdt pick builds an adapter; any other platform type, including an
                    // empty pick, ends with no callback.
                    if(!platformString.equals("")){
                        for (int i = 0; i < adResponse.c().size(); i++) {
                            if(platformString .equals(adResponse.c().get(i).H())){
                                type_platform = adResponse.c().get(i).C();
                            }
                        }
                    }
                    AdResponse.PlatformBean platformBean = getPlatFormBean(adResponse, platformString);
                    if (type_platform.equals("gdt")) {
                        //广点通广告
                        platformBean.a(RewardName);
                        platformBean.b(UserId);
                        platformBean.f(Videotype);
                        platformBean.e(RewardAmount);
                        // The manager itself is passed in, and the reply's type is forwarded as
                        // the last argument.
                        new GdtAdapter(context, key,videoListenerList.get(key), "_video", platformBean, null, null, adResponse.c(),null, this, null,
                                null, type);

                    }

                } else{
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-zero code reports b() followed by a note asking the caller to
                            // check that the key is configured correctly.
                            videoListenerList.get(key).onAdFailed(adResponse.b() +",请检查key是否配置正确");
                        }
                    });

                }
            }else {
                isNotRequestVideo = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse reports a load failure.
                        videoListenerList.get(key).onAdFailed("加载失败");
                    }
                });
            }
        }
    }

    /**
     * Written by the six-argument request and read in handle for gdt; because the manager is a
     * singleton, these values are shared across all keys.
     */
    private String RewardName;
    private String UserId;
    private int Videotype;
    private int RewardAmount;

    public void request(Context context, String AD, VideoListener listener) {
        // isNotRequestVideo is a gate. While it is false a request counts as in flight, and this
        // call returns without any callback. It is cleared here and set back once a response is
        // parsed, on a null parse or on a rejected context.
        if(!isNotRequestVideo){
            Logger.a("is request video ");
            return;
        }
        isNotRequestVideo = false;
        if(isContextTrue(context)) {
            // If setAdListener returns false, no request is sent and the gate stays closed.
            if (setAdListener(AD, "_video", (VideoListener) listener)) {
                RequestTask requestTask = new RequestTask(context, this, AD, "_video", 1);
                httpConnect.a().execute(requestTask);
            }
        }else {
            isNotRequestVideo = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
                }
            });
        }
    }

    /**
     * This overload neither checks nor closes the gate. It stores the reward settings before
     * sending so that handle can copy them onto the bean.
     */
    public void request(final Context context, String AD, final String RewardName_, String UserId_, int Videotype_,int RewardAmount_,
                        final VideoListener listener){
        try {
            RewardName = RewardName_;
            UserId =UserId_;
            Videotype = Videotype_;
            RewardAmount = RewardAmount_;

            if(isContextTrue(context)) {
                if(setAdListener(AD,"_video",(VideoListener)listener)) {
                    RequestTask requestTask = new RequestTask(context, this, AD, "_video", 1);
                    httpConnect.a().execute(requestTask);
                }
            }else {
                isNotRequestVideo = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
            ExceptionReporter.a(context).a(e);
        }
    }


    /**
     * Registers the config under the "_video" slot together with the AdParams built from mContext.
     */
    public void init(AdConfig config) {
        super.init(config, AdParams.a(mContext),"_video");
    }

    /**
     * Null until something assigns it, and each forwarding method below does nothing while it is
     * null.
     */
    public AdAdapter adapter = null;

    public void showAd() {
        if(adapter != null){
            adapter.a();
        }
    }

    /**
     * Reports only whether an adapter is set, not any state held by the adapter itself.
     */
    public boolean isReady(){
        if(adapter != null){
            Logger.a("adapter not null , is " + adapter);
            return true;
        }
        Logger.a("adpter is null");
        return  false;
    }

    public void onDestory(){
        if(adapter != null ){
            adapter.b();
        }
    }

    public void onPause(){
        if(adapter != null ){
            adapter.c();
        }
    }

    public void onResume(){
        if(adapter != null ){
            adapter.d();
        }
    }
}
