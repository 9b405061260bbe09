/*
 * Builds and sends analytics reports for a video clip feed: click events, exposures, stay time and
 * CV events. Feed query strings start with spsid, the session UUID in sessionId, then spidx, which
 * comes from the item's voucher or from the item itself depending on per-method conditions,
 * followed by an encoded sob and key/value pairs parsed from JSON dataParams. Several helpers are
 * wrappers that create an AspectJ JoinPoint from a static part set up by initJoinPoints and run a
 * task object through LibTryCatchRuntimeAspect. All state is static and shared by every caller,
 * and a stay-time report needs startStayTimer to have run first.
 */
package com.rallerel.oversea.ralnotix.clip.video.report;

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
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixLob;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.tracking3.VideoClipClickTask;
import app.tracking3.VideoClipExposeTask;
import app.tracking3.VideoClipFeedItemTask;
import app.tracking3.VideoClipMapTask;
import app.tracking3.VideoClipParamsTask;
import app.tracking3.VideoClipStartTask;
import app.tracking3.VideoClipTask;
import channel.AppSession;

import weaving.JoinPointFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;

public class VideoClipReporter {

    /**
     * CV id that reportSettingClick sends under page v_ralnotix.
     */
    public static final String playSetPopEvent = "c_cornucopiaplaysetpop";

    public static final String switchDefPopEvent = "c_cornucopiaswitchdefpop";

    public static final String guideUpDownPopEvent = "c_cornucopiaguideupdownpop";

    /**
     * Written as spsid into each feed query string and CV map; it is set when the class loads and
     * replaced by resetSessionId, so all reports in between carry the same value.
     */
    public static String sessionId;

    /**
     * Millisecond timestamp from startStayTimer; zero means no timer is running.
     */
    public static long startTime;

    static {
        // The join point static parts are built before any wrapper can run, because every wrapper
        // passes one of them to makeJP.
        initJoinPoints();
        sessionId = UUID.randomUUID().toString();
    }

    public static void reportPlayEvent(RalnotixFeedItem.FeedItem info) {
        // Null info sends nothing; otherwise click id 5 goes out with the feed's query string.
        if (info == null) return;
        sendClickEvent("5", info, null);
    }

    public static void reportGuideEvent(RalnotixFeedItem.FeedItem info) {
        if (info == null) return;
        sendClickEvent("32", info, null);
    }

    /**
     * The page's back button (click event "1").
     */
    public static void reportBackClick(RalnotixFeedItem.FeedItem info) {
        // Unlike reportPlayEvent, there is no null check, so info goes straight to
        // getFeedClickString.
        sendClickEvent("1", info, null);
    }

    /**
     * The settings button, which opens the play settings pop (its cv event playSetPopEvent).
     */
    public static void reportSettingClick(RalnotixFeedItem.FeedItem info) {
        reportCvLob("v_ralnotix", playSetPopEvent, info);
    }

    public static void startStayTimer() {
        startTime = System.currentTimeMillis();
    }

    public static void reportStayTime(String eventName, String pageId) {
        // Zero means startStayTimer was never called or this stay was already reported, so nothing
        // is sent.
        if (startTime == 0)
            return;
        // Example: a start at 1000 ms and a report at 4500 ms give a stayTime of 3500.
        long stayTime = System.currentTimeMillis() - startTime;
        // cntp and network are read from the shared singletons at send time, not at the moment the
        // timer started.
        StayTimeData data = new StayTimeData(pageId, eventName, ReportManager.getInstance().getCntp(),
                AppSession.getInstance().network, stayTime, "");
        StayTimeReporter.getInstance().sendStayTime(data);
        // Clearing startTime turns a second reportStayTime without a new start into a no-op, so
        // each start yields at most one report.
        startTime = 0;
    }

    /**
     * Builds the CV lob by handing info and a join point made from getCvLobJoinPoint to a
     * VideoClipFeedItemTask, which the try-catch aspect executes; the result is cast to
     * RalnotixLob.
     */
    @WithTryCatchRuntime
    private static RalnotixLob getCvLob(RalnotixFeedItem.FeedItem info) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(getCvLobJoinPoint, null, null, info);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {info, joinPoint};
            return (RalnotixLob) aspect.excuteWithTryCatch(new VideoClipFeedItemTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // Throwables from the aspect escape unchecked through rethrow, so this method needs no
            // throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * getCvLob 的实际逻辑，由切面包裹执行
     * @param info
     * @return
     */
    public static final RalnotixLob getCvLobBody(RalnotixFeedItem.FeedItem info, JoinPoint joinPoint) throws Throwable {
        RalnotixLob lob = new RalnotixLob();
        // With null info, the lob is returned without any map put into it.
        if (info != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("spsid", sessionId);
            // Voucher values are used when the card has been shown and a voucher exists; otherwise
            // the item's own spidx, fdParams and dataParams fill the map. Unlike
            // buildFeedQueryString, isForceClose is not checked here.
            if (info.cardHasShow && info.getVoucherItem() != null) {
                handleCvLob(map, info.getVoucherItem().spidx + "",
                        info.getVoucherItem().fdParams,
                        info.getVoucherItem().dataParams);// handle cv再往map 里面塞值
            } else {
                handleCvLob(map, info.spidx + "",
                        info.getFdParams(),
                        info.getDataParams());// handle cv再往map 里面塞值
            }

            lob.putMap(map);
        }
        return lob;
    }

    @WithTryCatchRuntime
    private static void handleCvLob(HashMap<String, String> lobMap, String spidx, String fdParams, String dataParams) throws Throwable {
        // Unlike getCvLob, this wrapper declares throws Throwable, so failures from the aspect
        // propagate as they are; the task gets the four arguments followed by the join point.
        JoinPoint joinPoint = JoinPointFactory.makeJP(handleCvLobJoinPoint, null, null, new Object[]{lobMap, spidx, fdParams, dataParams});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {lobMap, spidx, fdParams, dataParams, joinPoint};
        aspect.excuteWithTryCatch(new VideoClipParamsTask(args).linkClosureAndJoinPoint(65536));
    }


    /**
     *  @param pageId       页面ID
     * @param cvId         CV ID
     * @param info
     */
    public static void reportCvLob(String pageId , String cvId ,  RalnotixFeedItem.FeedItem info) {
        RalnotixLob lob = getCvLob(info);
        ReportManager.getInstance().reportCv(pageId, cvId, lob);
    }


    /**
     *  @param pageId       页面ID
     * @param cvId         CV ID
     * @param info
     * @param map          cv 埋点需要额外加字段的，统一在这个地方通过map putall方式进去
     */
    public static void reportCvLobWithMap(String pageId , String cvId ,
            RalnotixFeedItem.FeedItem info,
                                          HashMap<String, String> map) {
        RalnotixLob lob = getCvLob(info);
        // Extra entries are merged after the lob's own, so a key in map replaces the same key from
        // getCvLob. Nothing is merged when the lob has no map, as happens for null info.
        if(lob.getMap() != null && map != null && !map.isEmpty()) {
            lob.getMap().putAll(map);
        }
        ReportManager.getInstance().reportCv(pageId, cvId, lob);
    }


    /**
     * @param context
     * @param smod    自定义smod
     * @param info
     */
    public static void reportSmodEvent(Context context, String eventName, final String smod, String extention, RalnotixFeedItem.FeedItem info) {
        // A null context or an empty extention sends nothing; info is not checked.
        if (context == null || TextUtils.isEmpty(extention)) return;
        String fdParams = getFeedClickString(info);
        // Example: fdParams "spsid=S&spidx=3", smod "x" and extention "a=1" give
        // "spsid=S&spidx=3&smod=x&a=1"; smod and extention are appended without encoding.
        String extra = fdParams + "&smod=" + smod + "&" + extention;
        ExposureReporter.getInstance(context).sendExposureWithLabel(eventName, AppSession.getInstance().catId, "", "601", extra);
    }


    public static void reportFeedShow(Context context, RalnotixFeedItem.FeedItem info){
        if (context == null) return;
        String fdParams = getFeedClickString(info);
        // Same exposure call as reportSmodEvent, but with the fixed event v_ralnotix and
        // smod=feed.
        String extra = fdParams + "&smod=feed";
        ExposureReporter.getInstance(context).sendExposureWithLabel("v_ralnotix", AppSession.getInstance().catId, "", "601", extra);
    }

    /**
     * @param eventId
     * @param info
     * @param extentions 没有时传null
     */
    public static void sendClickEvent(String eventId, RalnotixFeedItem.FeedItem info, final String extentions) {
        String fdParams = getFeedClickString(info);
        String extra = fdParams;
        // Extensions go in front of the feed parameters, and with none extra is just fdParams.
        // Example: "pos=2" and "spsid=S&spidx=3" give "pos=2&spsid=S&spidx=3".
        if(!TextUtils.isEmpty(extentions))
            extra = extentions + "&" + fdParams;
        EventClickData eventClickData = new EventClickData("ralnotix", eventId, extra);
        ClickEventReporter2.getInstance(AppContext.getContext())
                .sendClickParams(eventClickData);
    }

    /**
     * Produces the query string used by every click and exposure sender here, by running a
     * VideoClipExposeTask under the try-catch aspect with info and a join point from
     * getFeedClickStringJoinPoint.
     */
    @WithTryCatchRuntime
    public static String getFeedClickString(RalnotixFeedItem.FeedItem info) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(getFeedClickStringJoinPoint, null, null, info);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {info, joinPoint};
            return (String) aspect.excuteWithTryCatch(new VideoClipExposeTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs a VideoClipClickTask the same way, but declares throws Throwable instead of going
     * through rethrow.
     */
    @WithTryCatchRuntime
    public static String getFeedVoucherString(RalnotixFeedItem.FeedItem info) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(getFeedVoucherStringJoinPoint, null, null, info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {info, joinPoint};
        return (String) aspect.excuteWithTryCatch(new VideoClipClickTask(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Passes the parsed parameter map to a VideoClipMapTask; param may be null when Gson yields
     * null for the JSON text, for example the literal null.
     */
    @NonNull
    @WithTryCatchRuntime
    private static final String getValue(@Nullable HashMap<String, String> param) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(getValueJoinPoint, null, null, param);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {param, joinPoint};
        return (String) aspect.excuteWithTryCatch(new VideoClipMapTask(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * The two query builders append this result directly after the spidx value with no separator,
     * so it has to be empty or start with '&'.
     */
    @WithTryCatchRuntime
    private static String getReportSubStr(String fdParams, String dataParams) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(getReportSubStrJoinPoint, null, null, fdParams, dataParams);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {fdParams, dataParams, joinPoint};
        return (String) aspect.excuteWithTryCatch(new VideoClipTask(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Runs a VideoClipStartTask under the aspect with only a join point as its argument.
     */
    @WithTryCatchRuntime
    public static void initSpsid() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(initSpsidJoinPoint, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {joinPoint};
            aspect.excuteWithTryCatch(new VideoClipStartTask(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getFeedVoucherString 的实际逻辑：有voucher时使用voucher的参数
     *
     * @param info
     * @return
     */
    public static final String buildVoucherQueryString(RalnotixFeedItem.FeedItem info, JoinPoint joinPoint) throws Throwable {
        String fdParams = "";
        if (info != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("spsid").append("=").append(sessionId);
            // Unlike buildFeedQueryString, the voucher is used whenever it exists, whatever the
            // values of cardHasShow and isForceClose.
            if (info.getVoucherItem() != null) {
                sb.append("&").append("spidx").append("=").append(info.getVoucherItem().spidx);
                sb.append(getReportSubStr(info.getVoucherItem().fdParams, info.getVoucherItem().dataParams));
            } else {
                sb.append("&").append("spidx").append("=").append(info.spidx);
                sb.append(getReportSubStr(info.getFdParams(), info.getDataParams()));
            }
            fdParams = sb.toString();
        }
        return fdParams;
    }

    /**
     * initSpsid 的实际逻辑：重新生成sid
     */
    public static final void resetSessionId(JoinPoint joinPoint) {
        // Reports built after this carry the new spsid, while strings built earlier keep the old
        // one.
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * click相关参数的拼接（getFeedClickString 的实际逻辑）
     *
     * @param item
     * @return
     */
    public static final  String buildFeedQueryString(RalnotixFeedItem.FeedItem item, JoinPoint joinPoint) throws Throwable {
        String fdParams = "";
        if (item != null) {
            StringBuilder sb = new StringBuilder();
            // Example: session S and item spidx 4 give "spsid=S&spidx=4", followed by
            // getReportSubStr's result; null item returns an empty result.
            sb.append("spsid").append("=").append(sessionId);
            // The voucher replaces the item's values only if the card was shown, a voucher exists
            // and it is not force-closed; if any of these fails, the item's own spidx, fdParams
            // and dataParams are used.
            if (item.cardHasShow && item.getVoucherItem() != null && !item.getVoucherItem().isForceClose) {
                sb.append("&").append("spidx").append("=").append(item.getVoucherItem().spidx);
                sb.append(getReportSubStr(item.getVoucherItem().fdParams, item.getVoucherItem().dataParams));
            } else {
                sb.append("&").append("spidx").append("=").append(item.spidx);
                sb.append(getReportSubStr(item.getFdParams(), item.getDataParams()));
            }
            fdParams = sb.toString();
        }
        return fdParams;
    }

    /**
     * getReportSubStr 的实际逻辑：拼接sob和dataParams中的参数
     *
     * @return
     */
    public static final String buildUrlParamString(String sob, String dataParams, JoinPoint joinPoint) throws Throwable {
        String urlParamStr = "";
        if (!TextUtils.isEmpty(sob)) {
            // The one-argument URLEncoder.encode uses the platform default charset; for example,
            // sob "a b&c" becomes "&sob=a+b%26c".
            urlParamStr = "&sob=" + URLEncoder.encode(sob);
        }
        // dataParams must be a JSON object of string values; invalid JSON makes Gson throw
        // JsonSyntaxException, which leaves this method.
        if (!TextUtils.isEmpty(dataParams)) { // 保持对扩展参数的支持
            Gson gson = new Gson();
            HashMap<String, String> params = gson.fromJson(dataParams, new ParamMapTypeToken().getType());
            // Both branches prefix '&', so a non-empty result always starts with '&'. Example: sob
            // "x" with some dataParams gives "&sob=x&" followed by getValue's text.
            if (!TextUtils.isEmpty(urlParamStr)) {
                urlParamStr += "&" + getValue(params);
            } else {
                urlParamStr = "&" + getValue(params);
            }
        }
        return urlParamStr;
    }

    /**
     * 将paramMap 解析成k1=v1&k2=v2&k3=v3
     */
    public static final String mapToQueryString(HashMap<String, String> paramsMap, JoinPoint joinPoint) {
        // Entries come in HashMap iteration order, so the key order is unspecified; keys and
        // values are not URL-encoded, and a null or empty value gives "k=". Example: {a=1, b=null}
        // gives "a=1&b=" in some order.
        StringBuffer stringBuffer = new StringBuffer();
        if (paramsMap != null) {
            Set<Map.Entry<String, String>> set = paramsMap.entrySet();
            for(Map.Entry<String, String> kv : set){
                stringBuffer.append(kv.getKey() + "=" + (TextUtils.isEmpty(kv.getValue()) ? "" : kv.getValue()));
                stringBuffer.append("&");
            }
        }
        // Each entry adds a trailing '&', so removing the last character strips exactly that one;
        // a null or empty map leaves the buffer empty.
        if (stringBuffer.length() != 0) {
            //去掉最后的&
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        String str = stringBuffer.toString();
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

    // handleCvLob 的实际逻辑：往map里放spidx、dataParams中的参数和sob
    public static final void fillReportMap(HashMap<String, String> map, String spidx, String fdParams, String dataparms, JoinPoint joinPoint) {
        // Order matters: spidx goes in first and the dataParams entries are merged after it, so a
        // dataParams key named spidx or spsid overwrites the earlier value, while sob is put last
        // and wins whenever fdParams is non-empty. A null map changes nothing.
        if(map != null) {
            map.put("spidx", spidx);
            if (!TextUtils.isEmpty(dataparms)) {
                Gson gson = new Gson();
                HashMap<String, String> paramsMap = gson.fromJson(dataparms, new ExtraParamsTypeToken().getType());
                if (paramsMap != null)
                    map.putAll(paramsMap);
            }
            if (!TextUtils.isEmpty(fdParams)) {
                // sob holds the URL-encoded fdParams, the same value buildUrlParamString writes as
                // "&sob=".
                map.put("sob", URLEncoder.encode(fdParams));
            }
        }
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred type T lets a checked Throwable leave without a throws clause;
        // callers write "throw rethrow(x)" so the compiler sees the path end, and the return value
        // is never produced.
        throw (T) thrown;
    }

    /**
     * Static parts filled in by initJoinPoints, one for each wrapper method, which passes its own
     * to JoinPointFactory.makeJP.
     */
    public static JoinPoint.StaticPart initSpsidJoinPoint;
    public static JoinPoint.StaticPart getCvLobJoinPoint;
    public static JoinPoint.StaticPart handleCvLobJoinPoint;
    public static JoinPoint.StaticPart getFeedClickStringJoinPoint;
    public static JoinPoint.StaticPart getFeedVoucherStringJoinPoint;
    public static JoinPoint.StaticPart getReportSubStrJoinPoint;
    public static JoinPoint.StaticPart getValueJoinPoint;

    public static void initJoinPoints() {
        // Each static part records the method-execution kind and a method signature string: name,
        // declaring class, parameter types and parameter names joined by ':', and return type.
        // Calling this again reassigns every field.
        JoinPointFactory factory = new JoinPointFactory("VideoClipReporter.java", VideoClipReporter.class);
        initSpsidJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "initSpsid", "com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter", "", "", "", "void"), 54);
        getCvLobJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "getCvLob", "com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "info", "", "com.rallerel.oversea.ralnotix.feed.report.RalnotixLob"), 141);
        handleCvLobJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "handleCvLob", "com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter", "java.util.HashMap:java.lang.String:java.lang.String:java.lang.String", "lobMap:spidx:fdParams:dataParams", "", "void"), 157);
        getFeedClickStringJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getFeedClickString", "com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "info", "", "java.lang.String"), 197);
        getFeedVoucherStringJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getFeedVoucherString", "com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "info", "", "java.lang.String"), 217);
        getReportSubStrJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "getReportSubStr", "com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter", "java.lang.String:java.lang.String", "fdParams:dataParams", "", "java.lang.String"), 232);
        getValueJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1a", "getValue", "com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter", "java.util.HashMap", "param", "", "java.lang.String"), 276);
    }
}
