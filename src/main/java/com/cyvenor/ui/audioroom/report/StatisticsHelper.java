/*
 * Sends big-data tracking events for live rooms through a BigDataReporter singleton. Each report
 * method builds a base map with the current page name and page id plus a camera id and an activity
 * id. Some methods add result, num, switch or url fields; the map is then encoded into one string
 * and reported under a type code. pageName and pageId are shared static state read at report time,
 * so callers must set them before reporting.
 */
package com.cyvenor.ui.audioroom.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StatisticsHelper {
    /**
     * Public and mutable; buildParams reads both at each report, so any report sent before they
     * are set carries empty values.
     */
    public static String pageName = "";
    public static String pageId = "";
    // 观看导流
    public static final String TYPE_1 = "1";
    // 直播首页
    public static final String TYPE_2 = "2";
    // 图文直播间
    public static final String TYPE_3 = "3";
    // 已经购买了赛事
    public static final String TYPE_4 = "4";
    // 未购买赛事
    public static final String TYPE_5 = "5";
    // 图文入口
    public static final String TYPE_6 = "6";
    // 视频入口
    public static final String TYPE_7 = "7";
    // 视频直播间
    public static final String TYPE_8 = "8";
    // 视频直播间-消息
    public static final String TYPE_9 = "9";
    // 视频直播间-视频
    public static final String TYPE_10 = "10";
    // 视频直播间-聊天
    public static final String TYPE_11 = "11";
    // 视频直播间-横向清晰度切换
    public static final String TYPE_12 = "12";
    // 视频直播间-竖向清晰度切换
    public static final String TYPE_13 = "13";
    // 视频直播间-一键三连
    public static final String TYPE_14 = "14";
    // 视频直播间-点赞
    public static final String TYPE_15 = "15";
    // 视频直播间-购买门票
    public static final String TYPE_16 = "16";
    // 视频直播间-回放点击
    public static final String TYPE_17 = "17";
    // 视频直播间-竖屏直升全屏
    public static final String TYPE_18 = "18";
    // 视频直播间-自动切换直播间开关
    public static final String TYPE_19 = "19";
    // 视频直播间-同步赛事页面按钮
    public static final String TYPE_20 = "20";
    // 视频直播间-优享直播
    public static final String TYPE_21 = "21";
    // 视频直播间-锁定点赞数排名
    public static final String TYPE_22 = "22";
    // 视频直播间-充值弹窗埋点
    public static final String TYPE_23 = "23";
    // 视频直播间-充值弹窗-充值档位点击埋点
    public static final String TYPE_24 = "24";
    // 视频直播间-充值弹窗-确定充值点击埋点
    public static final String TYPE_25 = "25";
    // 视频直播间-充值弹窗-充值弹窗关闭埋点
    public static final String TYPE_26 = "26";
    // 视频直播间-充值弹窗-充值成功埋点
    public static final String TYPE_27 = "27";
    // 视频直播间-充值弹窗-充值失败埋点
    public static final String TYPE_28 = "28";
    // 视频直播间-关闭直播
    public static final String TYPE_29 = "29";
    // 视频直播间-关闭直播开关
    public static final String TYPE_30 = "30";
    /**
     * Obtained once in the static initializer with the application context and shared by every
     * report.
     */
    private static final BigDataReporter reporter;

    static {
        reporter = BigDataReporter.getInstance(AppContextHolder.getContext());
    }

    /**
     * 1	观看导流
     */
    public static final void reportType1(@NonNull String id, @NonNull String serial) {
        // Only the four base fields are sent for this type.
        HashMap<String, String> params = buildParams(id, serial);
        reporter.report(TYPE_1, encodeParams(params));
    }

    /**
     * 7	视频直播间入口
     */
    public static final void reportType7(@NonNull String id, @NonNull String serial) {
        HashMap<String, String> params = buildParams(id, serial);
        reporter.report(TYPE_7, encodeParams(params));
    }

    /**
     * 6	图文直播间入口
     */
    public static final void reportType6(@NonNull String id, @NonNull String serial) {
        HashMap<String, String> params = buildParams(id, serial);
        reporter.report(TYPE_6, encodeParams(params));
    }

    /**
     * 11	视频直播间-聊天
     */
    public static final void reportTypeResultNum11(@NonNull String id, @NonNull String serial,
                                                   @NonNull String result,
                                                   @NonNull String num) {
        // result and num go in as separate keys next to the base fields.
        HashMap<String, String> params = buildParams(id, serial);
        params.put("result", result);
        params.put("num", num);
        reporter.report(TYPE_11, encodeParams(params));
    }

    /**
     * 10	视频直播间-视频
     */
    public static final void reportTypeResult10(@NonNull String id, @NonNull String serial,
                                                @NonNull String result) {
        HashMap<String, String> params = buildParams(id, serial);
        params.put("result", result);
        reporter.report(TYPE_10, encodeParams(params));
    }

    /**
     * 12	视频直播间-横向清晰度切换
     */
    public static final void reportTypeResultNum12(@NonNull String id, @NonNull String serial,
                                                   @NonNull String result,
                                                   @NonNull String num) {
        HashMap<String, String> params = buildParams(id, serial);
        params.put("result", result);
        params.put("num", num);
        reporter.report(TYPE_12, encodeParams(params));
    }

    /**
     * 16	视频直播间-购买门票
     */
    public static final void reportTypeResultNum16(@NonNull String id, @NonNull String serial,
                                                   @NonNull String result,
                                                   @NonNull String num) {
        HashMap<String, String> params = buildParams(id, serial);
        params.put("result", result);
        params.put("num", num);
        reporter.report(TYPE_16, encodeParams(params));
    }

    /**
     * 21	视频直播间-优享直播
     */
    public static final void reportType21(@NonNull String id, @NonNull String serial) {
        HashMap<String, String> params = buildParams(id, serial);
        reporter.report(TYPE_21, encodeParams(params));
    }

    /**
     * 19	视频直播间-自动切换直播间开关
     */
    public static final void reportTypeSwitch19(@NonNull String id, @NonNull String serial, boolean isOpen) {
        HashMap<String, String> params = buildParams(id, serial);
        // The switch field is "1" when open and "2" when closed; the switch reports for types 20
        // and 30 follow the same rule.
        params.put("switch", isOpen ? "1" : "2");
        reporter.report(TYPE_19, encodeParams(params));
    }

    /**
     * 20	视频直播间-同步赛事页面按钮
     */
    public static final void reportTypeSwitch20(@NonNull String id, @NonNull String serial, boolean isOpen) {
        HashMap<String, String> params = buildParams(id, serial);
        params.put("switch", isOpen ? "1" : "2");
        reporter.report(TYPE_20, encodeParams(params));
    }

    /**
     * 22	视频直播间-锁定点赞数排名埋点
     */
    public static final void reportType22(@NonNull String id, @NonNull String serial) {
        HashMap<String, String> params = buildParams(id, serial);
        reporter.report(TYPE_22, encodeParams(params));
    }

    /**
     * 30	视频直播间-关闭直播开关
     */
    public static final void reportTypeSwitch30(@NonNull String id, @NonNull String serial, boolean isOpen) {
        HashMap<String, String> params = buildParams(id, serial);
        params.put("switch", isOpen ? "1" : "2");
        reporter.report(TYPE_30, encodeParams(params));
    }

    /**
     * 29	视频直播间-关闭直播
     */
    public static final void reportType29(@NonNull String id, @NonNull String serial) {
        HashMap<String, String> params = buildParams(id, serial);
        reporter.report(TYPE_29, encodeParams(params));
    }

    /**
     * 17	视频直播间-回放点击
     */
    public static final void reportTypeUrl17(@NonNull String id, @NonNull String serial,
                                                   @NonNull String url) {
        HashMap<String, String> params = buildParams(id, serial);
        // The URL ends up encoded twice: "a/b" becomes "a%2Fb" as a value, and the outer pass
        // turns '%' into "%25", giving "url%3Da%252Fb" in the payload.
        params.put("url", url);
        reporter.report(TYPE_17, encodeParams(params));
    }

    /**
     * 自定义type上报
     */
    public static final void reportCustomType(@NonNull String id, @NonNull String serial,
                                                @NonNull String type) {
        // The type is passed through unchanged, so callers may use a TYPE_ constant or any other
        // code.
        HashMap<String, String> params = buildParams(id, serial);
        reporter.report(type, encodeParams(params));
    }

    /**
     * 自定义type上报
     */
    public static final void reportCustomTypeResult(@NonNull String id, @NonNull String serial,
                                                @NonNull String type,
                                                @NonNull String result) {
        // Same as reportCustomType with a result field added.
        HashMap<String, String> params = buildParams(id, serial);
        params.put("result", result);
        reporter.report(type, encodeParams(params));
    }

    @NonNull
    private static final HashMap<String, String> buildParams(@NonNull String id,
                                                             @NonNull String serial) {
        // A new map per call, so no fields carry over between reports; id goes under cameraid and
        // serial under activityid.
        HashMap<String, String> params = new HashMap<>();
        // A null or empty page name or id is stored as "".
        params.put("fpn", TextUtils.isEmpty(pageName) ? "" : pageName);
        params.put("fpid", TextUtils.isEmpty(pageId) ? "" : pageId);
        params.put("cameraid", id);
        params.put("activityid", serial);
        return params;
    }

    @NonNull
    private static final String encodeParams(@Nullable HashMap<String, String> params) {
        // URL-encodes each value, joins the entries as key=value&... and then URL-encodes the whole
        // string, which turns '=' into %3D and '&' into %26 as well. For example, {a=1, b=} becomes
        // "a=1&b=" and then "a%3D1%26b%3D"; a value's own '&' and '=' stay inside its pair. Null
        // values are written as empty. HashMap order is not fixed, so the order of the pairs can
        // vary. A null or empty map gives "".
        StringBuffer paramsBuilder = new StringBuffer();
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, String>> entry = params.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entry.iterator();
            Map.Entry<String, String> param = null;
            while (iterator.hasNext()) {
                param = iterator.next();
                // Keys are not encoded; values use the one-argument encode, which relies on the
                // platform default charset, unlike the UTF-8 outer pass.
                paramsBuilder.append("" + param.getKey() + "=" +
                        (TextUtils.isEmpty(param.getValue()) ? "" : URLEncoder.encode(param.getValue())));
                paramsBuilder.append("&");
            }
        }

        if (paramsBuilder.length() != 0) {
            // Drops the '&' left after the last pair.
            paramsBuilder.deleteCharAt(paramsBuilder.length() - 1);
        }
        String pageParams = paramsBuilder.toString();
        try {
            pageParams = URLEncoder.encode(pageParams, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


        return pageParams;
    }
}
