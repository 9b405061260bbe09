/*
 * Builds analytics payloads for feed items and sends them through ClickEventReporter2,
 * ExposureReporter, ReportManager, StayTimeReporter and RalnotixSeriesPlayEvent. Public report
 * methods turn a FeedItem into one of two payloads: an '&'-joined key=value string or a
 * RalnotixLob map. To do so they choose between the item's own spidx and params and those of its
 * voucher item, based on cardHasShow, whether a voucher exists, and isForceClose. Annotated
 * wrappers build an AspectJ JoinPoint from a static part prepared in initJoinPoints and pass it,
 * together with their arguments, into a closure. The static methods ending in _aroundBody hold the
 * string and map building. The static sessionId and stayStartTime fields are shared by every
 * caller, with no locking.
 */
package com.rallerel.oversea.ralnotix.feed.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.StayTimeData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.mpdt.statistics.bigdata.StayTimeReporter;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.CollectionUtils;
import aspect.ralnotix.ReporterContextFeedItemAspect;
import aspect.ralnotix.ReporterCvLobAspect;
import aspect.ralnotix.ReporterEventLobAspect;
import aspect.ralnotix.ReporterEventLobFeedItemAspect;
import aspect.ralnotix.ReporterFeedItemResultAspectK;
import aspect.ralnotix.ReporterHashMapFourStringAspect;
import aspect.ralnotix.ReporterHashMapResultAspect;
import aspect.ralnotix.ReporterJoinPointAspect;
import aspect.ralnotix.ReporterMapResultAspect;
import aspect.ReporterStringCvLobAspect;
import aspect.ralnotix.ReporterStringStringAspect;
import aspect.ralnotix.ReporterStringTripleAspect;
import aspect.ralnotix.FeedItemReportKAspect;
import aspect.ralnotix.FeedItemReportLAspect;
import channel.AppSession;

import weaving.JoinPointFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;

/**
 * Static reporting helpers for ralnotix feed items. Every feed report carries sessionId as
 * spsid, so reports from one session can be grouped. Methods marked WithTryCatchRuntime hand their
 * body to LibTryCatchRuntimeAspect.excuteWithTryCatch.
 */
public class RalnotixReporter {
    /**
     * Holds a random UUID set at class load. resetSessionId_aroundBody45 replaces it, and every
     * string and lob built after that carries the new value.
     */
    public static String sessionId;
    /**
     * Start of the current stay in epoch milliseconds. A value of 0 means no timer is running,
     * which reportStayTime checks before sending.
     */
    public static long stayStartTime;
    /**
     * These static parts are filled once by initJoinPoints. Each wrapper reads its own part when
     * it builds a JoinPoint, so they must be set before any wrapper runs.
     */
    public static JoinPoint.StaticPart initSpsidPoint;
    public static JoinPoint.StaticPart cvLobPoint;
    public static JoinPoint.StaticPart handleCvLobPoint;
    public static JoinPoint.StaticPart feedClickStringPoint;
    public static JoinPoint.StaticPart addFeedClickParamsPoint;
    public static JoinPoint.StaticPart feedVoucherStringPoint;
    public static JoinPoint.StaticPart feedPlayerStringPoint;
    public static JoinPoint.StaticPart reportSubStrPoint;
    public static JoinPoint.StaticPart addReportSubParamsPoint;
    public static JoinPoint.StaticPart eventLobToStrPoint;
    public static JoinPoint.StaticPart getValuePoint;
    public static JoinPoint.StaticPart reportPopExposePoint;
    public static JoinPoint.StaticPart reportPopClickPoint;
    public static JoinPoint.StaticPart reportFeedSpPoint;

    static {
        // Static initializers run in source order, so the join point static parts exist before the
        // session id is drawn and before any static method of the class can run.
        initJoinPoints();
    }

    static {
        sessionId = UUID.randomUUID().toString();
    }

    // Body of addReportSubParams, run through the try-catch aspect.
    public static final void addExtraParams_aroundBody1(BaseEventLob lob, String sob, String extra, JoinPoint joinPoint) {
        // A null lob makes the call a no-op, and sob and extra are then not parsed at all.
        if (lob == null) {
            return;
        }
        if (!TextUtils.isEmpty(sob)) {
            // Only sob is URL-encoded, using the platform default charset; for example, "a b"
            // becomes "a+b". Entries from extra are appended as they are.
            lob.appendLobParams("sob", URLEncoder.encode(sob));
        }
        if (!TextUtils.isEmpty(extra)) {
            // extra must be a JSON object of string values. Malformed JSON makes Gson throw
            // JsonSyntaxException, and the sob param already appended stays on the lob.
            HashMap<String, String> hashMap = (HashMap) new Gson().fromJson(extra, new ExtraMapToken().getType());
            if (!CollectionUtils.isEmptyMap(hashMap)) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    // A null or empty value is appended as an empty string rather than skipped, so
                    // the key is still sent.
                    lob.appendLobParams(entry.getKey(), TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
                }
            }
        }
    }

    // Body of eventLobToStr: joins the entries as key=value pairs separated by '&'.
    public static final String joinMapToString_aroundBody21(Map<String, String> map, JoinPoint joinPoint) {
        StringBuilder sb = new StringBuilder();
        if (!(map == null || map.isEmpty())) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // The builder is empty only before the first entry, so '&' goes only between
                // pairs. For example, {a=1, b=2} gives "a=1&b=2" in the map's iteration order.
                if (!TextUtils.isEmpty(sb)) {
                    sb.append("&");
                }
                sb.append(entry.getKey());
                sb.append("=");
                // Keys and values are not encoded, and a null value is appended as the text
                // "null". A null or empty map yields "".
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    public static final RalnotixLob createCvLob_aroundBody27(FeedItem feedItem, JoinPoint joinPoint) throws Throwable {
        // A lob is returned even for a null item; only a non-null item gets its map filled and
        // attached through putMap.
        RalnotixLob ralnotixLob = new RalnotixLob();
        if (feedItem != null) {
            HashMap<String, String> map = new HashMap();
            // spsid goes into the map first, before handleCvLob receives the map.
            map.put("spsid", sessionId);
            // Voucher values are used once the card was shown and a voucher exists. Unlike the
            // scene string and click-param paths, isForceClose is not checked here.
            if (feedItem.cardHasShow && feedItem.getVoucherItem() != null) {
                // "" + spidx turns the index into its text form; for example, 7 becomes "7".
                handleCvLob(map, "" + feedItem.getVoucherItem().spidx, feedItem.getVoucherItem().fdParams, feedItem.getVoucherItem().dataParams);
            } else {
                handleCvLob(map, "" + feedItem.spidx, feedItem.getFdParams(), feedItem.getDataParams());
            }
            ralnotixLob.putMap(map);
        }
        return ralnotixLob;
    }

    public static final String buildFeedBaseString_aroundBody31(FeedItem feedItem, JoinPoint joinPoint) throws Throwable {
        // A null item yields "". Otherwise, session abc and spidx 3 give "spsid=abc&spidx=3"
        // followed by the getReportSubStr text for the item's own params; the voucher is never
        // considered.
        return feedItem != null ? "spsid=" + sessionId + "&spidx=" + feedItem.spidx + getReportSubStr(feedItem.getFdParams(), feedItem.getDataParams()) : "";
    }

    public static final String buildVoucherString_aroundBody33(FeedItem feedItem, JoinPoint joinPoint) throws Throwable {
        if (feedItem == null) {
            return "";
        }
        String str = "spsid=" + sessionId;
        // The voucher item wins whenever it exists, with no cardHasShow or isForceClose check.
        if (feedItem.getVoucherItem() != null) {
            return str + "&spidx=" + feedItem.getVoucherItem().spidx + getReportSubStr(feedItem.getVoucherItem().fdParams, feedItem.getVoucherItem().dataParams);
        }
        return str + "&spidx=" + feedItem.spidx + getReportSubStr(feedItem.getFdParams(), feedItem.getDataParams());
    }

    public static final String buildSobString_aroundBody35(String sob, String extra, JoinPoint joinPoint) throws Throwable {
        String str = "";
        if (!TextUtils.isEmpty(sob)) {
            // For example, sob "a b" gives "&sob=a+b", with a leading '&' so it can follow another
            // pair directly.
            str = "&sob=" + URLEncoder.encode(sob);
        }
        if (!TextUtils.isEmpty(extra)) {
            // Malformed extra JSON makes Gson throw JsonSyntaxException before anything is
            // returned.
            HashMap<String, String> hashMap = (HashMap) new Gson().fromJson(extra, new ValueMapToken().getType());
            if (!TextUtils.isEmpty(str)) {
                // When both parts are present the result is "&sob=a+b&" followed by the getValue
                // text.
                return str + "&" + getValue(hashMap);
            }
            // When sob is empty, the value string still gets a leading '&'.
            return "&" + getValue(hashMap);
        }
        // When both sob and extra are empty the result is "", so nothing is appended.
        return str;
    }

    public static final String buildSceneString_aroundBody37(FeedItem feedItem, JoinPoint joinPoint) throws Throwable {
        if (feedItem == null) {
            return "";
        }
        String str = "spsid=" + sessionId;
        // Voucher values are used only when the card was shown, a voucher exists and it was not
        // force-closed. Otherwise the item's own spidx and params are used.
        if (feedItem.cardHasShow && feedItem.getVoucherItem() != null && !feedItem.getVoucherItem().isForceClose) {
            str = str + "&spidx=" + feedItem.getVoucherItem().spidx + getReportSubStr(feedItem.getVoucherItem().fdParams, feedItem.getVoucherItem().dataParams);
        } else {
            str = str + "&spidx=" + feedItem.spidx + getReportSubStr(feedItem.getFdParams(), feedItem.getDataParams());
        }
        // The scene key is always present and is empty when AppSession has no lastPlayId, giving a
        // string ending in "&scene=".
        return str + "&scene=" + (TextUtils.isEmpty(AppSession.getInstance().lastPlayId) ? "" : AppSession.getInstance().lastPlayId);
    }

    public static final String mapToString_aroundBody41(HashMap<String, String> keyParams, JoinPoint joinPoint) {
        StringBuffer stringBuffer = new StringBuffer();
        if (keyParams != null) {
            for (Map.Entry<String, String> entry : keyParams.entrySet()) {
                // Each pair is followed by '&', and null or empty values become "". So {a=1,
                // b=null} yields "a=1&b=&" before trimming, in iteration order.
                stringBuffer.append(entry.getKey() + "=" + (TextUtils.isEmpty((CharSequence) entry.getValue()) ? "" : entry.getValue()));
                stringBuffer.append("&");
            }
        }
        if (stringBuffer.length() != 0) {
            // Drops the single trailing '&', giving "a=1&b=". The length check keeps a null or
            // empty map from calling deleteCharAt(-1), which would throw
            // StringIndexOutOfBoundsException.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        String stringBuffer2 = stringBuffer.toString();
        return !TextUtils.isEmpty(stringBuffer2) ? stringBuffer2 : "";
    }

    public static final void fillReportMap_aroundBody43(HashMap map, String spidx, String fdParams, String dataParams, JoinPoint joinPoint) {
        // A null map makes the call a no-op.
        if (map != null) {
            // Later puts win. A dataParams key named spidx replaces this value, and a non-empty
            // fdParams replaces any sob that dataParams brought in.
            map.put("spidx", spidx);
            if (!TextUtils.isEmpty(dataParams)) {
                // dataParams must be a JSON object of strings. Malformed input makes Gson throw
                // after spidx is stored but before sob is added.
                HashMap hashMap = (HashMap) new Gson().fromJson(dataParams, new ParamMapToken().getType());
                if (hashMap != null) {
                    map.putAll(hashMap);
                }
            }
            if (!TextUtils.isEmpty(fdParams)) {
                // fdParams is URL-encoded and stored under sob; for example, "x=1" becomes
                // "x%3D1".
                map.put("sob", URLEncoder.encode(fdParams));
            }
        }
    }

    public static final void resetSessionId_aroundBody45(JoinPoint joinPoint) {
        // Reports built after this carry the new id, so events from before and after the reset do
        // not share an spsid.
        sessionId = UUID.randomUUID().toString();
    }

    // Creates the AspectJ static parts for the woven methods.
    public static void initJoinPoints() {
        // Each makeSJP call records a method-execution join point from a signature given as
        // strings: method name, declaring class, colon-separated parameter types and names, and
        // return type.
        JoinPointFactory factory = new JoinPointFactory("RalnotixReporter.java", RalnotixReporter.class);
        initSpsidPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "initSpsid", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "", "", "", "void"), 49);
        cvLobPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "getCvLob", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "info", "", "com.rallerel.oversea.ralnotix.feed.report.RalnotixLob"), 177);
        getValuePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1a", "getValue", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "java.util.HashMap", "param", "", "java.lang.String"), 462);
        reportPopExposePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reportPopExpose", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "java.lang.String:java.lang.String:com.rallerel.oversea.report.data.cv.lob.BaseCvLob", "mod:cntp:lob", "", "void"), 514);
        reportPopClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reportPopClick", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "java.lang.String:java.lang.String:java.lang.String", "act:pos:value", "", "void"), 522);
        reportFeedSpPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reportFeedSP", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "android.content.Context:com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "context:feedItem", "", "void"), 535);
        handleCvLobPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "handleCvLob", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "java.util.HashMap:java.lang.String:java.lang.String:java.lang.String", "lobMap:spidx:fdParams:dataParams", "", "void"), 193);
        feedClickStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getFeedClickString", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "info", "", "java.lang.String"), 233);
        addFeedClickParamsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "addFeedClickParams", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "com.rallerel.oversea.ralnotix.feed.report.BaseEventLob:com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "baseEventLob:info", "", "void"), 273);
        feedVoucherStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getFeedVoucherString", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "info", "", "java.lang.String"), 296);
        feedPlayerStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getFeedPlayerString", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "info", "", "java.lang.String"), 316);
        reportSubStrPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "getReportSubStr", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "java.lang.String:java.lang.String", "fdParams:dataParams", "", "java.lang.String"), 325);
        addReportSubParamsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "addReportSubParams", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "com.rallerel.oversea.ralnotix.feed.report.BaseEventLob:java.lang.String:java.lang.String", "baseEventLob:fdParams:dataParams", "", "void"), 343);
        eventLobToStrPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "eventLobToStr", "com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter", "java.util.Map", "lobMap", "", "java.lang.String"), 440);
    }

    public static void reportFeedVisit(FeedItem feedItem) {
        if (feedItem != null) {
            // A null item sends nothing. Otherwise the plain click string goes out under event
            // code "12" with no prefix.
            reportFeedEventWith("12", feedItem, null);
        }
    }

    public static void reportFeedAction(FeedItem feedItem) {
        if (feedItem != null) {
            reportFeedEventWith("14", feedItem, null);
        }
    }

    /**
     * An empty extra, like null, adds no prefix, so this sends the plain click string under the
     * caller's event code.
     */
    public static void reportFeedEventByType(String eventCode, FeedItem feedItem) {
        if (feedItem != null) {
            reportFeedEventWith(eventCode, feedItem, "");
        }
    }

    public static void reportFeedEvent(String eventCode, FeedItem feedItem) {
        // This method has no null check of its own; the item is handed to getFeedClickString as
        // is.
        EventClickData data = new EventClickData("ralnotix", eventCode, getFeedClickString(feedItem));
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
    }

    public static void reportFeedEventWith(String eventCode, FeedItem feedItem, String extra) {
        String feedClickString = getFeedClickString(feedItem);
        if (!TextUtils.isEmpty(extra)) {
            // A non-empty extra is put in front. For example, extra "status=1" and click string
            // "spsid=abc&spidx=3" give "status=1&spsid=abc&spidx=3".
            feedClickString = extra + "&" + feedClickString;
        }
        EventClickData data = new EventClickData("ralnotix", eventCode, feedClickString);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
    }

    public static void reportFeedVoucher(String eventCode, FeedItem feedItem) {
        // Uses the voucher string, whose spidx comes from the voucher item whenever one exists.
        String feedVoucherString = getFeedVoucherString(feedItem);
        EventClickData data = new EventClickData("ralnotix", eventCode, feedVoucherString);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
    }

    // Body of reportFeedSP.
    public static final void reportSeriesPlay_aroundBody3(Context context, FeedItem feedItem, JoinPoint joinPoint) throws Throwable {
        // Sends on channel ch_ralnotix with the session playId, the item's click string and its
        // splayId. The item is dereferenced for splayId, so it must not be null.
        RalnotixSeriesPlayEvent.create(context).sendData("ch_ralnotix", AppSession.getInstance().playId, "", "1", getFeedClickString(feedItem), feedItem.splayId);
    }

    public static void reportFeedShow(FeedItem feedItem) {
        if (feedItem != null) {
            reportFeedEventWith("5", feedItem, null);
        }
    }

    public static void reportFeedStatusClick(FeedItem feedItem, int status) {
        if (feedItem != null) {
            // Status 2 is reported as status=0 and every other value as status=1. For example,
            // status 5 puts "status=1&" before the click string.
            reportFeedEventWith("10", feedItem, "status=" + (status == 2 ? 0 : 1));
        }
    }

    public static void reportFeedStatus(FeedItem feedItem, boolean open) {
        try {
            if (feedItem != null) {
                // Params reach the lob in this order: spsid, spidx and sub params from
                // addFeedClickParams, then status and screen. The lob is then flattened by
                // eventLobToStr into event "46".
                BaseEventLob baseEventLob = new BaseEventLob();
                addFeedClickParams(baseEventLob, feedItem);
                baseEventLob.appendLobParams("status", open ? "1" : "0");
                baseEventLob.appendLobParams("screen", "1");
                ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(new EventClickData("ralnotix", "46", eventLobToStr(baseEventLob.toMap())));
            }
        } catch (Throwable thrown) {
            // addFeedClickParams and eventLobToStr declare Throwable. sneakyThrow passes any such
            // throwable on unchanged without this method declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public static void reportVoucherShow(FeedItem feedItem) {
        if (feedItem != null && feedItem.getVoucherItem() != null && !feedItem.getVoucherItem().hasReportShow) {
            // The flag is set before sending. Each voucher item therefore reports its exposure at
            // most once, even if this runs again or the send below throws.
            feedItem.getVoucherItem().hasReportShow = true;
            ExposureReporter.getInstance(AppContext.getContext()).sendExposureWithLabel("ch_ralnotix", AppSession.getInstance().catId, "", "601", getFeedClickString(feedItem) + "&smod=feed");
            // The "cornu_task_starter" entry must be an HttpClient, or the cast throws
            // ClassCastException.
            CouponController.requestUrls(feedItem.getVoucherItem().getShowReportUrls(), (HttpClient) RalnotixMoonBox.getMoonBox().get("cornu_task_starter"));
        }
    }

    public static void reportColumnClick(Context context, String column, FeedItem feedItem) {
        // A null context or empty column sends nothing. column is appended after "&smod=column&"
        // as given, without encoding.
        if (context != null && !TextUtils.isEmpty(column)) {
            ExposureReporter.getInstance(context).sendExposureWithLabel("ch_ralnotix", AppSession.getInstance().catId, "", "601", getFeedClickString(feedItem) + "&smod=column&" + column);
        }
    }

    public static void reportColumnSort(FeedItem feedItem, String sort) {
        if (feedItem != null) {
            // sort goes in unencoded as columnsort=<sort>, ahead of the click string.
            reportFeedEventWith("7", feedItem, "columnsort=" + sort);
        }
    }

    public static void reportFeedClick(Context context, FeedItem feedItem) {

        if (context == null) {
            return;
        }
        // The label is the click string plus "&smod=feed", the same exposure shape that
        // reportVoucherShow sends.
        ExposureReporter.getInstance(context).sendExposureWithLabel("ch_ralnotix", AppSession.getInstance().catId, "", "601", getFeedClickString(feedItem) + "&smod=feed");
    }

    public static void reportFeedClickWithSmod(Context context, String smod, String extraParams, FeedItem feedItem) {
        // An empty extraParams skips the report even when smod is set. Both smod and extraParams
        // are appended raw.
        if (context != null && !TextUtils.isEmpty(extraParams)) {
            ExposureReporter.getInstance(context).sendExposureWithLabel("ch_ralnotix", AppSession.getInstance().catId, "", "601", getFeedClickString(feedItem) + "&smod=" + smod + "&" + extraParams);
        }
    }

    public static void reportCvLobEvent(String mod, String cntp, FeedItem feedItem) {
        ReportManager.getInstance().reportCv(mod, cntp, getCvLob(feedItem));
    }

    public static void reportCvLobEventWithStatus(String mod, String cntp, FeedItem feedItem, boolean status) {
        RalnotixLob lob = getCvLob(feedItem);
        if (lob != null) {
            HashMap<String, String> map = lob.getMap();
            // status and screen are added only when the lob's map has entries; a null or empty map
            // leaves the lob sent unchanged.
            if (!CollectionUtils.isEmptyMap(map)) {
                map.put("status", status ? "1" : "0");
                map.put("screen", "1");
            }
        }
        ReportManager.getInstance().reportCv(mod, cntp, lob);
    }

    public static void reportCvLobEventWithMap(String mod, String cntp, FeedItem feedItem, HashMap<String, String> map) {
        RalnotixLob lob = getCvLob(feedItem);
        if (!(lob.getMap() == null || map == null || map.isEmpty())) {
            // Caller entries are put last, so they replace lob keys such as spsid or spidx when
            // names clash.
            lob.getMap().putAll(map);
        }
        ReportManager.getInstance().reportCv(mod, cntp, lob);
    }

    public static void reportRalnotixEvent(String mod) {
        // Sends a CV report with a null lob, so only mod and the fixed cntp identify it.
        ReportManager.getInstance().reportCv(mod, "ch_ralnotix", null);
    }

    public static void startStayTimer() {
        // Calling this again before reportStayTime overwrites the earlier start time.
        stayStartTime = System.currentTimeMillis();
    }

    public static void reportStayTime(String cntp, String pageName) {
        if (stayStartTime != 0) {
            // Duration is now minus start; for example, a start of 1000 and now of 4500 give 3500
            // ms.
            StayTimeReporter.getInstance().sendStayTime(new StayTimeData(pageName, cntp, ReportManager.getInstance().getCntp(), AppSession.getInstance().network, System.currentTimeMillis() - stayStartTime, ""));
            // Reset so that a second call without a new startStayTimer sends nothing.
            stayStartTime = 0;
        }
    }

    @WithTryCatchRuntime
    public static void reportFeedSP(Context context, FeedItem feedItem) {
        try {
        // Builds the JoinPoint from the static part and the arguments. The closure array carries
        // the arguments followed by that JoinPoint.
        JoinPoint r = JoinPointFactory.makeJP(reportFeedSpPoint, null, null, context, feedItem);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterContextFeedItemAspect(new Object[]{context, feedItem, r}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // rethrow lets any throwable from the aspect leave this method, which declares none,
            // unchanged.
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private static void handleCvLob(HashMap<String, String> map, String spidx, String fdParams, String dataParams) throws Throwable {
        JoinPoint r = JoinPointFactory.makeJP(handleCvLobPoint, null, null, new Object[]{map, spidx, fdParams, dataParams});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterHashMapFourStringAspect(new Object[]{map, spidx, fdParams, dataParams, r}).linkClosureAndJoinPoint(65536));
    }

    @NonNull
    @WithTryCatchRuntime
    private static final String getValue(@Nullable HashMap<String, String> param) throws Throwable {
        JoinPoint r = JoinPointFactory.makeJP(getValuePoint, null, null, param);
        // The closure's result is cast to String to satisfy the @NonNull return; a result of
        // another type would throw ClassCastException.
        return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterHashMapResultAspect(new Object[]{param, r}).linkClosureAndJoinPoint(65536));
    }

    @WithTryCatchRuntime
    private static String getReportSubStr(String fdParams, String dataParams) throws Throwable {
        JoinPoint r = JoinPointFactory.makeJP(reportSubStrPoint, null, null, fdParams, dataParams);
        // Callers concatenate this result directly after the spidx pair, so it is expected to
        // start with its own separator.
        return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterStringStringAspect(new Object[]{fdParams, dataParams, r}).linkClosureAndJoinPoint(65536));
    }

    @WithTryCatchRuntime
    public static String getFeedPlayerString(FeedItem feedItem) {
        try {
            JoinPoint r = JoinPointFactory.makeJP(feedPlayerStringPoint, null, null, feedItem);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FeedItemReportKAspect(new Object[]{feedItem, r}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public static String getFeedVoucherString(FeedItem feedItem) {
        try {
            JoinPoint r = JoinPointFactory.makeJP(feedVoucherStringPoint, null, null, feedItem);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FeedItemReportLAspect(new Object[]{feedItem, r}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public static String getFeedClickString(FeedItem feedItem) {
        try {
            JoinPoint r = JoinPointFactory.makeJP(feedClickStringPoint, null, null, feedItem);
            // Most click and exposure reports in this class take their label from here;
            // reportFeedVoucher and reportFeedStatus do not.
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterFeedItemResultAspectK(new Object[]{feedItem, r}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public static void addFeedClickParams(BaseEventLob baseEventLob, FeedItem feedItem) throws Throwable {
        JoinPoint r = JoinPointFactory.makeJP(addFeedClickParamsPoint, null, null, baseEventLob, feedItem);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterEventLobFeedItemAspect(new Object[]{baseEventLob, feedItem, r}).linkClosureAndJoinPoint(65536));
    }

    public static final void addFeedClickParams_aroundBody5(BaseEventLob baseEventLob, FeedItem feedItem, JoinPoint joinPoint) throws Throwable {
        // A null lob or a null item appends nothing.
        if (baseEventLob == null) {
            return;
        }
        if (feedItem != null) {
            baseEventLob.appendLobParams("spsid", sessionId);
            // Same choice as the scene string: voucher values are used only when the card was
            // shown, a voucher exists and it was not force-closed.
            if (feedItem.cardHasShow && feedItem.getVoucherItem() != null && !feedItem.getVoucherItem().isForceClose) {
                baseEventLob.appendLobParams("spidx", String.valueOf(feedItem.getVoucherItem().spidx));
                addReportSubParams(baseEventLob, feedItem.getVoucherItem().fdParams, feedItem.getVoucherItem().dataParams);
                // Returning here keeps the item's own spidx and params from being appended after
                // the voucher's.
                return;
            }
            baseEventLob.appendLobParams("spidx", String.valueOf(feedItem.spidx));
            addReportSubParams(baseEventLob, feedItem.getFdParams(), feedItem.getDataParams());
        }
    }

    @WithTryCatchRuntime
    private static void addReportSubParams(BaseEventLob baseEventLob, String fdParams, String dataParams) throws Throwable {
        JoinPoint r = JoinPointFactory.makeJP(addReportSubParamsPoint, null, null, new Object[]{baseEventLob, fdParams, dataParams});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterEventLobAspect(new Object[]{baseEventLob, fdParams, dataParams, r}).linkClosureAndJoinPoint(65536));
    }

    @WithTryCatchRuntime
    private static String eventLobToStr(Map<String, String> lobMap) throws Throwable {
        JoinPoint r = JoinPointFactory.makeJP(eventLobToStrPoint, null, null, lobMap);
        return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterMapResultAspect(new Object[]{lobMap, r}).linkClosureAndJoinPoint(65536));
    }

    @WithTryCatchRuntime
    public static void initSpsid() {
        try {
            // initSpsid takes no arguments, so the JoinPoint carries only its static part.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterJoinPointAspect(new Object[]{JoinPointFactory.makeJP(initSpsidPoint, null, null)}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private static RalnotixLob getCvLob(FeedItem feedItem) {
        try {
            JoinPoint r = JoinPointFactory.makeJP(cvLobPoint, null, null, feedItem);
            return (RalnotixLob) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterCvLobAspect(new Object[]{feedItem, r}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public static void reportPopExpose(String mod, String cntp, BaseCvLob lob) {
        try {
        JoinPoint r = JoinPointFactory.makeJP(reportPopExposePoint, null, null, new Object[]{mod, cntp, lob});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterStringCvLobAspect(new Object[]{mod, cntp, lob, r}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void reportPopExpose_aroundBody25(String mod, String cntp, BaseCvLob lob, JoinPoint joinPoint) {
        // Forwards the lob as given, without adding spsid or any feed params.
        ReportManager.getInstance().reportCv(mod, cntp, lob);
    }

    @WithTryCatchRuntime
    public static void reportPopClick(String mod, String cntp, String data) throws Throwable {
        JoinPoint r = JoinPointFactory.makeJP(reportPopClickPoint, null, null, new Object[]{mod, cntp, data});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReporterStringTripleAspect(new Object[]{mod, cntp, data, r}).linkClosureAndJoinPoint(65536));
    }

    public static final void reportPopClick_aroundBody27(String act, String pos, String value, JoinPoint joinPoint) {
        // Builds the click data through setters rather than the constructor. String.valueOf on a
        // null pos stores the text "null".
        EventClickData data = new EventClickData();
        data.setAct(act);
        data.setPos(String.valueOf(pos));
        data.setValue(value);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t), so the compiler sees the method end there.
        throw (T) thrown;
    }

    /**
     * Lets a checked Throwable escape a woven method that declares none: the cast to T is erased,
     * so the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
