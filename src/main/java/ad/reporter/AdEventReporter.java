/*
 * Builds and sends ad tracking requests through a ReportForwarder that the constructor obtains
 * from NetworkClientHolder. Methods take tracking URLs from an ad, a tab event or a list. Many of
 * them replace bracketed [EV_*] placeholders with caller values and then hand each resulting URL
 * to the forwarder. sendTabEvents instead routes third-party events through ThirdPartyMonitor, and
 * reportStatLog builds a parameter map for PlayerStatisticReporter. TabEvent.hasSend is the state
 * these calls share: sendTabEvents reads and sets it, and reportFloatEvents sets it. Several
 * methods catch every Throwable, so a failure silently stops the remaining URLs instead of
 * reaching the caller.
 */
package ad.reporter;

import android.content.Context;
import android.text.TextUtils;

import ad.bidding.DeviceInfo;
import ad.landing.AdContext;
import app.util6.DeviceUtils;
import app.util6.TimeUtils;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.AdCreative;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.InnerVideo;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.baike.TabEvent;
import com.teltenix.reporter.ReportConfig;
import manager.NetworkClientHolder;
import ads.report.ReportParams2;
import ads.report.ReportUtils;
import ads.report.ThirdPartyMonitor;
import sdk.SdkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告事件上报工具，内部是对转发器的封装
 */
public class AdEventReporter {
    /**
     * Checked for null by sendTabEvents, reportFloatEvents, reportTraceUrls, reportPendingUrls,
     * sendTraceChecks and reportCloseTraces, but called without a check by reportFavor,
     * reportClick, reportClose, reportStart and reportUrl.
     */
    public ReportForwarder sender;

    public AdEventReporter(Context context) {
        // The service is looked up once here; sendTraceChecks and reportBaikeUrl instead fetch it
        // again from the holder for each send.
        sender = NetworkClientHolder.getInstance().getService();
    }

    /**
     * 过滤出特定的事件
     * @param eventTag 事件tag，如 imp cli 等
     * @return 过滤后的集合
     */
    public final List<TabEvent> filterByEvent(String eventTag, List<TabEvent> src) {
        // Returns a new list every time, empty when src is null or empty and never null. eventTag
        // must be non-null whenever src has elements, because equals is called on it. Matching is
        // exact and case-sensitive: tag imp keeps events whose event is imp but not IMP.
        List<TabEvent> tabEvents = new ArrayList<>();
        if(src != null && src.size() > 0) {
            for(TabEvent e: src) {
                if(eventTag.equals(e.event)) {
                    tabEvents.add(e);
                }
            }
        }

        return tabEvents;
    }

    public void reportFavor(AdMediaInfo2 ad) {
        // Each of these four methods sends the URL list the ad holds under one fixed key (favor,
        // click, close or start) and does nothing when the ad or that list is null.
        if(ad == null || ad.getEventUrls("favor") == null) {
            return;
        }
        sender.sendUrls(ad.getEventUrls("favor"));
    }

    public void reportClick(AdMediaInfo2 ad) {
        if(ad == null || ad.getEventUrls("click") == null) {
            return;
        }
        sender.sendUrls(ad.getEventUrls("click"));
    }

    public void reportClose(AdMediaInfo2 ad) {
        if(ad == null || ad.getEventUrls("close") == null) {
            return;
        }
        sender.sendUrls(ad.getEventUrls("close"));
    }
    
    public void reportStart(AdMediaInfo2 ad) {
    	if(ad == null || ad.getEventUrls("start") == null) {
            return;
        }
        sender.sendUrls(ad.getEventUrls("start"));
    }
    
    public void reportUrl(AdCreative t) {
       // The subtitle text itself is sent as a URL. t must be non-null, and a null or empty
       // subtitle sends nothing.
       if(!TextUtils.isEmpty(t.getSubtitle())) {
          sender.sendUrl(t.getSubtitle());
       }
    }


    public void reportTabEventsKeyed(String eventCode, List<TabEvent> tabEvents) {
        // Delegates as a non-forced send, so events already marked hasSend are skipped;
        // reportTabEvents and reportTabEventsWithKey delegate the same way.
        sendTabEvents(tabEvents, false);
    }

    /**
     * 上报 多个 TabEvent
     */
    public void reportTabEvents(List<TabEvent> tabEvents) {
        sendTabEvents(tabEvents, false);
    }

    /**
     *
     * @param force : 是否强制上报，如果为false，则内部会有一个状态管理，标记是否已上报
     *              如果为true，则内部会 也更新状态，只是不会使用状态进行判断。
     */
    public void sendTabEvents(List<TabEvent> tabEvents, boolean force) {
        // A null or empty list, or a missing sender, returns before any event is touched, so no
        // hasSend flag changes.
        if (tabEvents == null || tabEvents.size()  <= 0 || sender == null) {
            return;
        }
        try {
        // One Clicks and one VASTAd are created per call and reused across the loop as carriers
        // for the maps handed to ThirdPartyMonitor.
        Clicks clickData = new Clicks();
        VASTAd vastAd = new VASTAd();

            for (TabEvent event : tabEvents) {
                 // An event goes out when it is not yet sent or when force is set. With force
                 // false and two events where only the first has hasSend true, only the second is
                 // sent.
                 if(event.hasSend == false || force) {
                     // A positive sdk routes the event to ThirdPartyMonitor, and only for the tags
                     // cli or imp, compared case-insensitively; any other tag with sdk above zero
                     // sends nothing. An sdk of zero or less sends the raw url through the
                     // forwarder whatever the tag.
                     if (event.sdk > 0) {
                         if ("cli".equalsIgnoreCase(event.event) || "imp".equalsIgnoreCase(event.event)) {
                             if ("cli".equalsIgnoreCase(event.event)) {
                                 clickData.addClickTracking(StringUtils.intToString(event.sdk), event.url);
                                 ThirdPartyMonitor.reportUrlMap(clickData.getClickTrackingMap(),
                                         new ReportConfig(new ReportParams2(), ReportUtils.defaultParams(),null));
                             } else {
                                vastAd.addImpression(StringUtils.intToString(event.sdk), event.url);
                                ThirdPartyMonitor.reportStringMap(vastAd.getImpressionMap(),
                                        new ReportConfig(new ReportParams2(), ReportUtils.defaultParams(),null));
                             }
                         }
                     } else {
                         sender.sendUrl(event.url);
                     }
                 }
                 // Set for every visited event, including ones filtered out above or carrying an
                 // unhandled tag, so a later non-forced call will not retry them. An exception
                 // caught below leaves the remaining events unmarked.
                 event.hasSend =  true;
             }
        } catch (Throwable ignore) {
        }
    }


    /**
     *
     * @param tabEvents  上报 多个tabEvent
     */
    public void reportTabEventsWithKey(String key, List<TabEvent> tabEvents) {
        sendTabEvents(tabEvents, false);
    }

    /**
     * 上报统计数据
     */
    public void reportStatLog(String logType, String event, String vid, String cpid) {
        // Builds one parameter map and passes it to PlayerStatisticReporter under the given event
        // name. Any exception, including one from the device lookups, is swallowed and nothing is
        // reported.
        try {
            Map<String, String > paramMap = new HashMap<>();
            paramMap.put("logtype", logType);
            // A null vid leaves lob out entirely, and an empty vid uses the session key instead.
            // Otherwise lob is vid= followed by the value, so vid 123 gives vid=123.
            if(vid != null) {
                if (TextUtils.isEmpty(vid)) {
                    paramMap.put("lob", "vid=" + DeviceInfo.getSessionKey());
                } else {
                    paramMap.put("lob", "vid=" + vid);
                }
            }
            paramMap.put("cntp", "mgwiki_star");
            paramMap.put("cpid", cpid);
            paramMap.put("did",  DeviceInfo.getDeviceKey(AdContext.getContext()));
            paramMap.put("flag", "153");
            paramMap.put("agemod", String.valueOf(DeviceInfo.getAgeMode()));
            paramMap.put("oaid", DeviceInfo.getServerHost(AdContext.getContext()));
            paramMap.put("uuid", DeviceInfo.getUuid());
            paramMap.put("net", String.valueOf(DeviceInfo.getNetworkType(AdContext.getContext())));
            paramMap.put("ch", DeviceInfo.getPlatformId());
            paramMap.put("time", TimeUtils.formatCurrentTime(TimeUtils.TIMESTAMP_FORMAT));
            paramMap.put("platform", "android");
            paramMap.put("sver", DeviceInfo.getOs());
            paramMap.put("aver", DeviceInfo.getAppVersionName());
            paramMap.put("mod", DeviceInfo.getModel());
            paramMap.put("mf", DeviceUtils.getManufacturer());
            // sid and runsid both receive the same getMac value.
            paramMap.put("sid", DeviceInfo.getMac());
            paramMap.put("runsid", DeviceInfo.getMac());
            paramMap.put("paid", DeviceInfo.getAccessToken());
            paramMap.put("uvip", DeviceInfo.isLogin() ? "1" : "0");
            paramMap.put("bdsv", SdkInfo.getVersion());
            PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent(event, paramMap, null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 替换 trace check 链接中的占位符后上报
     */
    public void sendTraceChecks(VASTFloatAd ad, 
    		String refpos, 
    		String v2, 
    		String showTimerLen, 
    		String posType, 
    		String eventTags, 
    		String tagType, 
    		String srcUrl ) {
        try {
            if (ad == null || sender == null) {
                return;
            }

            List<String> traceChecks = ad.getTraceCheck();
            if (traceChecks == null || traceChecks.size() <= 0) {
                return;
            }

            for (String traceUrl : traceChecks) {
                if (TextUtils.isEmpty(traceUrl) || TextUtils.isEmpty(traceUrl)) {
                    continue;
                }

                traceUrl = traceUrl.replace("[EV_KEY]", "inner_feed");
                // refpos is substituted unconditionally, so a null refpos makes replace throw. The
                // catch below then drops this URL and every later one.
                traceUrl = traceUrl.replace("[EV_V1]", refpos);
                // String.valueOf on a null String yields the text null, so a null showTimerLen or
                // posType writes the literal null into the URL instead of throwing.
                traceUrl = traceUrl.replace("[EV_V3]", String.valueOf(showTimerLen));
                traceUrl = traceUrl.replace("[EV_V4]", String.valueOf(posType));


                // eventTags fills both EV_V6 and EV_V9, and posType fills both EV_V4 and EV_V8.
                // Optional values that are skipped leave their placeholder text in the URL.
                if (!TextUtils.isEmpty(eventTags)) {
                    traceUrl = traceUrl.replace("[EV_V6]", eventTags);
                    traceUrl = traceUrl.replace("[EV_V9]", eventTags);
                }

                if(tagType != null) {
                  traceUrl = traceUrl.replace("[EV_V7]", tagType);
                }
                
                traceUrl = traceUrl.replace("[EV_V8]", String.valueOf(posType));
                
                if (!TextUtils.isEmpty(srcUrl)) {
                  traceUrl = traceUrl.replace("[EV_V10]", srcUrl);
                }
                

                NetworkClientHolder.getInstance().getService().sendTraceUrl(traceUrl);
            }
        } catch (Throwable ignore) {
        }

    }

    /**
     * 上报百科错误信息
     */
    public void reportBaikeError(String uri, String v1, String v2, String v3, String v4, String v5, String v6, String v7, String v8, String v9, String v10) {
        reportBaikeUrl("", uri, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10);
    }

    /**
     * 上报百科url
     */
    public void reportBaikeUrl(String eventKey,String uri, String v1, String v2, String v3, String v4, String v5, String v6, String v7, String v8, String v9, String v10) {
        // A null or empty uri sends nothing.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {

            String newUri;

            // An empty eventKey, which reportBaikeError always passes, falls back to baike_error
            // for EV_KEY.
            if(TextUtils.isEmpty(eventKey)) {
                newUri = uri.replace("[EV_KEY]", "baike_error");
            }else{
                newUri = uri.replace("[EV_KEY]", eventKey);
            }
            // Each value replaces its placeholder only when non-empty, so an empty value leaves
            // the bracketed text in place. Because the closing bracket is part of each token,
            // [EV_V1] never matches inside [EV_V10]. Example: a=[EV_V1]&b=[EV_V2] with v1 x and v2
            // empty becomes a=x&b=[EV_V2].
            if (!TextUtils.isEmpty(v1)) {
                newUri = newUri.replace("[EV_V1]", v1);
            }
            if (!TextUtils.isEmpty(v2)) {
                newUri = newUri.replace("[EV_V2]", v2);
            }
            if (!TextUtils.isEmpty(v3)) {
                newUri = newUri.replace("[EV_V3]", v3);
            }
            if (!TextUtils.isEmpty(v4)) {
                newUri = newUri.replace("[EV_V4]", v4);
            }
            if (!TextUtils.isEmpty(v5)) {
                newUri = newUri.replace("[EV_V5]", v5);
            }
            if (!TextUtils.isEmpty(v6)) {
                newUri = newUri.replace("[EV_V6]", v6);
            }
            if (!TextUtils.isEmpty(v7)) {
                newUri = newUri.replace("[EV_V7]", v7);
            }
            if (!TextUtils.isEmpty(v8)) {
                newUri = newUri.replace("[EV_V8]", v8);
            }
            if (!TextUtils.isEmpty(v9)) {
                newUri = newUri.replace("[EV_V9]", v9);
            }
            if (!TextUtils.isEmpty(v10)) {
                newUri = newUri.replace("[EV_V10]", v10);
            }

            // Any exception from the replacements or the send is swallowed.
            NetworkClientHolder.getInstance().getService().sendUrl(newUri);
        } catch (Throwable ignore) {
        }
    }

    public void reportBaikeUrlsWithKey(String eventKey, List<String> tracks, String v1, String v2, String v3, String v4, String v5, String v6, String v7, String v8, String v9, String v10) {
        // Each track is substituted and sent on its own through reportBaikeUrl, which skips empty
        // entries; a null list sends nothing.
        if (tracks == null) {
            return;
        }
        int count = tracks.size();
        for (int i = 0; i < count; i++) {
            reportBaikeUrl(eventKey,tracks.get(i), v1, v2, v3, v4, v5, v6, v7, v8, v9, v10);
        }
    }
    /**
     * 上报多个百科url
     */
    public void reportBaikeUrls(List<String> tracks, String v1, String v2, String v3, String v4, String v5, String v6, String v7, String v8, String v9, String v10) {
    	// Passes an empty key, so EV_KEY becomes baike_error in every track.
    	reportBaikeUrlsWithKey("",tracks,v1,v2,v3,v4,v5,v6,v7,v8,v9,v10);
    }


    /**
     *  上报 floatTabEvent
     * @param eventTag 用于过滤 tabEvents 的事件tag
     */
    public void reportFloatEvents(VASTFloatAd ad, List<TabEvent> tabEvents, String eventTag, String ev_v1, String ev_v2, String ev_v3, String ev_v4, String ev_v5, String ev_v6, String ev_v7, String ev_v11 ) {
        if (sender == null) {
            return;
        }

        // filterByEvent returns an empty list for null or unmatched input, which ends the method
        // below. eventTag must be non-null when tabEvents is non-empty.
        List<TabEvent> filterEvents = filterByEvent(eventTag, tabEvents);

        if (filterEvents == null || filterEvents.size() <= 0) {
            return;
        }

        for (TabEvent tabEvent : filterEvents) {
            if (tabEvent == null) {
                continue;
            }
            String tabUrl = tabEvent.url;
            if (TextUtils.isEmpty(tabUrl)) {
                continue;
            }

            tabUrl = tabUrl.replace("[EV_KEY]", "inner_feed");
            // ev_v1 is substituted unconditionally and nothing here catches the exception a null
            // value raises. That exception propagates to the caller, and events after it stay
            // unmarked.
            tabUrl = tabUrl.replace("[EV_V1]", ev_v1);

            if (!TextUtils.isEmpty(ev_v2)) {
                tabUrl = tabUrl.replace("[EV_V2]", ev_v2);
            }
            if (!TextUtils.isEmpty(ev_v3)) {
                tabUrl = tabUrl.replace("[EV_V3]", ev_v3);
            }
            
            if (!TextUtils.isEmpty(ev_v4)) {
                tabUrl = tabUrl.replace("[EV_V4]", ev_v4);
            }
            
            if (!TextUtils.isEmpty(ev_v5)) {
                tabUrl = tabUrl.replace("[EV_V5]", ev_v5);
            }
            if (!TextUtils.isEmpty(ev_v6)) {
                tabUrl = tabUrl.replace("[EV_V6]", ev_v6);
            }
            if (!TextUtils.isEmpty(ev_v7)) {
                tabUrl = tabUrl.replace("[EV_V7]", ev_v7);
            }
            if (!TextUtils.isEmpty(ev_v11)) {
            	  tabUrl = tabUrl.replace("[EV_V11]", ev_v11);
            }
            // hasSend is never checked here, so matching float events are sent again on every
            // call; the flag is set before the request goes out.
            tabEvent.hasSend =  true;
            // Unlike the other senders here, this one passes the ad along with the URL.
            sender.sendAdUrl(ad, tabUrl);

        }
    }

  public void reportTraceChecks(VASTFloatAd ad, String eventTag, String videoId, String stage, String videoLength) {
      // ad must be non-null. eventTag, videoId, stage and videoLength fill EV_V1 to EV_V4. The
      // trailing empty strings are skipped, so EV_V5, EV_V6, EV_V7 and EV_V11 stay unreplaced.
      reportTraceUrls(ad.getTraceCheck(), eventTag, videoId, stage, videoLength, "", "", "", "");
  }
    public void reportTraceUrls(List<String> urls, String ev_v1, String ev_v2, String ev_v3, String ev_v4, String ev_v5, String ev_v6, String ev_v7, String ev_v11  ) {
        if (sender == null || urls == null || urls.size() <= 0) {
            return;
        }

        for (String uri : urls) {
            if (TextUtils.isEmpty(uri)) {
                continue;
            }

            uri = uri.replace("[EV_KEY]", "inner_feed");
            // As in reportFloatEvents, a null ev_v1 throws out of the method because there is no
            // catch here.
            uri = uri.replace("[EV_V1]", ev_v1);

            if (!TextUtils.isEmpty(ev_v2)) {
                uri = uri.replace("[EV_V2]", ev_v2);

            }
            if (!TextUtils.isEmpty(ev_v3)) {
                uri = uri.replace("[EV_V3]", ev_v3);

            }
            
            if (!TextUtils.isEmpty(ev_v4)) {
                uri = uri.replace("[EV_V4]", ev_v4);

            }
            
            if (!TextUtils.isEmpty(ev_v5)) {
                uri = uri.replace("[EV_V5]", ev_v5);

            }
            if (!TextUtils.isEmpty(ev_v6)) {
                uri = uri.replace("[EV_V6]", ev_v6);

            }
            if (!TextUtils.isEmpty(ev_v7)) {
                uri = uri.replace("[EV_V7]", ev_v7);
            }

            if (!TextUtils.isEmpty(ev_v11)) {
                uri = uri.replace("[EV_V11]", ev_v11);
            }
            // Sent with no ad attached.
            sender.sendAdUrl(null, uri);
        }
    }

    /**
     * 上报数据
     * @param inner 节目数据
     */
    public void reportPendingUrls(InnerVideo inner) {
        if (inner == null || sender == null) {
            return;
        }
        // When the list is null or empty nothing is sent and the reported flag stays unchanged.
        if(inner.getDefaultTrackingUrls() == null || inner.getDefaultTrackingUrls().size() <= 0) {
            return;
        }

        for(String url : inner.getDefaultTrackingUrls()) {
            sender.sendUrl(url);
        }

        // 已发送
        inner.setReported(true);
    }

    /**
     * 上报关闭上报轨迹数据
     * @param refPos 入口
     */
    public void reportCloseTraces(VASTFloatAd ad, String vLen, String refPos, long duration) {
        if (ad == null || sender == null) {
            return;
        }
        List<String> traceUrls = ad.getTraceCheck();
        if (traceUrls == null || traceUrls.size() <= 0) {
            return;
        }
        // Entries are not checked for null here, so a null entry throws out of the method.
        for (String uri : traceUrls) {
            uri = uri.replace("[EV_KEY]", "inner_feed");
            // EV_V1 is fixed to star_close, while vLen and refPos fill EV_V2 and EV_V4 only when
            // non-empty.
            uri = uri.replace("[EV_V1]", "star_close");

            if (!TextUtils.isEmpty(vLen)) {
                uri = uri.replace("[EV_V2]", vLen);
            }

            if (!TextUtils.isEmpty(refPos)) {
                uri = uri.replace("[EV_V4]", refPos);
            }

            // duration is written in decimal by string concatenation, so 0 or -1 appears
            // literally. EV_V3 is never replaced here.
            uri = uri.replace("[EV_V5]", ""+duration);
            sender.sendUrl(uri);
        }
    }
}
