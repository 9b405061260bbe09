/*
 * Loads one splash ad per construction. The constructor keeps the container, skip view and
 * remaining time, registers the listener under the key, and submits a RequestTask of type 0. The
 * reply comes back through handle, which parses the JSON and picks a platform. It then copies the
 * remaining time onto that platform's bean and hands everything to GdtAdapter or ZxrAdapter, or it
 * reports a numeric failure code to the key's listener. Failures after parsing are reported once
 * per request through the shared preference flag is_not_request_spread, which the constructor
 * clears after submitting.
 */
package com.drabenix.sdk.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drabenix.sdk.a.GdtAdapter;
import com.drabenix.sdk.a.ZxrAdapter;
import com.drabenix.sdk.config.AdConfig;
import com.drabenix.sdk.e.AdParams;
import com.drabenix.sdk.e.ExceptionReporter;
import com.drabenix.sdk.e.Logger;
import com.drabenix.sdk.e.PreferenceUtil;
import com.drabenix.sdk.e.SessionHelper;
import com.drabenix.sdk.interfaces.SpreadListener;
import com.drabenix.sdk.model.AdResponse;

public class SpreadAd extends BaseAdManager {

    private ViewGroup viewGroup;
    private View skipContiner;
    /**
     * Copied onto the chosen platform bean in handle before the adapter is built; this class sets
     * no unit or range for it.
     */
    private long remainingTime;

    public SpreadAd(final Context context, String key, ViewGroup viewGroup, View view,long remainingTime, SpreadListener listener) {
        super(context);
        // init runs before the context check, so the configuration is applied even when the
        // request is then refused.
        init(new AdConfig(context));
        Logger.a(""+key);
        try {
            if (isContextTrue(context)) {
                this.viewGroup = viewGroup;
                this.skipContiner = view;
                this.remainingTime = remainingTime;
                // A missing skip view fails with code 209 before any listener is registered or any
                // request is sent.
                if (skipContiner != null) {
                    // The request is sent only when setAdListener returns true; on false nothing
                    // goes out, but the flag below is still cleared.
                    boolean is = setAdListener(key, "_open", listener);
                    Logger.a(""+is);
                    if (is) {
                        httpConnect.a()
                                .execute(new RequestTask(context, this, key, "_open", 0));
                    }
                    // Clearing the flag re-arms the once-only failure reporting in handle for this
                    // new request.
                    PreferenceUtil.a(context,"is_not_request_spread",false);
                }else {
                    listener.onAdFailed("209");
                }

            } else {
                listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
            }

        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReporter.a(context).a(e);
        }
    }

    @Override
    protected void handle(final Context context, final String key, String jsonData, int type) {
        // The session id is read up front, but only the type 0 branch uses it.
        String sessionId = SessionHelper.a(context).a("sessionId");
        if (type == 1) {
            // Empty data and data starting with http (which covers https) are skipped with no
            // callback at all.
            if (!TextUtils.isEmpty(jsonData) && !jsonData.startsWith("http") && !jsonData.startsWith("https")) {
                AdResponse adResponse = parseJson(jsonData, type);
                if (adResponse != null) {
                    if (adResponse.a() == 0) {
                        String platformString = getRandomPlatform(adResponse);
                        String type_platform = "";

                        // If no platform is picked, type_platform stays empty and the request
                        // fails with 205. Otherwise the loop keeps C() from the last entry whose
                        // H() matches: with entries whose H() is "p1", "p2", "p1" and a pick of
                        // "p1", C() is taken from the third entry.
                        if (!"".equals(platformString)) {
                            for (int i = 0; i < adResponse.c().size(); i++) {
                                if (platformString.equals(adResponse.c().get(i).H())) {
                                    type_platform = adResponse.c().get(i).C();
                                }
                            }
                        }
                        AdResponse.PlatformBean platformBean = getPlatFormBean(adResponse, platformString);
                        // The remaining time is set before dispatch so that the adapter finds it
                        // on the bean.
                        platformBean.b(remainingTime);
                        Logger.a("platformString" +type);
                        // The two adapters get the same arguments except the last one, 0 for gdt
                        // and 1 for zxr; any other platform type fails with 205.
                        if (type_platform.equals("gdt")) {
                            new GdtAdapter(context, key, spreadListenerList.get(key),
                                    "_open", platformBean, viewGroup, skipContiner, adResponse.c(), null, null, null, null, 0);
                        } else if (type_platform.equals("zxr")) {
                            new ZxrAdapter(context, key, spreadListenerList.get(key),
                                    "_open", platformBean, viewGroup, skipContiner, adResponse.c(), null, null, null, null, 1);
                        } else {
                            spreadListenerList.get(key).onAdFailed("205");
                        }


                    } else {
                        // A non-zero code goes to the listener as text, so code 3 becomes "3".
                        // This happens only while the flag is false, and setting the flag
                        // suppresses later reports until a new request clears it.
                        if (!PreferenceUtil.a(mContext, "is_not_request_spread")) {
                            spreadListenerList.get(key).onAdFailed(adResponse.a() + "");
                            PreferenceUtil.a(mContext, "is_not_request_spread", true);

                        }
                    }
                } else {
                    // A null parse reports 206 under the same once-only rule.
                    if (!PreferenceUtil.a(mContext, "is_not_request_spread")) {
                        spreadListenerList.get(key).onAdFailed("206");
                        PreferenceUtil.a(mContext, "is_not_request_spread", true);

                    }
                }
            }
        } else if (type == 0) {
            // Type 0 replies drive an ad only when no sessionId is stored; they mirror type 1 but
            // use codes 207 and 208.
            if (TextUtils.isEmpty(sessionId)) {
                if (!TextUtils.isEmpty(jsonData) && !jsonData.startsWith("http") && !jsonData.startsWith("https")) {
                    AdResponse adResponse = parseJson(jsonData, type);
                    if (adResponse != null) {
                        if (adResponse.a() == 0) {
                            String platformString = getRandomPlatform(adResponse);
                            String type_platform = "";

                            if (!"".equals(platformString)) {
                                for (int i = 0; i < adResponse.c().size(); i++) {
                                    if (platformString.equals(adResponse.c().get(i).H())) {
                                        type_platform = adResponse.c().get(i).C();
                                    }
                                }
                            }
                            AdResponse.PlatformBean platformBean = getPlatFormBean(adResponse, platformString);
                            platformBean.b(remainingTime);
                            Logger.a("platformString" +type);

                            if (type_platform.equals("gdt")) {
                                new GdtAdapter(context, key, spreadListenerList.get(key),
                                        "_open", platformBean, viewGroup, skipContiner, adResponse.c(), null, null, null, null, 0);
                            } else if (type_platform.equals("zxr")) {
                                new ZxrAdapter(context, key, spreadListenerList.get(key),
                                        "_open", platformBean, viewGroup, skipContiner, adResponse.c(), null, null, null, null, 1);
                            } else {
                                spreadListenerList.get(key).onAdFailed("207");
                            }


                        } else {
                            if (!PreferenceUtil.a(mContext, "is_not_request_spread")) {
                                spreadListenerList.get(key).onAdFailed(adResponse.a() + "");
                                PreferenceUtil.a(mContext, "is_not_request_spread", true);

                            }
                        }
                    } else {
                        if (!PreferenceUtil.a(mContext, "is_not_request_spread")) {
                            spreadListenerList.get(key).onAdFailed("208");
                            PreferenceUtil.a(mContext, "is_not_request_spread", true);

                        }
                    }
                }
            } else {
                // When a sessionId is stored, the data is only parsed; no ad is built and no
                // failure is reported.
                if (!TextUtils.isEmpty(jsonData) && !jsonData.startsWith("http") && !jsonData.startsWith("https")) {
                    parseJson(jsonData, type);
                }
            }
        } else {
            // Any other type is likewise parsed without dispatch or callback.
            if (!TextUtils.isEmpty(jsonData) && !jsonData.startsWith("http") && !jsonData.startsWith("https")) {
                parseJson(jsonData, type);
            }
        }
    }


    /**
     * Registers the config with the base class under the "_open" slot, together with the AdParams
     * built from mContext.
     */
    public void init(AdConfig config) {
        super.init(config, AdParams.a(mContext), "_open");
    }
}
