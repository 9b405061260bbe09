/*
 * Requests a hotspot ad as a corner-ad loader and reports the parsed result to a StarWishListener.
 * requestAds delegates to loadAd. loadAd records the ad view and config, builds device and video
 * parameters, and adds the listener's extra and float-state fields. It then posts them to SHOW_URL
 * through a TracedHttpRequester. The response handler parses a StarWishResponse and notifies
 * listener2 and viewListener; every exit path clears the loading flag.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;

import ad.bidding.DeviceInfo;
import ad.vast.AdRequest2;
import ad.vast.TracedHttpRequester;
import app.report9.ResponseHandler;
import app.util6.DeviceUtils;
import app.util6.TickScheduler;
import ads.sdk.MgmiSdk;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.adview.ConnerAdView;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.takeposition.model.HotShowBean;
import com.teltenix.takeposition.model.ParamsInfo;
import com.teltenix.takeposition.model.StarWishResponse;

import ad2.AdTimeEntry;
import json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class StarWishAdView extends CornerAdLoader {
    /**
     * Base address from which SHOW_URL is built.
     */
    public static final String BASE_URL = "https://wish.ads.example";
    public static final String SHOW_URL = BASE_URL + "/api/glb/hotspot/show";

    /**
     * Sent as protocolVer on every request.
     */
    public static final String PROTOCOL_VER = "3";

    /**
     * A TracedHttpRequester passes on only JSON object bodies, so onSuccess always receives an
     * object's text.
     */
    public TracedHttpRequester requester;
    /**
     * May be null; every use below is null-checked.
     */
    public StarWishListener listener2;
    /**
     * Set by loadAd from the ad view's config before buildRequestParams reads it. Calling
     * buildRequestParams earlier would throw on the null field.
     */
    public AdRequest2 videoInfo;

    public StarWishAdView(Context context, StarWishListener listener) {
        super(context, null, null, null);
        requester = new TracedHttpRequester(context);
        listener2 = listener;
    }

    @Override
    public boolean isAdPlayable() {
        // Playability depends only on whether the listener reports the ad as showing.
        return listener2 != null && listener2.isShowing();
    }

    @Override
    public void requestAds(AdView adview, AdTimeEntry constantCoreParams, AdContainer container, ConnerAdView.CornerListener listener, AdRequest2 config, TickScheduler tickScheduler) {
        // container, listener, config and tickScheduler are ignored. extraInfo is null and
        // userBehavior is 0.
        loadAd(adview, constantCoreParams, null, 0);
    }

    @Override
    public void cancelCurrentRequest() {
        // sourceName is the cancel tag that loadAd passes to fireRequest. A cancel is sent only
        // while a load is in progress.
        if (!TextUtils.isEmpty(sourceName) && isLoading() && requester != null) {
            requester.cancelRequest(sourceName);
        }
    }

    @Override
    public Map<String, String> buildRequestParams(Context context, AdView adview) {
        // Reads videoInfo, so loadAd must have set it first.
        Map<String, String> params = new HashMap<>();

        params.put("dtype", "" + DeviceInfo.getAppVersionCode(context));

        params.put("reqId", StringUtils.randomUuid());
        params.put("mn", DeviceUtils.getManufacturer());
        params.put("did", DeviceInfo.getDeviceKey(context));
        params.put("ts", System.currentTimeMillis() + "");
        params.put("brand", DeviceInfo.getBrand());

        // When the request URL is non-empty it is parsed as ParamsInfo JSON. If parsing yields
        // null or no v, vid and hid are left out entirely.
        if (!TextUtils.isEmpty(videoInfo.getRequestUrl())) {
            ParamsInfo js = JsonUtils.fromJson(videoInfo.getRequestUrl(), ParamsInfo.class);
            if (js != null && js.v != null) {
                params.put("vid", js.v.id + "");
                params.put("hid", "" + js.v.hid);
            }
        } else {
            // Without a request URL, vid comes from the ad type and hid from the index.
            params.put("vid", "" + videoInfo.getAdType());
            params.put("hid", videoInfo.getIndex() + "");
        }

        params.put("uuid", DeviceInfo.getUuid());
        params.put("protocolVer", PROTOCOL_VER);

        return params;
    }

    public void loadAd(AdView adView, final AdTimeEntry adRequest,
                       final Object extraInfo, final int userBehavior) {
        try {
            // Loading is set first. Success, failure, a missing context and the catch all clear it
            // again.
            setLoading(true);

            // Null when contextRef is null or its get returns null.
            Context context = contextRef != null ? contextRef.get() : null;
            finished = false;
            adModel = adView;
            videoInfo = adView.getAdConfig();
            // The same tag is used for cancelCurrentRequest and for the requester's reports.
            sourceName = "mgmiStarWish";
            onBeforeRequest(adView);
            adView.setAdRequest(adRequest);
            // fireRequest reads this URL back through getAdTagUrl.
            adView.setAdTagUrl(SHOW_URL);

            Map<String, String> params = buildRequestParams(context, adView);
            if (listener2 != null) {
                // Extra parameters are added after the built ones, so they overwrite any shared
                // keys such as vid.
                params.putAll(listener2.getExtraParams());
            }

            // pushKey is sent only when extraInfo is a non-empty String.
            if (extraInfo instanceof String) {
                String pushKey = (String) extraInfo;
                if (!TextUtils.isEmpty(pushKey)) {
                    params.put("pushKey", pushKey);
                }
            }
            if (listener2 != null && listener2.isCrashed()) {
                params.put("floatCrash", "1");
            } else {
                params.put("floatCrash", "0");
            }
            String state = listener2 != null ? listener2.getFloatState() : "";
            if (!TextUtils.isEmpty(state)) {
                // "lessen" maps to 1, any other non-empty state to 2, and an empty or null state
                // leaves the key out.
                params.put("floatState", state.equals("lessen") ? "1" : "2");
            }
            //用户行为
            params.put("floatUserAction", "" + userBehavior);
            // The oversea field carries the SDK's retry count.
            params.put("oversea", MgmiSdk.getInstance().getRetryCount() + "");

            if (context != null) {
                // Timeouts are 5000 ms each. "Keep-Alive", 0 and false fill parameters the
                // requester ignores, and needUserAgent false turns retry off. The params map is
                // emptied by fireRequest.
                requester.fireRequest(adView.getAdTagUrl(), params, 5000, 5000, "Keep-Alive", sourceName, 0, false, new ResponseHandler<String>() {
                    @Override
                    public void onSuccess(String data) {
                        setLoading(false);
                        // An empty or unparsable body, or a parsed response whose data is null,
                        // reports "data is empty".
                        if (!TextUtils.isEmpty(data)) {
                            StarWishResponse starWishResponse = JsonUtils.fromJson(data, StarWishResponse.class);
                            if (starWishResponse != null) {
                                HotShowBean bean = starWishResponse.data;
                                if (bean != null) {
                                    // The full response text is stored on the bean before
                                    // listeners see it.
                                    bean.saveBeanStr(data);
                                    if (listener2 != null) {
                                        listener2.onSuccess(bean);
                                    }
                                    if (viewListener != null) {
                                        // viewListener hears about success only here; the "data is
                                        // empty" path below notifies listener2 alone.
                                        viewListener.onSuccess(null);
                                    }
                                    return;
                                }
                            }
                        }
                        if (listener2 != null) {
                            listener2.onError(-1, "data is empty");
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, Throwable exception, String requestUrl, String result) {
                        // Failures reach both listener2, with the requester's code, and
                        // viewListener.
                        setLoading(false);
                        if (listener2 != null) {
                            listener2.onError(errorCode, msg);
                        }
                        if (viewListener != null) {
                            viewListener.onFail();
                        }
                    }
                }, false);
            } else {
                // With no context, no request is sent. The ad view's AdsListener gets
                // AD_REQUEST_FAIL, while listener2 and viewListener are not told.
                setLoading(false);
                AdsListener listener = adView.getAdsListener();
                if (listener != null) {
                    listener.onAdListener(AdsListener.AdsEventType.AD_REQUEST_FAIL, new AdWidgetInfo(""));
                }
            }
        } catch (Throwable e) {
            // Any Throwable during setup or the fireRequest call reports code -1 with the
            // throwable's message to listener2 only.
            setLoading(false);
            if (listener2 != null) {
                listener2.onError(-1, e.getMessage());
            }
        }
    }


    /**
     * Implemented by the owner of the floating view; it supplies request fields and receives
     * results.
     */
    public interface StarWishListener {
        void onSuccess(HotShowBean bean);

        void onError(int code, String msg);

        /**
         * The value "lessen" is sent as floatState 1; other non-empty values are sent as 2.
         */
        String getFloatState();

        boolean isCrashed();

        Map<String, String> getExtraParams();

        boolean isShowing();
    }

}
