/*
 * Turns ad events into tracking requests. reportAdEvent routes on the event's type to handlers for
 * inner traces, errors, clicks and traces, and sends every other type to boot or VAST event
 * reporting based on the wrapped ad's class. Each handler gathers URL lists from the AdWrapper,
 * from the children in a BootDataItem's ad_list, or from per-event fields, and fills their macros
 * from the event's paramsMap. Own URLs go out through the ReportForwarder that NetworkClientHolder
 * holds, and third-party lists go to ThirdPartyMonitor. For clicks, the deep-link macro comes from
 * getDeepLinkType, which checks a pipe-delimited page URL against activities that can open it.
 */
package ads.report;

import android.text.TextUtils;
import android.util.Log;

import ad.landing.AdContext;
import app.util6.AppUtils2;
import app.util6.IntHolder;
import ads.offline.UrlExtractor;
import ad.reporter.ReportForwarder;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.ADEventBean;
import com.teltenix.model.AdWrapper;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.reporter.ReportConfig;
import manager.NetworkClientHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdEventReporter {
    /**
     * Shared instance, created lazily by getInstance; because it is public, other code can also
     * read or replace it.
     */
    public static AdEventReporter instance;

    /**
     * The outer null test skips locking once an instance exists; the inner test under the class
     * lock makes a thread that waited for the lock reuse the instance the first thread created.
     */
    public static AdEventReporter getInstance() {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Collects click URLs from the ad_list children of a BootDataItem ad. A null wrapper, any
     * other ad type or a null list gives an empty list that can still be added to. Each qualifying
     * child's click list is appended in list order, so duplicates across children are kept.
     */
    public final List<String> getClickUrls(AdWrapper adWrapper) {
        List<String> clicks = new ArrayList<>();
        Object ad = null;
        if (adWrapper != null) {
            ad = adWrapper.getAd();
        }
        if (adWrapper == null || !(ad instanceof BootDataItem)) {
            return clicks;
        }
        BootDataItem bootDataItem = (BootDataItem) adWrapper.getAd();
        if (bootDataItem == null) {
            return clicks;
        }
        List<BootDataItem> adList = bootDataItem.ad_list;
        if (adList == null) {
            return clicks;
        }
        int size = adList.size();
        for (int i = 0; i < size; i++) {
            BootDataItem item = adList.get(i);
            if (item != null) {
                boolean isActionType = "boot".equalsIgnoreCase(item.ad_type);
                // For example, a child with ad_type "BOOT" and type "1" adds its clicks, while one
                // with type "3" or ad_type "video" adds none.
                if (isActionType && !"3".equals(item.type)) {
                    if (item.click != null) {
                        clicks.addAll(adList.get(i).click);
                    }
                }
            }
        }
        return clicks;
    }

    /**
     * Walks the list the same way as getClickUrls, but a child counts only when its ad_type is
     * "boot" and isInteractive accepts it; its interactTrace list is then appended. reportTrace
     * merges the result into the wrapper's interact trace list.
     */
    public final List<String> getInteractTraceUrls(AdWrapper adWrapper) {
        List<String> interactTraceUrls = new ArrayList<>();
        Object ad = null;
        if (adWrapper != null) {
            ad = adWrapper.getAd();
        }
        if (adWrapper == null || !(ad instanceof BootDataItem)) {
            return interactTraceUrls;
        }
        BootDataItem bootDataItem = (BootDataItem) adWrapper.getAd();
        if (bootDataItem == null) {
            return interactTraceUrls;
        }
        List<BootDataItem> adList = bootDataItem.ad_list;
        if (adList == null) {
            return interactTraceUrls;
        }
        int size = adList.size();
        for (int i = 0; i < size; i++) {
            BootDataItem item = adList.get(i);
            if (item != null) {
                boolean isActionType = "boot".equalsIgnoreCase(item.ad_type);
                if (isActionType && isInteractive(item)) {
                    if (item.interactTrace != null) {
                        interactTraceUrls.addAll(adList.get(i).interactTrace);
                    }
                }
            }
        }
        return interactTraceUrls;
    }

    /**
     * Takes the single trace string of each qualifying child (ad_type "boot" and accepted by
     * isInteractive), giving one entry per child rather than appending lists. reportTraceInner
     * adds these to the wrapper's trace-check URLs.
     */
    public final List<String> getTraceUrls(AdWrapper adWrapper) {
        List<String> interactUrls = new ArrayList<>();
        Object ad = null;
        if (adWrapper != null) {
            ad = adWrapper.getAd();
        }
        if (adWrapper == null || !(ad instanceof BootDataItem)) {
            return interactUrls;
        }
        BootDataItem bootDataItem = (BootDataItem) adWrapper.getAd();
        if (bootDataItem == null) {
            return interactUrls;
        }
        List<BootDataItem> adList = bootDataItem.ad_list;
        if (adList == null) {
            return interactUrls;
        }
        int size = adList.size();
        for (int i = 0; i < size; i++) {
            BootDataItem item = adList.get(i);
            if (item != null) {
                boolean isActionType = "boot".equalsIgnoreCase(item.ad_type);
                if (isActionType && this.isInteractive(item)) {
                    if (item.trace != null) {
                        interactUrls.add(adList.get(i).trace);
                    }
                }
            }
        }
        return interactUrls;
    }

    /**
     * Picks the enc list for a video progress or skip event. The result is null for a null item, a
     * null enc, or any other event type, including the land, download and install events that
     * getEventUrls handles. reportBootEvent passes both lists to classifyTrackingUrls.
     */
    public final List<String> getEncUrls(String eventType, BootDataItem item) {
        List<String> eventUrls = null;
        if (item != null && item.enc != null) {
            if ("firstQuartile".equals(eventType)) {
                eventUrls = item.enc.firstQuartile;
            } else if ("midpoint".equals(eventType)) {
                eventUrls = item.enc.midpoint;
            } else if ("thirdQuartile".equals(eventType)) {
                eventUrls = item.enc.thirdQuartile;
            } else if ("complete".equals(eventType)) {
                eventUrls = item.enc.complete;
            } else if ("skip".equals(eventType)) {
                eventUrls = item.enc.skip;
            }
        }
        return eventUrls;
    }

    /**
     * Maps an event type name to the item's URL list field of the same name, or returns null when
     * the name matches none of the twelve cases. The item must be non-null, because it is read as
     * soon as a type matches; an unmatched type never touches it.
     */
    public final List<String> getEventUrls(String eventType, BootDataItem item) {
        List<String> eventUrls = null;
        if ("landClick".equals(eventType)) {
            eventUrls = item.landClick;
        } else if ("landClose".equals(eventType)) {
            eventUrls = item.landClose;
        } else if ("firstQuartile".equals(eventType)) {
            eventUrls = item.firstQuartile;
        } else if ("midpoint".equals(eventType)) {
            eventUrls = item.midpoint;
        } else if ("thirdQuartile".equals(eventType)) {
            eventUrls = item.thirdQuartile;
        } else if ("complete".equals(eventType)) {
            eventUrls = item.complete;
        } else if ("dlSt".equals(eventType)) {
            eventUrls = item.dlSt;
        } else if ("dlFin".equals(eventType)) {
            eventUrls = item.dlFin;
        } else if ("insSt".equals(eventType)) {
            eventUrls = item.insSt;
        } else if ("insFin".equals(eventType)) {
            eventUrls = item.insFin;
        } else if ("close".equals(eventType)) {
            eventUrls = item.close;
        } else if ("creativeTrack".equals(eventType)) {
            eventUrls = item.creativeTrack;
        }
        return eventUrls;
    }


    /**
     * Reduces a pipe-delimited list of target URLs to a code string. "4" means a mini-program link
     * has an installed handler, "1" means an app-open link (or the market link that replaces it)
     * resolves, "2" means an apk or other http link, and "3" means no candidate remains. "0" is
     * returned for empty input or any exception. A later entry of the same kind overwrites an
     * earlier one, so only the last of each kind is checked.
     */
    public final String getDeepLinkType(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String deepLinkUrl = null;
                String intentUrl = null;
                String apkUrl = null;
                String mgApkUrl = null;
                String marketUrl = null;
                // Each entry is tested in this order: mini-program, apk, market, then non-http.
                // The first match decides its kind and continue skips the other tests; an entry
                // that matches none of them is kept as mgApkUrl.
                String oriItems[] = StringUtils.splitPipeDelimited(url);
                if (oriItems != null && oriItems.length > 0) {
                    for (int i = 0; i < oriItems.length; i++) {
                        String oriItem = oriItems[i];
                        // 判断是否是小程序
                        if (StringUtils.isMiniProgramUrl(oriItem)) {
                            deepLinkUrl = oriItem;
                            continue;
                        }
                        // 判断是不是可下载apk的地址
                        if (StringUtils.isApkUrl(oriItem)) {
                            apkUrl = oriItem;
                            continue;
                        }
                        // 应用市场
                        if (StringUtils.isMarketUrl(oriItem)) {
                            // A market entry is kept only when isWhitelistedBrand is true;
                            // otherwise it is dropped, and it is still not treated as an app-open
                            // or http link.
                            if (StringUtils.isWhitelistedBrand()) {
                                marketUrl = oriItem;
                            }
                            continue;
                        }
                        // 是不是唤端的地址
                        if (StringUtils.isNonHttpUrl(oriItem)) {
                            intentUrl = oriItem;
                        } else {
                            mgApkUrl = oriItem;
                        }
                    }

                    if (deepLinkUrl != null) {
                        // The ID is the text between the two markers, and the scheme checked is
                        // that ID followed by "://". If the ID comes back null, or no activity
                        // answers the scheme, the mini-program link is dropped.
                        String schemeId = StringUtils.substringBetween(deepLinkUrl, "MiniProgram://", "?username"); // 获取小程序ID
                        if (schemeId != null) {
                            String scheme = schemeId + "://";
                            Object object = AppUtils2.queryViewActivity(AdContext.getContext(), scheme);
                            if (object == null) {
                                deepLinkUrl = null;
                            }
                        } else {
                            deepLinkUrl = null;
                        }
                    }
                    // 唤端地址无法打开时改用应用市场地址
                    if (intentUrl != null) {
                        // An app-open link that no activity resolves is replaced by the market
                        // link if that one resolves. Otherwise both are lost and the result falls
                        // through to the apk checks.
                        Object object = AppUtils2.queryViewActivity(AdContext.getContext(), intentUrl);
                        if (object == null) {
                            intentUrl = null;
                            if (!TextUtils.isEmpty(marketUrl)) {
                                object = AppUtils2.queryViewActivity(AdContext.getContext(), marketUrl);
                                if (object != null) {
                                    intentUrl = marketUrl;
                                }
                            }
                        }
                    } else if (marketUrl != null) {
                        // When there is no app-open link at all, a resolvable market link is
                        // promoted into intentUrl, so it reports as "1".
                        Object object = AppUtils2.queryViewActivity(AdContext.getContext(), marketUrl);
                        if (object != null) {
                            intentUrl = marketUrl;
                        }
                    }
                }
                // 小程序唤端
                if (!TextUtils.isEmpty(deepLinkUrl)) {
                    // Priority is mini-program, then app-open, then apk, then other http; a value
                    // that is set but empty also falls through to the next check.
                    return "4";
                } else if (!TextUtils.isEmpty(intentUrl)) {// 唤端
                    return "1";
                } else if (!TextUtils.isEmpty(apkUrl)) {// apk 下载类
                    return "2";
                } else if (!TextUtils.isEmpty(mgApkUrl)) {
                    return "2";
                } else {
                    return "3";
                }
            } catch (Throwable t) {

            }
        }
        // Reached for empty input and after any Throwable from parsing or the activity lookups,
        // which the empty catch swallows.
        return "0";
    }

    /**
     * True only for a non-null item with a positive interact_tpid, a type of exactly "4", and a
     * non-empty interact_online or url.
     */
    public final boolean isInteractive(BootDataItem adItem) {
        return adItem != null && adItem.interact_tpid > 0 && "4".equals(adItem.type)
            && (!TextUtils.isEmpty(adItem.interact_online) || !TextUtils.isEmpty(adItem.url));
    }

    /**
     * Forwards the click to UrlExtractor's singleton only when the wrapped ad is a BootDataItem;
     * other ad types are ignored. reportBootClickUrls calls this once, after sending all of its
     * URLs.
     */
    public final void notifyClick(AdWrapper adWrapper, ADEventBean eventBean) {
        if (adWrapper != null && adWrapper.getAd() instanceof BootDataItem) {
            BootDataItem adItem = (BootDataItem) adWrapper.getAd();
            UrlExtractor.getInstance().onEventReport(adItem, eventBean);
        }
    }

    /**
     * Fills the four click macros: fixed status "2", click status "0", IntHolder.value as text,
     * and the getDeepLinkType code of pageUrl. For example, with IntHolder.value 3 and an empty
     * pageUrl, "[CLICK_ASSIS]" becomes "3" and "[DPLINK]" becomes "0". A null url comes back as
     * null.
     */
    public final String replaceMacros(String url, String pageUrl) {
        if (url != null) {
            url = url.replace("[STATUS]", "2");
            url = url.replace("[CLICK_STATUS]", "0");
            url = url.replace("[CLICK_ASSIS]", IntHolder.value + "");
            url = url.replace("[DPLINK]", getDeepLinkType(pageUrl));
        }
        return url;
    }

    /**
     * Null arguments are ignored, and any Throwable from the chosen handler is swallowed, so a
     * failing report never reaches the caller. Types other than the four named ones go to
     * reportByAdType, where the type is used as the tracking event name.
     */
    public void reportAdEvent(ADEventBean eventBean, AdWrapper adWrapper) {
        if (eventBean == null || adWrapper == null) {
            return;
        }
        Log.i("adtrace", "reportAdEvent:" + eventBean.type);
        try {
            if ("trace_inner".equals(eventBean.type)) {
                reportTraceInner(eventBean, adWrapper);
            } else if ("error".equals(eventBean.type)) {
                reportErrorEvents(eventBean, adWrapper);
            } else if ("click".equals(eventBean.type)) {
                reportClick(eventBean, adWrapper);
            } else if ("trace".equals(eventBean.type)) {
                reportTrace(eventBean, adWrapper);
            } else {
                reportByAdType(eventBean, adWrapper);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sends a boot ad's URLs for one named event. classifyTrackingUrls splits the plain list from
     * getEventUrls and the enc list from getEncUrls into own trackings and third-party trackings,
     * and any result that is not exactly two lists stops here. Third-party URLs go to
     * ThirdPartyMonitor together with the item's sdk value as text.
     */
    public final void reportBootEvent(ADEventBean eventBean, BootDataItem bootDataItem) {
        ReportForwarder reporter = NetworkClientHolder.getInstance().getService();
        Map<String, String> params = eventBean.paramsMap;
        List<String> bootEventList = getEventUrls(eventBean.type, bootDataItem);
        List<String> bootEencList = getEncUrls(eventBean.type, bootDataItem);
        List<String> components[] = reporter.classifyTrackingUrls(bootEventList, bootEencList, bootDataItem.sdk_domain, bootDataItem.sdk, false);
        if (components == null) {
            return;
        }
        if (components.length != 2) {
            return;
        }

        List<String> trackings = components[0];
        List<String> thirdPartyTrackings = components[1];
        // 上报埋点补点穿参逻辑
        if (trackings != null && trackings.size() > 0 && params != null && params.keySet() != null) {
            // Rewriting url changes only the loop variable; the trackings list itself stays as it
            // was.
            Set<String> macros = params.keySet();
            for (String url : trackings) {
                for (String macro : macros) {
                    if (!TextUtils.isEmpty(macro)) {
                        if (url.contains(macro) && params.get(macro) != null) {
                            url = url.replace(macro, params.get(macro));
                        }
                    }
                    // 全屏状态
                    if (eventBean.isFullScreen) {
                        url = url.replace("[STATUS]", "1");
                    } else {
                        url = url.replace("[STATUS]", "2");
                    }
                }
                reporter.reportUrl(url);
            }
        }
        // Third-party URLs are passed on even when own trackings or paramsMap are empty, and
        // params may be null at this point.
        ReportConfig reportConfig = new ReportConfig(null, params, null);
        ThirdPartyMonitor.reportUrls(thirdPartyTrackings, bootDataItem.sdk + "", reportConfig);
    }

    /**
     * Works in two stages that do not depend on each other. First, when the wrapper has click
     * tracking URLs, they are sent through reportBootClickUrls. Second, the status, click and
     * deep-link macros are written into paramsMap, and the wrapper's click tracking map goes to
     * ThirdPartyMonitor. The second stage runs even when the forwarder is missing.
     */
    public void reportClick(ADEventBean eventBean, AdWrapper adWrapper) {
        ReportForwarder reporter = NetworkClientHolder.getInstance().getService();
        if (eventBean != null && adWrapper != null) {
            if (reporter != null) {
                List<String> urls = null;
                Map<String, String> params = eventBean.paramsMap;
                // getClickTracking must not return null, because its size is read without a check.
                if (adWrapper.getClickTracking().size() > 0) {
                    urls = adWrapper.getClickTracking();
                    if (adWrapper.isBoot()) {
                        BootDataItem bootDataItem = (BootDataItem) adWrapper.getAd();
                        if (bootDataItem != null) {
                            // For boot ads, the wrapper's list only decides whether clicks exist.
                            // The URLs actually sent are the own part returned by
                            // classifyClickUrls, and a result of any length other than two sends
                            // nothing.
                            List components[] = NetworkClientHolder.getInstance().getService().classifyClickUrls(bootDataItem, 1);
                            Log.i("adtrace", "reportClick:" + components.toString());
                            if (components.length == 2) {
                                urls = components[0];
                                List<String> thirdPartyTrackings = components[1];
                                reportBootClickUrls(reporter, eventBean, adWrapper, params, urls);
                                ReportConfig reportConfig = new ReportConfig(null, params, null);
                                ThirdPartyMonitor.reportUrls(thirdPartyTrackings, bootDataItem.sdk + "", reportConfig);
                            }
                        }
                    } else {
                        reportBootClickUrls(reporter, eventBean, adWrapper, params, urls);
                    }
                }
            }
        }

        if (eventBean != null) {
            Map<String, String> params = eventBean.paramsMap;
            if (params != null) {
                // These fixed values match replaceMacros, but "[DPLINK]" here comes from the video
                // click object's getDeepLinkReport and stays unset when that object is absent. The
                // puts change the event bean's own map, so later readers of the bean see these
                // entries.
                params.put("[STATUS]", "2");
                params.put("[CLICK_STATUS]", "0");
                params.put("[CLICK_ASSIS]", IntHolder.value + "");
                if (adWrapper != null && adWrapper.getVideoClick2() != null) {
                    params.put("[DPLINK]", adWrapper.getVideoClick2().getDeepLinkReport());
                }
            }

            if (adWrapper != null) {
                Map<String, List<String>> clicks = adWrapper.getClickTrackingMap();
                ReportConfig reportConfig = new ReportConfig(null, params, null);
                ThirdPartyMonitor.reportUrlMap(clicks, reportConfig);
            }
        }
    }

    /**
     * Each URL first has every paramsMap key found in it replaced by that key's value, then gets
     * the fixed click macros from replaceMacros using the wrapper's page URL. Because paramsMap is
     * applied first, its values win over replaceMacros. Nothing is sent, and notifyClick is not
     * called, when paramsMap is null or the list is null or empty.
     */
    public final void reportBootClickUrls(ReportForwarder reporter, ADEventBean eventBean, AdWrapper adWrapper, Map<String, String> params, List<String> urls) {
        Log.i("adtrace", "reportBootClick");
        if (params != null && params.keySet() != null) {
            Log.i("adtrace", "reportBootClick1");
            Set<String> macros = params.keySet();
            if (urls != null && urls.size() > 0) {
                for (String url : urls) {
                    for (String macro : macros) {
                        if (!TextUtils.isEmpty(macro) && params.get(macro) != null) {
                            url = url.replace(macro, params.get(macro));
                        }
                    }
                    url = replaceMacros(url, adWrapper.getPageUrl());
                    Log.i("adtrace", "reportBootClick2:" + url);
                    reporter.reportUrl(url);
                }
                notifyClick(adWrapper, eventBean);
            }
        }
    }

    /**
     * Boot ads fall back to the single getErr string when getErrors is null or empty, and stop if
     * that string is empty too; other ads use getErrors only. Each URL gets its paramsMap macros
     * filled and is sent on its own, and a null paramsMap sends nothing.
     */
    public void reportErrorEvents(ADEventBean eventBean, AdWrapper adWrapper) {
        List<String> errors = null;
        ReportForwarder reporter = NetworkClientHolder.getInstance().getService();

        if (adWrapper != null && reporter != null) {
            if (adWrapper.isBoot()) {
                errors = adWrapper.getErrors();
                if (errors == null || errors.size() == 0) {
                    String error = adWrapper.getErr();
                    if (TextUtils.isEmpty(error)) {
                        return;
                    }
                    // A new list wraps the single error so that the loop below treats both sources
                    // the same way.
                    errors = new ArrayList<String>();
                    errors.add(error);
                }
            } else {
                errors = adWrapper.getErrors();
            }

            if (errors == null) {
                return;
            }

            int pathSize = errors.size();
            if (pathSize == 0) {
                return;
            }

            Map<String, String> params = eventBean.paramsMap;
            if (params != null && params.keySet() != null) {
                Set<String> macros = params.keySet();
                if (pathSize > 0) {
                    for (String url : errors) {
                        for (String macro : macros) {
                            if (!TextUtils.isEmpty(macro)) {
                                if (url.contains(macro) && params.get(macro) != null) {
                                    url = url.replace(macro, params.get(macro));
                                }
                            }
                        }
                        reporter.reportUrl(url);
                    }
                }
            }
        }
    }

    /**
     * Adds the children's interactTrace URLs from getInteractTraceUrls to the wrapper's interact
     * trace list, fills the paramsMap macros, and sends each URL. It then reports the wrapper's
     * tracking events under "interactTrace" through ThirdPartyMonitor.
     */
    public void reportTrace(ADEventBean eventBean, AdWrapper adWrapper) {
        ReportForwarder reporter = NetworkClientHolder.getInstance().getService();
        if (adWrapper != null && reporter != null) {
            Map<String, String> params = eventBean.paramsMap;
            if (params != null && params.keySet() != null) {
                Set<String> macros = params.keySet();
                List<String> interactTrace = adWrapper.getInteractTrace();
                List<String> interactUrls = getInteractTraceUrls(adWrapper);
                if (interactUrls != null && interactUrls.size() > 0) {
                    interactTrace.addAll(interactUrls);
                }
                if (interactTrace != null && interactTrace.size() > 0) {
                    for (String url : interactTrace) {
                        for (String macro : macros) {
                            if (!TextUtils.isEmpty(macro) && params.get(macro) != null) {
                                url = url.replace(macro, params.get(macro));
                            }
                        }
                        // "[EV_KEY]" is replaced after the paramsMap pass, so a paramsMap value
                        // for that key takes precedence, and any URL still holding the macro gets
                        // "interact_ad".
                        url = url.replace("[EV_KEY]", "interact_ad");
                        reporter.reportUrl(url);
                    }
                }
                // Setting the key in paramsMap gives ThirdPartyMonitor the same value the own URLs
                // received; this also writes into the event bean's map.
                if (!"interact_ad".equals(params.get("[EV_KEY]"))) {
                    params.put("[EV_KEY]", "interact_ad");
                }
                ReportConfig reportConfig = new ReportConfig(null, params, null);
                ThirdPartyMonitor.reportNestedMap(adWrapper.getTrackingEvents(), "interactTrace", reportConfig);
            }
        }
    }

    /**
     * Fills the error code, the URL-encoded message and the URL-encoded data into each of the
     * wrapper's error URLs, and sends them together in one reportUrls call. A missing message or
     * data becomes the text "null"; for example, code 404 turns "[ERRORCODE]" into "404". Any
     * Throwable, including one from a missing forwarder, is swallowed.
     */
    public void reportErrors(AdWrapper adWrapper, int code, String data, String msg) {
        if (adWrapper == null) {
            return;
        }

        try {

            if (adWrapper.getErrors() != null && adWrapper.getErrors().size() > 0) {
                List<String> tempErrors = adWrapper.getErrors();
                List<String> errorUrls = new ArrayList<>();
                for (String url : tempErrors) {
                    SourceKitLogger.log("mgmi", "reportErrors url=" + url);
                    url = url.replace("[ERRORCODE]", String.valueOf(code));
                    url = url.replace("[ERRORMSG]", (msg != null ? StringUtils.urlEncode(msg) : "null"));
                    url = url.replace("[ERRORURL]", (data != null ? StringUtils.urlEncode(data) : "null"));
                    errorUrls.add(url);
                }
                NetworkClientHolder.getInstance().getService().reportUrls(errorUrls);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Works like reportTrace, but uses the wrapper's trace-check list plus one trace string per
     * qualifying child from getTraceUrls. It neither changes paramsMap nor calls
     * ThirdPartyMonitor.
     */
    public void reportTraceInner(ADEventBean eventBean, AdWrapper adWrapper) {
        ReportForwarder reporter = NetworkClientHolder.getInstance().getService();
        if (adWrapper != null && reporter != null) {
            Map<String, String> params = eventBean.paramsMap;
            if (params != null && params.keySet() != null) {
                Set<String> macros = params.keySet();
                List<String> urlsTemp = adWrapper.getTraceCheck();
                List<String> errorUrlsTemp = getTraceUrls(adWrapper);
                if (errorUrlsTemp != null && errorUrlsTemp.size() > 0) {
                    urlsTemp.addAll(errorUrlsTemp);
                }
                if (urlsTemp != null && urlsTemp.size() > 0) {
                    for (String url : urlsTemp) {
                        for (String macro : macros) {
                            if (!TextUtils.isEmpty(macro) && params.get(macro) != null) {
                                url = url.replace(macro, params.get(macro));
                            }
                        }
                        url = url.replace("[EV_KEY]", "interact_ad");
                        reporter.reportUrl(url);
                    }
                }
            }
        }
    }

    /**
     * Routes by the wrapped ad's class: a BootDataItem goes to reportBootEvent and a VASTAd to
     * reportVastEvent; a null or any other ad is ignored.
     */
    public void reportByAdType(ADEventBean eventBean, AdWrapper adWrapper) {
        if (adWrapper != null) {
            Object object = adWrapper.getAd();
            if (object != null) {
                if (object instanceof BootDataItem) {
                    BootDataItem bootDataItem = (BootDataItem) object;
                    reportBootEvent(eventBean, bootDataItem);
                } else if (object instanceof VASTAd) {
                    reportVastEvent(eventBean, (VASTAd) object);
                }
            }
        }
    }

    /**
     * Sends the VAST ad's tracking URLs for the event type with paramsMap macros filled, then
     * passes the ad's tracking event map to ThirdPartyMonitor for the same type. "[STATUS]"
     * becomes "1" in full screen and "2" otherwise, but only inside the loop over non-empty keys,
     * so without such a key it stays in the URL.
     */
    public final void reportVastEvent(ADEventBean eventBean, VASTAd vastAd) {
        Map<String, String> params = eventBean.paramsMap;
        if (params != null && params.keySet() != null) {
            Set<String> macros = params.keySet();
            List<String> trackings = vastAd.getTrackingEventList(null, eventBean.type);
            if (trackings != null && trackings.size() > 0) {
                for (String url : trackings) {
                    for (String macro : macros) {
                        if (!TextUtils.isEmpty(macro)) {
                            if (params.get(macro) != null) {
                                url = url.replace(macro, params.get(macro));
                            }
                            if (eventBean.isFullScreen) {
                                url = url.replace("[STATUS]", "1");
                            } else {
                                url = url.replace("[STATUS]", "2");
                            }
                        }
                    }
                    // The forwarder is fetched again for each URL; a null forwarder throws, and
                    // reportAdEvent catches that.
                    NetworkClientHolder.getInstance().getService().reportUrl(url);
                }
            }
        }
        if (vastAd != null) {
            ReportConfig reportConfig = new ReportConfig(null, params, null);
            ThirdPartyMonitor.reportNestedMap(vastAd.getTrackingEventMap(), eventBean.type, reportConfig);
        }
    }
}
