/*
 * A process-wide singleton that loads splash ads into a caller's container. request checks the
 * container and the context, keeps weak references to the container and skip view, registers the
 * listener and submits a RequestTask of type 0. handle later parses the reply, picks a platform
 * and builds GdtAdapter or ZxrAdapter, or posts a failure to the key's listener on the activity's
 * UI thread. Failure reports share the is_not_request_spread preference flag with SpreadAd, so one
 * reported failure silences further ones until a new request clears it.
 */
package com.drabenix.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabenix.sdk.a.GdtAdapter;
import com.drabenix.sdk.a.ZxrAdapter;
import com.drabenix.sdk.config.AdConfig;
import com.drabenix.sdk.e.AdParams;
import com.drabenix.sdk.e.ExceptionReporter;
import com.drabenix.sdk.e.PreferenceUtil;
import com.drabenix.sdk.interfaces.SpreadListener;
import com.drabenix.sdk.model.AdResponse;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SpreadManager extends BaseAdManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile SpreadManager manager;

    /**
     * Held weakly so the singleton does not keep the caller's views alive; get() in handle returns
     * null once they are collected.
     */
    private WeakReference<ViewGroup> viewGroup;
    private WeakReference<View> skipView;

    private SpreadManager(Context context) {
        super(context);
    }

    /**
     * The first caller's application context is kept, and contexts passed later are ignored.
     */
    public static SpreadManager getInstance(Context context) {
        if (manager == null) {
            synchronized (SpreadManager.class) {
                if (manager == null) {
                    manager = new SpreadManager(context.getApplicationContext());
                }
            }
        }
        return manager;
    }


    @Override
    protected void handle(final Context context, final String key, String jsonData,int type) {
        // Only an http prefix is screened; empty or http data is dropped without any callback.
        if(!TextUtils.isEmpty(jsonData) && !jsonData.startsWith("http") ) {
            // The context must be an Activity, because every failure callback here is posted with
            // runOnUiThread.
            final Activity activity = (Activity) context;
            final AdResponse adResponse = parseJson(jsonData,type);
            if(adResponse != null){
                if(adResponse.a() == 0){
                    String platformString = getRandomPlatform(adResponse);
                    String type_platform = "";
                    // An empty pick leaves type_platform empty, which falls into the 207 branch;
                    // when several entries have a matching H(), the last one's C() wins.
                    if(!platformString.equals("")){
                        for (int i = 0; i < adResponse.c().size(); i++) {
                            if(platformString .equals(adResponse.c().get(i).H())){
                                type_platform = adResponse.c().get(i).C();
                            }
                        }
                    }
                    // Unlike SpreadAd, this class sets no remaining time on the bean.
                    AdResponse.PlatformBean platformBean = getPlatFormBean(adResponse, platformString);

                    if(type_platform.equals("gdt")) {
                        new GdtAdapter(context, key,spreadListenerList.get(key),
                                "_open", platformBean, viewGroup.get(), skipView.get(), adResponse.c(),null, null,null, null, 0);
                    }else if(type_platform.equals("zxr")){
                        new ZxrAdapter(context, key,spreadListenerList.get(key),
                                "_open", platformBean, viewGroup.get(), skipView.get(), adResponse.c(), null,null,
                                null, null, 1);
                    }else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                spreadListenerList.get(key).onAdFailed("207");
                            }
                        });
                    }

                } else{
                    // The failure text here comes from b() rather than a(). The flag is set right
                    // after posting, so it is already true before the posted runnable runs.
                    if (!PreferenceUtil.a(mContext,"is_not_request_spread")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                spreadListenerList.get(key).onAdFailed(adResponse.b()+"");
                            }
                        });
                        PreferenceUtil.a(mContext,"is_not_request_spread",true);

                    }
                }
            }else {
                // A null parse reports 208 under the same once-only rule.
                if (!PreferenceUtil.a(mContext,"is_not_request_spread")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            spreadListenerList.get(key).onAdFailed("208");
                        }
                    });
                    PreferenceUtil.a(mContext,"is_not_request_spread",true);

                }
            }
        }
    }



    public void init(AdConfig config) {
        super.init(config, AdParams.a(mContext),"_open");
    }


    public void request(final Context context,String AD,ViewGroup viewGroup,View view,final SpreadListener listener){
        // LinearLayout containers are refused before anything else, with a message telling the
        // caller not to use LinearLayout.
        if(viewGroup instanceof LinearLayout ){
            listener.onAdFailed("不要使用LinearLayout");
        }else {
            try {
                if(isContextTrue(context)) {
                    this.viewGroup=new WeakReference<>(viewGroup);
                    this.skipView=new WeakReference<>(view);
                    // setAdListener decides whether a request goes out; the flag is cleared either
                    // way once the context passes.
                    if(setAdListener(AD,"_open",(SpreadListener)listener)) {
                        httpConnect.a()
                                .execute(new RequestTask(context, this, AD, "_open", 0));

                    }
                    PreferenceUtil.a(context,"is_not_request_spread",false);

                }else {
                    listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
                }

            }catch (Exception e){
                e.printStackTrace();
                ExceptionReporter.a(context).a(e);
            }
        }
    }



    /**
     * Arms a 5000 ms timeout. It clears the flag, then after the delay, if no failure has set it,
     * posts a timeout message to the adId's listener on the UI thread and sets the flag. The
     * context must be an Activity, and each call creates its own single-thread executor.
     */
    private void startSplashTimer(final Context context,final String adId ){
        PreferenceUtil.a(context,"is_not_request_spread",false);

        ScheduledThreadPoolExecutor schedule = new ScheduledThreadPoolExecutor(1);
        schedule.schedule(new Runnable() {
            @Override
            public void run() {
                // A failure already reported by handle has set the flag, so this timeout callback
                // then does nothing.
                if (!PreferenceUtil.a(context,"is_not_request_spread")) {
                    final SpreadListener listener = spreadListenerList.get(adId);
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdFailed("请求超时");
                        }
                    });
                    PreferenceUtil.a(context,"is_not_request_spread",true);

                }
            }
        },5000, TimeUnit.MILLISECONDS);
    }
}
