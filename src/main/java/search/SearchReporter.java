/*
 * Sends search analytics events as HTTP posts through the inherited netConfig. Each public log
 * method starts from createCommonParams, which builds a fresh RequestParams of session, device and
 * app fields. It then adds an act value that names the event, plus keys for that event, and posts
 * to a fixed log endpoint. logSearch maps a SearchParams onto these keys, logClick reports a
 * result click, logAction reports a sub-feature action, and logUrl sends a query string the caller
 * built.
 */
package search;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.CommonData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;

import app.util7.DeviceInfo;
import report6.EventReporter;

public class SearchReporter extends EventReporter {

    public static final String CLIENT = "_client";
    public static final String VERSION = "v5";
    public static final String SOBOX = "sobox";
    public static final String HW = "hw";
    public static final String TY = "ty";
    public static final String DU = "du";
    public static final String PT = "pt";
    public static final String SORT = "sort";
    public static final String TOP = "top";
    public static final String IS_DEFAULT = "isdefault";
    public static final String LAST_QUERY = "lastquery";
    public static final String TP = "tp";
    public static final String ID = "id";
    public static final String IDX = "idx";
    public static final String RECOMMEND = "recommend";
    public static final String LIVE_SHOW = "liveshow";
    public static final String CACHE = "cache";
    public static final String ZONE = "zone";

    public static final String FROM = "from";


    public static final String ABROAD = "abroad";
    public static final String SRC = "src";
    public static final String IS_CORR = "iscorr";

    public static final String RELATED_STAR = "relatedstar";

    public static final String RELATED = "related";
    public static final String SVID = "svid";


    public static final String SEARCH = "search";

    public static final String SID = "sid";
    public static final String TIME = "time";
    public static final String UUID = "uuid";
    public static final String DID = "did";
    public static final String OAID = "oaid";
    public static final String UUID_DUP = "uuid";
    public static final String NET = "net";
    public static final String IS_DEBUG = "isdebug";
    public static final String MF = "mf";
    public static final String MOD = "mod";
    public static final String SVER = "sver";
    public static final String AVER = "aver";
    public static final String CH = "ch";
    public static final String ACT = "act";
    public static final String INPUT = "input";
    public static final String HAS = "has";
    public static final String SUGGEST = "suggest";

    public static final String SUGGEST_IDX = "suggestidx";

    public static final String PAGE = "page";
    public static final String QUERY = "query";

    public static final String H_KEY = "h";

    public SearchReporter(Context context) {
        super(context);
        // Also stores the context in the inherited field, after the superclass constructor has
        // run.
        this.context = context;
    }

    public static SearchReporter create(Context context) {
        return new SearchReporter(context);
    }

    /**
     * Builds a new map on each call, so keys from one event never carry into another; CommonData
     * supplies most of the values.
     */
    private RequestParams createCommonParams() {
        RequestParams params = new RequestParams();
        // Uuid and channel must be set on CommonData before the getters below read them.
        CommonData common = new CommonData();
        common.setUuid(DeviceInfo.getUuid());
        common.setCh(DeviceInfo.getChannel());

        params.put(SID, PVSourceEvent.getSid());
        params.put(TIME, common.getTime());
        params.put(UUID, common.getGuid());
        params.put(DID, common.getDid());
        params.put(OAID, DeviceInfo.getOaid());
        params.put(UUID_DUP, common.getUuid());
        params.put(NET, common.getNet());
        params.put(IS_DEBUG, common.getIsdebug());
        params.put(MF, common.getMf());
        params.put(MOD, common.getMod());
        params.put(SVER, common.getSver());
        params.put(AVER, common.getAver());
        params.put(CH, common.getCh());
        params.put(ABROAD, common.getAbroad());
        params.put(SRC, DeviceInfo.getSrc());


        return params;
    }

    public void logSearch(SearchParams params) {
        RequestParams requestParams = createCommonParams();
        requestParams.put(ACT, "search");
        requestParams.put(INPUT, params.input);
        requestParams.put(PAGE, params.page);
        requestParams.put(HAS, params.hasResult);
        requestParams.put(SUGGEST, params.suggest);
        requestParams.put(SUGGEST_IDX, params.suggestIdx);
        requestParams.put(QUERY, params.query);
        requestParams.put(LAST_QUERY, params.lastQuery);
        requestParams.put(CLIENT, "mobile");
        requestParams.put(SOBOX, params.sobox);
        requestParams.put(H_KEY, params.boxPosition);
        requestParams.put(HW, params.hotWordIdx);
        requestParams.put(TOP, params.top);
        requestParams.put(IS_DEFAULT, params.isDefault);
        requestParams.put(TY, params.type);
        requestParams.put(DU, params.region);
        requestParams.put(PT, params.pinyin);
        requestParams.put(SORT, params.sort);
        requestParams.put(IS_CORR, "0");
        // svid 仅在非空时上报
        if (!TextUtils.isEmpty(params.svid)) {
            requestParams.put(SVID, params.svid);
        }
        requestParams.put(FROM, params.from);

        // Search and click events share this endpoint; logAction posts to c.gif instead.
        final String url = "https://log.search.example/a.gif";
        netConfig.post(url, requestParams);
    }

    /**
     * Sends act click with the clicked word as the query plus position and flag fields; the key v5
     * carries the constant 1, and list and topvideo are fixed at "0".
     */
    public void logClick(String word, int tp, String id, int idx, int recommend, int liveshow, int cache, int zone, String uuid, String guid, String related, String relatedStar, String cs, String svid) {
        RequestParams params = createCommonParams();
        params.put(ACT, "click");
        params.put(QUERY, word);
        params.put(ID, id);
        params.put(TP, tp);
        params.put(IDX, idx);
        params.put(CLIENT, "mobile");
        params.put(VERSION, 1);
        params.put(LIVE_SHOW, liveshow);
        params.put(RECOMMEND, recommend);
        params.put(CACHE, 0);
        params.put(ZONE, zone);
        params.put("list", "0");
        params.put("topvideo", "0");
        final String url = "https://log.search.example/a.gif";

        netConfig.post(url, params);
    }

    /**
     * 子功能行为事件统计
     *
     * @param word   搜索词
     * @param action 功能名
     */
    public void logAction(String word, String action) {
        // A null or empty action sends nothing, while a null word is sent as an empty query.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        RequestParams params = createCommonParams();
        params.put(ACT, "action");
        params.put(QUERY, word == null ? "" : word);
        params.put("value", action);
        // This event labels the client aphone, where search and click events use mobile.
        params.put(CLIENT, "aphone");

        final String url = "https://log.search.example/c.gif";
        netConfig.post(url, params);
    }

    public void logUrl(String url) {
        // Empty input sends nothing; otherwise the argument is appended verbatim after "?", so it
        // must already be an encoded query string, and only the common fields are passed as
        // params.
        if (TextUtils.isEmpty(url)) return;

        RequestParams params = createCommonParams();

        final String searchUrl = "https://log.search.example/a.gif?" + url;

        netConfig.post(searchUrl, params);
    }
}
