/*
 * Builds and sends search statistics events: searches, result clicks, actions, keyword pings and
 * raw URL reports. Each posted event starts from createCommonParams, which gathers session, device
 * and app fields. The method then adds its event fields and posts through the inherited netConfig
 * to the log host, mostly to its /a.gif path. reportSearch and reportSearchWithIds fill in
 * defaults and end in reportSearchDetail. getInstance makes a new logger on every call.
 */
package searchlog;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.CommonData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;

import app.util7.DeviceInfo;
import report6.EventReporter;

/**
 * @Desc 搜索统计
 */
public class SearchLogger extends EventReporter {

    /**
     * Parameter names used in the payloads; the string values, not the constant names, are what
     * gets sent.
     */
    public static final String CLIENT_KEY = "_client";
    /**
     * Despite the constant's name, this is the key v5, and the search and click reports send it
     * with the value 1.
     */
    public static final String VERSION_KEY = "v5";

    public static final String SOBOX_KEY     = "sobox";
    public static final String HW_KEY        = "hw";
    public static final String TY_KEY        = "ty";
    public static final String DU_KEY        = "du";
    public static final String PT_KEY        = "pt";
    public static final String SORT_KEY      = "sort";
    public static final String TOP_KEY       = "top";
    public static final String IS_DEFAULT_KEY = "isdefault";
    public static final String LAST_QUERY_KEY = "lastquery";

    public static final String TYPE_KEY       = "tp";
    public static final String ID_KEY         = "id";
    public static final String INDEX_KEY      = "idx";
    public static final String RECOMMEND_KEY  = "recommend";
    public static final String LIVESHOW_KEY   = "liveshow";
    public static final String CACHE_KEY      = "cache";
    public static final String ZONE_KEY       = "zone";
    public static final String FROM_KEY       = "from";
    public static final String ABROAD_KEY = "abroad";
    public static final String SRC_KEY       = "src";

    public static final String IS_CORR_KEY       = "iscorr";
    public static final String RELATED_STAR_KEY  = "relatedstar";
    public static final String RELATED_KEY        = "related";

    public static final String SVID_KEY        = "svid";
    public static final String SEQID_KEY = "seqid";

    public static final String SID_KEY = "sid";
    public static final String TIME_KEY = "time";
    public static final String GUID_KEY = "uuid";
    public static final String DID_KEY = "did";
    public static final String OAID_KEY = "oaid";
    public static final String UUID_KEY = "uuid";
    public static final String NET_KEY = "net";
    public static final String IS_DEBUG_KEY = "isdebug";
    public static final String MF_KEY = "mf";
    public static final String MOD_KEY = "mod";
    public static final String SVER_KEY = "sver";
    public static final String AVER_KEY = "aver";
    public static final String PATCH_VER_KEY = "patver";
    public static final String CHANNEL_KEY = "ch";

    public static final String ACTION_KEY = "act";
    public static final String INPUT_KEY = "input";
    public static final String HAS_KEY = "has";
    public static final String SUGGEST_KEY = "suggest";
    public static final String SUGGEST_IDX_KEY = "suggestidx";
    public static final String PAGE_KEY = "page";
    public static final String QUERY_KEY = "query";
    public static final String HEIGHT_KEY = "h";

    public SearchLogger(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns a new logger on each call instead of caching one, so each caller gets its own
     * instance bound to the given context.
     */
    public static SearchLogger getInstance(Context context) {
        return new SearchLogger(context);
    }

    /**
     * Builds a fresh parameter set for each event. The uuid and channel are stored into CommonData
     * from DeviceInfo before being read back, and the other device and version fields come from
     * CommonData's getters. sid, oaid and src are taken straight from PVSourceEvent and
     * DeviceInfo.
     */
    private RequestParams createCommonParams() {
        RequestParams extraParams = new RequestParams();
        CommonData data = new CommonData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());

        extraParams.put(SID_KEY, PVSourceEvent.getSid());
        extraParams.put(TIME_KEY, data.getTime());
        extraParams.put(GUID_KEY, data.getGuid());
        extraParams.put(DID_KEY, data.getDid());
        extraParams.put(OAID_KEY, DeviceInfo.getOaid());
        extraParams.put(UUID_KEY, data.getUuid());
        extraParams.put(NET_KEY, data.getNet());
        extraParams.put(IS_DEBUG_KEY, data.getIsdebug());
        extraParams.put(MF_KEY, data.getMf());
        extraParams.put(MOD_KEY, data.getMod());
        extraParams.put(SVER_KEY, data.getSver());
        extraParams.put(AVER_KEY, data.getAver());
        extraParams.put(PATCH_VER_KEY, data.getPatchver());

        extraParams.put(CHANNEL_KEY, data.getCh());
        extraParams.put(ABROAD_KEY, data.getAbroad());
        extraParams.put(SRC_KEY, DeviceInfo.getSrc());
        return extraParams;
    }

    /**
     * Passes empty svid and seqid, so svid is left out and seqid is sent empty; the page also ends
     * up as 1.
     */
    public void reportSearch(String input, boolean has, String suggest, int suggestIdx, String query,
                             String lastQuery, int h, int sobox, int hw, String ty, String du, String pt,
                             String sort, String top, boolean isDefault, int from) {
        reportSearchWithIds(input, has, suggest, suggestIdx, query, lastQuery, h, sobox, hw,
                ty, du, pt, sort, top, isDefault, from, "", "");
    }

    public void reportSearchWithIds(String input, boolean has, String suggest, int suggestIdx, String query,
                                    String lastQuery, int h, int sobox, int hw, String ty, String du, String pt,
                                    String sort, String top, boolean isDefault, int from, String svid, String seqid) {
        // Passes page 0, which reportSearchDetail sends as page 1.
        reportSearchDetail(input, has, suggest, suggestIdx, query, lastQuery, h, sobox, hw, ty, du, pt, sort, top, isDefault, from, svid, seqid, 0);
    }

    public void reportSearchDetail(String input, boolean has, String suggest, int suggestIdx, String query,
                                    String lastQuery, int h, int sobox, int hw, String ty, String du, String pt,
                                    String sort, String top, boolean isDefault, int from, String svid, String seqid, int page) {

        RequestParams commonParams = createCommonParams();

        commonParams.put(ACTION_KEY, "search");
        commonParams.put(INPUT_KEY, input);
        // Booleans are sent as 1 or 0.
        commonParams.put(HAS_KEY, has ? 1 : 0);
        commonParams.put(SUGGEST_KEY, suggest);
        commonParams.put(SUGGEST_IDX_KEY, suggestIdx);
        // Pages of zero or below are sent as 1: page 0 becomes 1, and page 3 stays 3.
        commonParams.put(PAGE_KEY, (page > 0 ? page : 1));
        commonParams.put(QUERY_KEY, query);
        commonParams.put(LAST_QUERY_KEY, lastQuery);
        // _client is mobile here, while reportAction sends aphone under the same key.
        commonParams.put(CLIENT_KEY, "mobile");
        commonParams.put(VERSION_KEY, 1);

        commonParams.put(SOBOX_KEY, sobox);
        commonParams.put(HEIGHT_KEY, h);

        commonParams.put(HW_KEY, hw);
        commonParams.put(TY_KEY, ty);
        commonParams.put(DU_KEY, du);
        commonParams.put(PT_KEY, pt);
        commonParams.put(SORT_KEY, sort);
        commonParams.put(TOP_KEY, top);
        commonParams.put(IS_DEFAULT_KEY, isDefault ? 1 : 0);

        // The correction and related flags are always sent as the string 0.
        commonParams.put(IS_CORR_KEY, "0");
        commonParams.put(RELATED_STAR_KEY, "0");
        commonParams.put(RELATED_KEY, "0");

        // svid is added only when it is neither null nor empty.
        if (!TextUtils.isEmpty(svid)) {
            commonParams.put(SVID_KEY, svid);
        }

        // from is added only for positive values, so 0 or a negative value leaves the field out.
        if (from > 0) {
            commonParams.put(FROM_KEY, from);
        }

        // seqid is always added, even when it is empty.
        commonParams.put(SEQID_KEY, seqid);

        String host = "https://log.search.example";
        // Search events go to the /a.gif path of the log host.
        netConfig.post(host + "/a.gif", commonParams);
    }

    /**
     * Click event: sends query, id, type, index, liveshow, recommend and zone with the common
     * fields, with cache, list and topvideo fixed at 0.
     */
    public void reportClick(String query, int type, String id, int index, int recommend, int liveshow,
                            int cache, int zone, String from, String ty, String du, String pt, String sort, String top) {
        RequestParams commonParams = createCommonParams();

        commonParams.put(ACTION_KEY, "click");
        commonParams.put(QUERY_KEY, query);
        commonParams.put(ID_KEY, id);
        commonParams.put(TYPE_KEY, type);
        commonParams.put(INDEX_KEY, index);
        commonParams.put(CLIENT_KEY, "mobile");
        commonParams.put(VERSION_KEY, 1);

        commonParams.put(LIVESHOW_KEY, liveshow);
        commonParams.put(RECOMMEND_KEY, recommend);
        commonParams.put(CACHE_KEY, 0);
        commonParams.put(ZONE_KEY, zone);
        commonParams.put("list", "0");
        commonParams.put("topvideo", "0");

        String host = "https://log.search.example";
        netConfig.post(host + "/a.gif", commonParams);
    }

    /**
     * Pings the caller's URL unchanged; a null or empty URL sends nothing.
     */
    public void reportKeyword(String url) {
        if (!TextUtils.isEmpty(url)) {
            netConfig.sendPing(url);
        }
    }

    /**
     * Sends only when value is non-empty, and a null query becomes an empty string. Unlike the
     * search and click events, it posts to /c.gif and sets _client to aphone.
     */
    public void reportAction(String query, String value) {
        if (!TextUtils.isEmpty(value)) {
            RequestParams requestParams = createCommonParams();
            requestParams.put("act", "action");
            requestParams.put("query", query == null ? "" : query);
            requestParams.put("value", value);
            requestParams.put("_client", "aphone");
            netConfig.post("https://log.search.example/c.gif", requestParams);
        }
    }

    public void reportUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            RequestParams requestParams = createCommonParams();
            // The url is appended after ? as the query string, so it must already be in
            // key=value&... form; for example, act=show gives /a.gif?act=show. The common fields
            // go in as the request params.
            netConfig.post("https://log.search.example/a.gif?" + url, requestParams);
        }
    }
}
