/*
 * Builds small string maps for analytics events and hands them to UmengToBigDataDispatcher,
 * grouping each event family's name constants with static reporters in nested classes. Timing
 * reporters share one pattern: drop a negative time, clamp it to one of the three caps, label it
 * with bucketLabel, then send both the label and the clamped number. Status reporters put a caller
 * string under a fixed key such as "type", "status" or "result" and send it unchecked. The only
 * mutable state is P2pValue's five static counters, which setters change and reportLost reads and
 * joins. Nothing here catches what the dispatcher throws.
 */
package com.rallerel.oversea.report;

import android.text.TextUtils;
import android.util.Log;

import com.rallerel.oversea.report.umengToBigData.UmengToBigDataDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no instance state; everything is static, and the only fields outside P2pValue are constants.
 */
public class ReportEvents {

  /**
   * Clamp applied by LaunchReport.reportConsumeWithType and all three PageConsumeReport methods.
   * Every cap exceeds 10000, so a clamped time always labels as "10+"; clamping changes only the
   * numeric value sent alongside the label.
   */
  public static final int LAUNCH_CONSUME_CAP = 15000;
  // 90 s
  public static final int VOD_CONSUME_CAP = 90000;

  /**
   * Clamp used only by VodPlayConsumeReport.reportConsume; it is the largest of the three caps.
   */
  public static final int PLAY_CONSUME_CAP = 100000;

  /**
   * Returns exactly what bucketLabel returns; every timing reporter in this class labels through
   * this method rather than calling bucketLabel directly.
   */
  public static String rangeLabel(long value) {
    return bucketLabel(value);
  }

  /**
   * Tests upper bounds in ascending order and returns at the first bound the value does not
   * exceed, so each bound is inclusive and the labels read as the bounds divided by 1000. Example:
   * 800 gives "0.5-0.8", 801 gives "0.8-1", 5000 gives "3-5" and 12000 gives "10+".
   */
  public static String bucketLabel(long value) {
    // Zero and negative values also land here because there is no lower check; the timing
    // reporters filter negatives before calling.
    if (value <= 500L) {
      return "0.5-";
    }
    if (value <= 800L) {
      return "0.5-0.8";
    }
    if (value <= 1000L) {
      return "0.8-1";
    }
    if (value <= 2000L) {
      return "1-2";
    }
    if (value <= 3000L) {
      return "2-3";
    }
    if (value <= 5000L) {
      return "3-5";
    }
    if (value <= 10000L) {
      return "5-10";
    }
    // Every value above 10000 ends here, including each of the capped values 15000, 90000 and
    // 100000.
    return "10+";
  }

  /**
   * Sends memory and thread figures with no parameter map at all; the value goes unchanged to the
   * dispatcher's count-only call.
   */
  public static class MemoryReport {

    public static final String NATIVE_MEM_EVENT = "Free-Mem-Native";

    public static final String JAVA_MEM_EVENT = "Free-Mem-Java";

    public static final String THREAD_NUM_EVENT = "Device-Thread-Num";

    /**
     * No range check, so zero or negative values are forwarded as given.
     */
    public static void report(String eventID, int value) {
      UmengToBigDataDispatcher.reportCountOnly(eventID, value);
    }
  }

  public static final class DownloadReport {

    public static final String EVENT = "DOWNLOAD";

    public static final String START_STATUS = "start";
    public static final String FAIL_STATUS = "fail";
    public static final String COMPLETE_STATUS = "complete";

    /**
     * The vid is given as the dispatcher's first argument and the status travels in a one-entry
     * map under "status"; any string is accepted as the status, not only the three constants
     * above.
     */
    public static void report(String vid, String status) {
      final Map<String, String> params = new HashMap<>(1);
      params.put("status", status);
      UmengToBigDataDispatcher.reportOnceEventB(vid, params);
    }
  }

  public static final class VodConsumeReport {

    public static final String VOD_INFO = "Api-vodInfo-consume";
    public static final String VOD_SOURCE = "Api-vodSource-consume";

    public static final String VOD_PORTRAIT_SOURCE = "Api-VOD-Portrait-Source-Consume";

    public static final String VOD_SOURCE_CANCEL = "Api-vodSource-Cancel";

    public static final String VOD2 = "Api-vod2-consume";

    public static final String VOD_PORTRAIT_2 = "Api-VOD-Portrait-2-Consume";

    public static final String VOD2_CANCEL = "Api-vod2-Cancel";

    public static final String VOD3 = "Api-vod3-consume";

    public static final String VOD_PORTRAIT_3 = "Api-VOD-Portrait-3-Consume";

    public static final String VOD3_CANCEL = "Api-vod3-Cancel";

    public static final String CHANNEL_LIST = "Api-channelList-consume";
    public static final String CHANNEL_TAB = "Api-channelTab-consume";

    public static final String AD = "Api-ad-consume";
    public static final String FAD_SKIP = "FAD-Skip-Consume";

    public static final String VIP_SKIP = "VIP-Skip-Consume";

    public static final String FOCUS_SOURCE = "Api-focusSource-consume";
    public static final String FOCUS2 = "Api-focus2-consume";
    public static final String FOCUS3 = "Api-focus3-consume";
    public static final String FOCUS_LIST = "Api-focusList-consume";

    public static final String PLAYER_RENDER = "VOD-PlayerRender-consume";

    /**
     * Drops negative times, clamps to VOD_CONSUME_CAP, then sends the bucket label under "consume"
     * together with the clamped number. Example: 120000 becomes 90000 with label "10+"; 650 stays
     * 650 with label "0.5-0.8".
     */
    public static void report(String eventID, int time) {
      if (time < 0) {
        return;
      }
      // Clamping runs before labelling, so the label and the number sent always describe the same
      // value.
      if (time > VOD_CONSUME_CAP) {
        time = VOD_CONSUME_CAP;
      }
      final Map<String, String> params = new HashMap<>(1);
      final String consume = rangeLabel(time);
      params.put("consume", consume);
      UmengToBigDataDispatcher.reportCountedEvent(eventID, params, time);
    }
  }

  public static class ApiMetricsReport {

    public static final String METRICS_EVENT = "Api-Metrics";

    /**
     * Sends the caller's map and count under the fixed METRICS_EVENT name without checking either.
     */
    public static void report(int count, Map<String, String> params) {
      UmengToBigDataDispatcher.reportCountedEventParams(METRICS_EVENT, count, params);
    }
  }

  public static final class VodReport {

    public static final String VOD = "VOD";
    public static final String VOD_PORTRAIT = "VOD-Portrait";
    public static final String VOD_VV = "VOD-VV";
    public static final String VOD_PORTRAIT_VV = "VOD-Portrait-VV";
    public static final String VOD_OFFLINE = "VOD-Offline";
    public static final String VOD_VIP = "VOD-VIP";
    public static final String VOD_PORTRAIT_VIP = "VOD-Portrait-VIP";
    public static final String VOD_VIP_VV = "VOD-VIP-VV";
    public static final String VOD_FOCUS = "VOD-Focus";
    public static final String VOD_FOCUS_VV = "VOD-Focus-VV";
    public static final String VOD_AD = "VOD-AD";
    public static final String VOD_PORTRAIT_AD = "VOD-Portrait-AD";

    public static final String OFFLINE_AD = "OFFLINE-AD";

    public static final String VIP_LOST = "VIP-LOST";

    public static final String VOD_CONTINUE = "VOD-Continue";

    public static final String VOD_PORTRAIT_CONTINUE = "VOD-Portrait-Continue";
    public static final String START_2 = "start-2";
    public static final String START_3 = "start-3";
    public static final String COMPLETE_2 = "complete-2";
    public static final String COMPLETE_3 = "complete-3";

    public static final String ERROR_2 = "error-2";
    public static final String ERROR_3 = "error-3";

    public static final String PRELOADED = "preloaded";
    public static final String PLAY = "play";
    public static final String TOUPING = "touping";

    public static final String RETRY = "retry";
    public static final String BACK = "back";

    public static final String START = "start";

    public static final String AUTH = "auth";

    public static final String ERROR = "error";
    public static final String COMPLETE = "complete";
    public static final String PREVIEW = "preview";
    public static final String NONE = "none";
    public static final String FINISH = "finish";
    public static final String SOURCE_ERROR = "source-error";
    public static final String CELLULAR = "celluar";

    public static final String DRM = "drm";

    /**
     * Puts status under the "type" key of a one-entry map and sends it under reportId; neither
     * argument is checked against the constants above, so any strings pass through.
     */
    public static void reportType(String reportId, String status) {
      final Map<String, String> params = new HashMap<>(1);
      params.put("type", status);
      UmengToBigDataDispatcher.reportEventLog(reportId, params);
    }
  }

  public static final class LaunchReport {

    public static final String AD_IMAGE_LAUNCH = "AD-Image-Launch";

    public static final String AD_VIDEO_LAUNCH = "AD-Video-Launch";

    public static final String SKIP_AD = "Launch-SkipAD";

    public static final String AD_REQUEST_NET = "Launch-AD-REQUEST-NET";

    public static final String APP_LAUNCH = "App-Launch";

    public static final String APPLICATION_INIT = "Launch-Application-Init";

    public static final String APP_LAUNCH_15S = "App-Launch-15S";

    public static final String APP_LAUNCH_NO_AD = "App-Launch-No-AD";

    public static final String APP_LAUNCH_AD_TIMEOUT = "App-Launch-AD-TimeOut";

    public static final String GUIDE = "Launch-Guide";

    public static final String PLAY_ERROR = "play-error";

    public static final String API_ERROR = "api-error";

    public static final String NONE = "none";

    public static final String AD_EVENTS = "ad-events";

    /**
     * Delegates with a null type, so the map sent holds only the "consume" label.
     */
    public static void reportConsume(String eventID, int time) {
      reportConsumeWithType(eventID, null, time);
    }

    /**
     * Drops negative times, clamps to LAUNCH_CONSUME_CAP, adds the bucket label and, when given,
     * the type. Example: time 3200 with type "none" sends the map consume="3-5", type="none" and
     * the number 3200; time 20000 sends "10+" and 15000.
     */
    public static void reportConsumeWithType(String eventID, String type, int time) {
      if (time < 0) {
        return;
      }
      if (time > LAUNCH_CONSUME_CAP) {
        time = LAUNCH_CONSUME_CAP;
      }
      final Map<String, String> params = new HashMap<>();
      final String consume = rangeLabel(time);
      params.put("consume", consume);
      // Only null is left out; an empty type string is still put into the map.
      if (type != null) {
        params.put("type", type);
      }
      UmengToBigDataDispatcher.reportSizedEvent(eventID, params, time);
    }
  }

  public static final class PageConsumeReport {

    public static final String VOD_PAGE_CONSUME = "VODPage-Consume";
    public static final String VOD_PORTRAIT_PAGE_CONSUME = "VOD-PortraitPage-Consume";
    public static final String CHANNEL_PAGE_CONSUME = "ChannelPage-Consume";
    public static final String SEARCH_RESULT_PAGE_CONSUME = "SearchResultPage-Consume";

    public static final String H5_CONSUME = "H5-Consume";

    public static final String XWEB_H5_CONSUME = "xWeb-H5-Consume";

    public static final String WEB_ONLOAD = "Web-onload";

    public static final String WEB_ONLOAD_FIRST = "Web-onload-first";

    public static final String XWEB_ONLOAD = "XWeb-onload";

    public static final String XWEB_ONLOAD_FIRST = "XWeb-onload-first";

    public static final String FOCUS_PAGE_CONSUME = "FocusPage-Consume";
    public static final String LIVE_PAGE_CONSUME = "LivePage-Consume";
    public static final String FANTUAN_SQUARE_PAGE_CONSUME = "FantuanSquarePage-Consume";
    public static final String FANTUAN_REC_PAGE_CONSUME = "FantuanRecPage-Consume";
    public static final String MY_FANTUAN_PAGE_CONSUME = "MyFantuanPage-Consume";
    public static final String FANTUAN_HOME_PAGE_CONSUME = "FantuanHomePage-Consume";
    public static final String FANTUAN_SEARCH_RESULT_PAGE_CONSUME = "FantuanSearchResultPage-Consume";

    /**
     * Map keys shared by reportConsume and reportConsumeWithUrl.
     */
    public static final String CONSUME_KEY = "consume";

    public static final String URL_KEY = "url";

    /**
     * Event name fixed into reportColumnConsume regardless of the url given.
     */
    public static final String H5_COLUMN_CONSUME = "H5-Column-consume";

    /**
     * Returns early on a negative time or a null or empty url, clamps to LAUNCH_CONSUME_CAP, then
     * passes url as the dispatcher's first argument with the bucket label under CONSUME_KEY.
     */
    public static void reportConsume(String url, int time) {
      if (time < 0 || TextUtils.isEmpty(url)) {
        return;
      }
      if (time > LAUNCH_CONSUME_CAP) {
        time = LAUNCH_CONSUME_CAP;
      }
      final Map<String, String> args = new HashMap<>(1);
      final String consume = rangeLabel(time);
      args.put(CONSUME_KEY, consume);
      UmengToBigDataDispatcher.reportTimedEvent(url, args, time);
    }

    /**
     * Same checks and clamp as reportConsume plus channelUrl under URL_KEY; channelUrl itself is
     * not checked, so a null reaches the map as a null value, which HashMap accepts.
     */
    public static void reportConsumeWithUrl(String url, int time, String channelUrl) {
      if (time < 0 || TextUtils.isEmpty(url)) {
        return;
      }
      if (time > LAUNCH_CONSUME_CAP) {
        time = LAUNCH_CONSUME_CAP;
      }
      final Map<String, String> args = new HashMap<>(1);
      final String consume = rangeLabel(time);
      args.put(CONSUME_KEY, consume);
      args.put(URL_KEY, channelUrl);
      UmengToBigDataDispatcher.reportTimedEvent(url, args, time);
    }

    /**
     * Unlike the two methods above, url is not checked and is stored under "result"; the event
     * name is always H5_COLUMN_CONSUME and no bucket label is added, only the clamped time is sent
     * as the number.
     */
    public static void reportColumnConsume(String url, int time) {
      if (time < 0) {
        return;
      }
      if (time > LAUNCH_CONSUME_CAP) {
        time = LAUNCH_CONSUME_CAP;
      }
      final Map<String, String> args = new HashMap<>(1);
      args.put("result", url);
      UmengToBigDataDispatcher.reportValuedEvent(H5_COLUMN_CONSUME, args, time);
    }
  }

  public static final class ApiReport {

    public static final String VOD_INFO = "Api-vodInfo";
    public static final String VOD_SOURCE = "Api-vodSource";
    public static final String CHANNEL_LIST = "Api-channelList";
    public static final String CHANNEL_TAB = "Api-channelTab";

    public static final String H5_LOAD = "H5-Load";

    public static final String XWEB_H5_LOAD = "xWeb-H5-Load";
    public static final String XWEB_OFFLINE_PACK_LOAD = "xWeb-OfflinePack-Load";

    public static final String XWEB_FALLBACK = "xWeb-Fallback";

    public static final String START = "start";
    public static final String FAIL = "fail";
    public static final String COMPLETE = "complete";
    public static final String FINISH = "finish";

    /**
     * Sends status under "type" for reportId; the three methods here differ only in the keys they
     * fill and all use the same dispatcher call.
     */
    public static void reportType(String reportId, String status) {
      final Map<String, String> params = new HashMap<>(1);
      params.put("type", status);
      UmengToBigDataDispatcher.reportOnceEventAlias(reportId, params);
    }

    /**
     * Adds url under "url" next to the type; url is not checked, so null or empty values are sent
     * as given.
     */
    public static void reportTypeUrl(String reportId, String status, String url) {
      final Map<String, String> params = new HashMap<>(2);
      params.put("type", status);
      params.put("url", url);
      UmengToBigDataDispatcher.reportOnceEventAlias(reportId, params);
    }

    /**
     * The appid entry is added only when non-empty, so a null and an empty appid both produce the
     * same one-entry map holding just "result".
     */
    public static void reportResult(String reportId, String status, String appid) {
      final Map<String, String> params = new HashMap<>();
      params.put("result", status);
      if (!TextUtils.isEmpty(appid)) {
        params.put("appid", appid);
      }
      UmengToBigDataDispatcher.reportOnceEventAlias(reportId, params);
    }
  }

  public static final class SpeedUpReport {

    public static final String SPEED_UP_EVENT = "OPPO-VOD-SpeedUp";
    public static final String START = "start";
    public static final String FAILED = "failed";
    public static final String SUCCESS = "success";

    /**
     * Puts status under "type" and passes mediaId as the dispatcher's first argument.
     */
    public static void report(String mediaId, String status) {
      final Map<String, String> params = new HashMap<>(1);
      params.put("type", status);
      UmengToBigDataDispatcher.reportOnceEventAlias(mediaId, params);
    }
  }

  public static final class VodPlayConsumeReport {

    public static final String VOD_CONSUME = "VOD-Consume";
    public static final String OPPO_VOD_SPEED_UP_CONSUME = "OPPO-VOD-SpeedUp-Consume";
    public static final String VOD_PORTRAIT_CONSUME = "VOD-Portrait-Consume";
    public static final String VOD_VIP_CONSUME = "VOD-VIP-Consume";

    public static final String VIP_IMAGE_CONSUME = "VIP-Image-Consume";
    public static final String FAD_CONSUME = "FAD-Consume";
    public static final String VOD_FOCUS_CONSUME = "VOD-Focus-Consume";
    public static final String LIVE_CONSUME = "Live-Consume";
    public static final String LIVE_SKIP_FAD_CONSUME = "Live-SkipFAD-Consume";
    public static final String API_LIVE_SOURCE_CONSUME = "Api-LiveSource-Consume";
    public static final String API_CARRIER_FREE_CONSUME = "Api-CarrierFree-Consume";
    public static final String LIVE_PREPARE_CONSUME = "Live-Prepare-Consume";
    public static final String LIVE_RENDER_CONSUME = "Live-Render-Consume";
    public static final String MY_FANTUAN_VIDEO_CONSUME = "MyFantuanVideo-Consume";
    public static final String FANTUAN_SEARCH_RESULT_VIDEO_CONSUME = "FantuanSearchResultVideo-Consume";

    public static final String FANTUAN_VIDEO_DETAIL_PREPARED_CONSUME = "FantuanVideoDetail-Prepared-Consume";
    public static final String FANTUAN_VIDEO_DETAIL_PLAYER_RENDER_CONSUME = "FantuanVideoDetail-PlayerRender-Consume";
    public static final String CHANNEL_AUTO_PLAYER_CONSUME = "ChannelAutoPlayer-Consume";
    public static final String CHANNEL_AUTO_PLAYER_SOURCE_CONSUME = "ChannelAutoPlayer-Source-Consume";
    public static final String CHANNEL_AUTO_PLAYER_2_CONSUME = "ChannelAutoPlayer-2-Consume";
    public static final String CHANNEL_AUTO_PLAYER_3_CONSUME = "ChannelAutoPlayer-3-Consume";

    /**
     * Same key string as PageConsumeReport.CONSUME_KEY, so both families label durations under
     * "consume".
     */
    public static final String CONSUME_KEY = "consume";

    /**
     * Drops negative times, clamps to PLAY_CONSUME_CAP, then sends the bucket label and the
     * clamped number. Example: 100500 becomes 100000 labelled "10+"; 2500 stays 2500 labelled
     * "2-3".
     */
    public static void reportConsume(String url, int time) {
      if (time < 0) {
        return;
      }
      if (time > PLAY_CONSUME_CAP) {
        time = PLAY_CONSUME_CAP;
      }
      final Map<String, String> args = new HashMap<>(1);
      args.put(CONSUME_KEY, rangeLabel(time));
      UmengToBigDataDispatcher.reportRatedEvent(url, args, time);
    }
  }

  public static class QrcodeReport {

    public static final String OPEN_EVENT = "qrcode_open_fun_time";
    public static final String SUCCESS_EVENT = "qrcode_success_time";

    /**
     * Sends cost as a decimal string under "sptime" with no sign check, clamp or bucket label, so
     * -5 is sent as "-5".
     */
    public static void reportTime(String eventId, int cost) {
      final Map<String, String> params = new HashMap<>(1);
      params.put("sptime", String.valueOf(cost));
      UmengToBigDataDispatcher.reportUserEvent(eventId, params);
    }
  }

  public static final class P2pReport {

    public static final String LOST_EVENT = "VOD-P2P-LOST";

    /**
     * Holds five static counters shared by every caller; they start at 0 and nothing in this class
     * resets them, so reportLost always reads whatever values were set last.
     */
    public static final class P2pValue {
      /**
       * The fields are public, so a direct write skips the debug log that the setters produce.
       */
      public static int valueX = 0;
      public static int valueA = 0;
      public static int valueB = 0;
      public static int valueC = 0;
      public static int valueD = 0;

      public static int getValueX() {
        return valueX;
      }

      public static int getValueA() {
        return valueA;
      }

      public static int getValueB() {
        return valueB;
      }

      public static int getValueC() {
        return valueC;
      }

      public static int getValueD() {
        return valueD;
      }

      /**
       * Each setter overwrites one counter and logs the new value at debug level under the
       * "[Jango]" tag.
       */
      public static void setValueA(int a) {
        P2pReport.P2pValue.valueA = a;
        Log.d("[Jango]", "P2P.Value.setA: " + a);
      }

      public static void setValueB(int b) {
        P2pReport.P2pValue.valueB = b;
        Log.d("[Jango]", "P2P.Value.setB: " + b);
      }

      public static void setValueC(int c) {
        P2pReport.P2pValue.valueC = c;
        Log.d("[Jango]", "P2P.Value.setC: " + c);
      }

      public static void setValueD(int d) {
        P2pReport.P2pValue.valueD = d;
        Log.d("[Jango]", "P2P.Value.setD: " + d);
      }

      public static void setValueX(int x) {
        P2pReport.P2pValue.valueX = x;
        Log.d("[Jango]", "P2P.Value.setX: " + x);
      }
    }

    /**
     * Joins the counters in the fixed order X, A, B, C, D with underscores, logs the result and
     * sends it under "p2p". Example: X=2, A=0, B=5, C=1, D=0 gives "2_0_5_1_0".
     */
    public static void reportLost() {
      final StringBuilder sb = new StringBuilder();
      sb.append(P2pReport.P2pValue.getValueX()).append("_");
      sb.append(P2pReport.P2pValue.getValueA()).append("_");
      sb.append(P2pReport.P2pValue.getValueB()).append("_");
      sb.append(P2pReport.P2pValue.getValueC()).append("_");
      sb.append(P2pReport.P2pValue.getValueD());
      Log.d("[Jango]", "P2P.reportLost: " + sb.toString());
      final Map<String, String> params = new HashMap<>(1);
      params.put("p2p", sb.toString());
      UmengToBigDataDispatcher.reportClickEvent(LOST_EVENT, params);
    }
  }

  public static final class DownloadSpeedReport {

    public static final String SPEED_EVENT = "Download-Speed";

    /**
     * Drops negative speeds, then sends the speed both as a decimal string under "consume" and as
     * the number; unlike the timing reporters there is no cap and no bucket label, so 250000 is
     * sent as "250000".
     */
    public static void report(String eventId, int speed) {
      if (speed < 0) {
        return;
      }
      final Map<String, String> params = new HashMap<>(1);
      params.put("consume", String.valueOf(speed));
      UmengToBigDataDispatcher.reportMeasuredEvent(eventId, params, speed);
    }
  }

  public static final class DownloadFailReport {

    public static final String FAIL_EVENT = "Download-Fail";

    /**
     * Puts reason under "code" and sends it for eventId with no checks on either argument.
     */
    public static void report(String eventId, String reason) {
      final Map<String, String> params = new HashMap<>(1);
      params.put("code", reason);
      UmengToBigDataDispatcher.reportPlainEvent(eventId, params);
    }
  }
}
