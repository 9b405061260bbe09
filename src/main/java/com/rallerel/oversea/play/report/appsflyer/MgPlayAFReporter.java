/*
 * Builds an AppsFlyer in-app event for one media play and logs it as "media_play" through the
 * AppsFlyerLib singleton. The success flag is always sent as 1. Content type, id, content,
 * duration and language are added only when the data object is non-null.
 */
package com.rallerel.oversea.play.report.appsflyer;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.rallerel.imgo.global.PlayerSettings;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import playreport.MgPlayAFData;

import java.util.HashMap;
import java.util.Map;

public class MgPlayAFReporter {

    public static final String EVENT_MEDIA_PLAY = "media_play";

    public static final String KEY_MEDIA_DURATION = "media_duration";
    public static final String KEY_LANGUAGE = "language";

    @WithTryCatchRuntime
    public static void reportPlay(Context context, MgPlayAFData data){
        Map<String, Object> eventValues = new HashMap<>();
        // The success flag is set before the null check, so a null data still logs an event that
        // carries only this flag.
        eventValues.put(AFInAppEventParameterName.SUCCESS,1);
        if (data != null) {
            eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, data.contentType);
            eventValues.put(AFInAppEventParameterName.CONTENT_ID, data.contentId);
            eventValues.put(AFInAppEventParameterName.CONTENT, data.content);
            eventValues.put(KEY_MEDIA_DURATION, data.mediaDuration);
            // Language is read from PlayerSettings rather than from data, so it reflects the
            // current player setting at report time.
            eventValues.put(KEY_LANGUAGE, PlayerSettings.getSoftLimitText());
        }
        AppsFlyerLib.getInstance().logEvent(context, EVENT_MEDIA_PLAY, eventValues);
    }
}
