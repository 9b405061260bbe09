/*
 * Builds the query maps and JSON bodies sent with ad requests. Device, user, permission, network
 * and play-context fields go into a "p" object, a video or channel object goes under "v", and an
 * optional request id goes under "id". The public builders differ by their starting object (an
 * AdRequestConfig, an AdRequest2 or an AdView) and by which fields they write. Most share
 * buildDeviceJson or buildDeviceJsonWithFold, a user object, and the dex, pkgch and icf fields.
 * addPairAids and addPairAidsForIds read the shared ReactItemCache singleton, drop expired items
 * and remove entries they report, so building a request changes that cache.
 */
package ad.bidding;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import ads.loader.AdView;
import ads.sdk.MgmiSdk;
import app.ads2.AdHelper;
import app.ads2.FloatAdPlayer;
import app.config6.SdkInfoJson;
import app.device.DeviceParams;
import app.device.PermissionUtil;
import app.util6.CollectionUtils;
import app.util6.DeviceUtils;
import app.util6.IoUtils;
import app.util6.RomUtils;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.manager.ReactItemCache;
import com.teltenix.model.AdRequestConfig;
import com.teltenix.thirdparty.IpdxManager;
import com.cyvenor.ad.DeviceInfoSafeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// ========================
// AdParamBuilder - 广告请求参数构造器
// ========================
public class AdParamBuilder {
    /**
     * Tag that buildUrl passes to SourceKitLogger.log; the whole p object is logged in readable
     * form before it is URL-encoded into the returned string.
     */
    public static final String LOG_TAG = "hx.e";
    public static final String toutiaoTokenCostTimeKey = "local_tag_toutiao_token_cost_time";
    public static final String gdtTokenCostTimeKey = "local_tag_gdt_token_cost_time";
    public static final String gdtSdkInfoCostTimeKey = "local_tag_gdt_sdkinfo_cost_time";
    public static final String oppoTokenCostTimeKey = "local_tag_oppo_token_cost_time";
    public static final String ttBiddingTokenSuccessKey = "ttbootbiddingtokenissuccess";
    public static final String ttBiddingTokenErrorCodeKey = "ttbootbiddingtokenerrorcode";
    public static final String ylhBiddingTokenSuccessKey = "ylhbootbiddingtokenissuccess";
    public static final String ylhBiddingTokenErrorCodeKey = "ylhbootbiddingtokenerrorcode";
    public static final String oppoBiddingTokenSuccessKey = "oppobootbiddingtokenissuccess";
    public static final String oppoBiddingTokenErrorCodeKey = "oppobootbiddingtokenerrorcode";
    public static final String toutiaoTokenType = "toutiao_token";
    public static final String ylhTokenType = "ylh";
    public static final String oppoTokenType = "oppo_token";

    /**
     * Builds the "m" object for loading requests: the page goes under "p", the aid, pu and init
     * values are copied as given, ptype is fixed to "loading", and the age mode goes under "vm". A
     * JSONException is printed and the partly filled object is still returned, so a caller never
     * receives null from this method.
     */
    public static JSONObject buildLoadingParams(int page, long aid, String pu, int init) {
        JSONObject json = new JSONObject();
        try {
            json.put("p", page);
            json.put("aid", aid);
            json.put("pu", pu);
            json.put("init", init);
            json.put("ptype", "loading");
            json.put("vm", DeviceInfo.getAgeMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Callers write this result under "param_ex": presentFlag(null) gives 0 and any request object
     * gives 1, regardless of what the object holds.
     */
    public static int presentFlag(AdRequest2 adRequest2) {
        return adRequest2 == null ? 0 : 1;
    }

    /**
     * Delegates with a null AdView. As a result, is_occupy is left out of p, and getIplayFlag
     * decides iplay from the time entry alone.
     */
    public static Map<String, String> buildAdParams(Context context, AdRequestConfig adRequestConfig) {
        return buildOnlineVideoParams(context, adRequestConfig, (AdView) null);
    }

    /**
     * The map holds "p" from buildTokenJson with type ADS_ONLINE_VIDEO and "v" from
     * buildChannelLiveJson. It also holds "i" when buildBranchJson gives a value, and "id" as
     * {"id":label}. The config's width, height and mode fill the page, pageRefer and allowAd
     * positions, so a height of -1 keeps p_refer out of the m object. The config and its source
     * must be non-null because their getters are called directly.
     */
    public static Map<String, String> buildOnlineVideoParams(Context context, AdRequestConfig adRequestConfig, AdView adView) {
        HashMap<String, String> params = new HashMap<>();
        params.put("p", buildTokenJson("ADS_ONLINE_VIDEO", context, adRequestConfig.getSource(), adRequestConfig.getConfig(), adRequestConfig.getWidth(), adRequestConfig.getHeight(), adRequestConfig.getMode(), adView));
        params.put("v", buildChannelLiveJson(adRequestConfig.getSource()));
        // buildBranchJson gives null for a missing config, a missing tag or a tag that is not a
        // decimal integer, and then the map carries no "i" key.
        String branchJson = buildBranchJson(adRequestConfig);
        if (branchJson != null) {
            params.put("i", branchJson);
        }
        // If the id object cannot be built, the map is returned without an "id" key, while p, v
        // and i stay as already stored.
        JSONObject idJson = new JSONObject();
        try {
            idJson.put("id", adRequestConfig.getLabel());
            params.put("id", idJson.toString());
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Produces the same keys as buildOnlineVideoParams, but the caller chooses the type string and
     * no AdView is passed. p therefore never contains is_occupy, and iplay depends only on the
     * config's time entry.
     */
    public static Map<String, String> buildParamsForType(String type, Context context, AdRequestConfig adRequestConfig) {
        HashMap<String, String> params = new HashMap<>();
        params.put("p", buildTokenJson(type, context, adRequestConfig.getSource(), adRequestConfig.getConfig(), adRequestConfig.getWidth(), adRequestConfig.getHeight(), adRequestConfig.getMode(), null));
        params.put("v", buildChannelLiveJson(adRequestConfig.getSource()));
        String branchJson = buildBranchJson(adRequestConfig);
        if (branchJson != null) {
            params.put("i", branchJson);
        }
        JSONObject idJson = new JSONObject();
        try {
            idJson.put("id", adRequestConfig.getLabel());
            params.put("id", idJson.toString());
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * The p and v strings are parsed back into objects and stored under "adp" and "adv". If
     * buildChannelLiveJson returns the request URL verbatim and that text is not a JSON object,
     * the parse throws after adp is stored. The exception is printed and the result holds adp
     * without adv.
     */
    public static JSONObject buildOnlineVideoJson(Context context, AdRequestConfig adRequestConfig, AdView adView) {
        JSONObject result = new JSONObject();
        try {
            String adp = buildTokenJson("ADS_ONLINE_VIDEO", context, adRequestConfig.getSource(), adRequestConfig.getConfig(), adRequestConfig.getWidth(), adRequestConfig.getHeight(), adRequestConfig.getMode(), adView);
            String adv = buildChannelLiveJson(adRequestConfig.getSource());
            result.put("adp", new JSONObject(adp));
            result.put("adv", new JSONObject(adv));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Off-video variant. buildTokenJson receives ADS_OFFVIDEO_ONLINE and a fixed pageRefer of -1,
     * so the m object never carries p_refer. "v" comes from buildChannelJson, which omits
     * channellive and vip, and no "i" branch entry is added here.
     */
    public static Map<String, String> buildOffVideoParams(Context context, AdRequestConfig adRequestConfig, AdView adView) {
        HashMap<String, String> params = new HashMap<>();
        params.put("p", buildTokenJson("ADS_OFFVIDEO_ONLINE", context, adRequestConfig.getSource(), adRequestConfig.getConfig(), adRequestConfig.getWidth(), -1, adRequestConfig.getMode(), adView));
        params.put("v", buildChannelJson(adRequestConfig.getSource()));
        JSONObject idJson = new JSONObject();
        try {
            idJson.put("id", adRequestConfig.getLabel());
            params.put("id", idJson.toString());
        } catch (Exception e) {
        }
        params.put("id", idJson.toString());
        return params;
    }

    /**
     * The off-video p and v strings are parsed into objects under "adp" and "adv". A v string that
     * is not a JSON object throws after adp is set, so adv is left out and the exception is
     * printed.
     */
    public static JSONObject buildOffVideoJson(Context context, AdRequestConfig adRequestConfig, AdView adView) {
        JSONObject result = new JSONObject();
        try {
            String adp = buildTokenJson("ADS_OFFVIDEO_ONLINE", context, adRequestConfig.getSource(), adRequestConfig.getConfig(), adRequestConfig.getWidth(), -1, adRequestConfig.getMode(), adView);
            String adv = buildChannelJson(adRequestConfig.getSource());
            result.put("adp", new JSONObject(adp));
            result.put("adv", new JSONObject(adv));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the "m" play-context object. Without a time entry, ptype is "front". Otherwise the
     * entry's type picks the ptype and which of id, trigger_time and trigger_nt are written. For
     * example, type 5 gives "barrage" with trigger_nt when FloatAdPlayer.isValidEntry accepts the
     * entry, and trigger_time otherwise. A type with no branch, such as 7, writes neither ptype
     * nor id.
     */
    public static JSONObject buildPlayParams(AdView adView, String type, int page, int pageRefer, int allowAd, int vipReport, AdTimeEntry adTimeEntry) {
        JSONObject json = new JSONObject();
        try {
            json.put("p", page);
            // -1 means no referring page; any other value, including 0, is written as p_refer.
            if (pageRefer != -1) {
                json.put("p_refer", pageRefer);
            }
            if (adTimeEntry == null) {
                json.put("ptype", "front");
            } else {
                // Type 10 writes only ptype "ad_dot" and no id. addPairAids below still receives
                // the entry's aid through its own argument.
                if (adTimeEntry.getType() == 10) {
                    json.put("ptype", "ad_dot");
                } else if (adTimeEntry.getType() == 1) {
                    json.put("ptype", "float");
                    json.put("id", adTimeEntry.getAdid());
                    if (adTimeEntry.isFixed()) {
                        json.put("trigger_time", adTimeEntry.getTime());
                    }
                    if (FloatAdPlayer.isValidEntry(adTimeEntry)) {
                        json.put("trigger_nt", adTimeEntry.getTrigger());
                    }
                } else if (adTimeEntry.getType() == 8) {
                    json.put("ptype", "rprain");
                    json.put("id", adTimeEntry.getAdid());
                    if (adTimeEntry.isFixed()) {
                        json.put("trigger_time", adTimeEntry.getTime());
                    }
                } else if (adTimeEntry.getType() == 9) {
                    json.put("ptype", "float");
                    json.put("id", adTimeEntry.getAdid());
                    json.put("trigger_nt", adTimeEntry.getTrigger());
                } else if (adTimeEntry.getType() == 100) {
                    json.put("ptype", "paster");
                    json.put("id", adTimeEntry.getAdid());
                } else if (adTimeEntry.getType() == 0) {
                    json.put("ptype", "mid");
                    json.put("id", adTimeEntry.getAdid());
                } else if (adTimeEntry.getType() == 11) {
                    json.put("ptype", "backend");
                    json.put("id", adTimeEntry.getAdid());
                } else if (adTimeEntry.getType() == 3) {
                    json.put("ptype", "progress");
                    json.put("id", adTimeEntry.getAdid());
                } else if (adTimeEntry.getType() == 2) {
                    json.put("ptype", "pause");
                    json.put("id", adTimeEntry.getAdid());
                } else if (adTimeEntry.getType() == 4) {
                    json.put("ptype", "focus");
                    json.put("id", adTimeEntry.getAdid());
                } else if (adTimeEntry.getType() == 5) {
                    json.put("ptype", "barrage");
                    json.put("id", adTimeEntry.getAdid());
                    if (FloatAdPlayer.isValidEntry(adTimeEntry)) {
                        json.put("trigger_nt", adTimeEntry.getTrigger());
                    } else {
                        json.put("trigger_time", adTimeEntry.getTime());
                    }
                } else if (adTimeEntry.getType() == 6) {
                    json.put("ptype", "ai_implant");
                    json.put("id", adTimeEntry.getAdid());
                    // The ai_plan value is read from the entry's plainId field rather than through
                    // a getter.
                    json.put("ai_plan", adTimeEntry.plainId);
                } else if (adTimeEntry.getType() == 13) {
                    json.put("ptype", "baike_float");
                    json.put("id", adTimeEntry.getAdid());
                    if (adTimeEntry.isFixed()) {
                        json.put("trigger_time", adTimeEntry.getTime());
                    }
                }
                // Zero counts as set, so float_crash is written for 0 and above and left out only
                // when the ban time is negative.
                if (adTimeEntry.getFloatInBanTime() >= 0) {
                    json.put("float_crash", adTimeEntry.getFloatInBanTime());
                }
                // The mid is parsed as an integer; zero, negative or unparsable results leave
                // target_mid out.
                int targetMid = StringUtils.parseIntSafe(adTimeEntry.getMid());
                if (targetMid > 0) {
                    json.put("target_mid", targetMid);
                }
            }
            // This call must come after ptype is written: when the aid is 0 or below, addPairAids
            // looks up linked ads by the ptype already in this object. A null entry passes aid 0
            // and so looks up "front", except on page 4570. pair_aids and pair are written into
            // this same object, and entries may be removed from ReactItemCache.
            addPairAids(adView, json, adTimeEntry != null ? adTimeEntry.getAdid() : 0, page);
            json.put("allowad", allowAd);
            json.put("vip_report", vipReport);
            json.put("vm", DeviceInfo.getAgeMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Serialises the main "p" object of a video ad request. It combines the device object,
     * permissions, device parameters, the play-context object from buildPlayParams and the user
     * object with SDK, channel and scene fields read from adRequest2. adRequest2 must be non-null
     * because its getters are called directly. Only JSONException is caught, so any other
     * exception leaves this method without a result.
     */
    public static String buildTokenJson(String type, Context context, AdRequest2 adRequest2, AdTimeEntry adTimeEntry, int page, int pageRefer, int allowAd, AdView adView) {
        JSONObject json = new JSONObject();
        try {
            json.put("c", buildDeviceJson(context));
            json.put("permission", PermissionUtil.getPermissions(context));
            json.put("dev_param", DeviceParams.getParams(context));
            // vip_report is fixed at 1 here. Because buildPlayParams reaches addPairAids, which
            // removes consumed entries from ReactItemCache, two calls for the same ads can return
            // different pair arrays.
            json.put("m", buildPlayParams(adView, type, page, pageRefer, allowAd, 1, adTimeEntry));
            json.put("u", buildUserJson(adRequest2));
            json.put("oversea", MgmiSdk.getInstance().getRetryCount());
            json.put("region", MgmiSdk.getInstance().getRetryCount());
            // getIplayFlag gives 25 for the banner-like view ids, and also when the entry is null
            // or has type 100, 2, 1 or 9; any other entry type gives 0.
            json.put("iplay", getIplayFlag(adView, adTimeEntry));
            json.put("parameter", AdConstants.getFeatureMask());
            // adRequest2 is dereferenced on the following lines, so a string returned from this
            // method always carries param_ex 1.
            json.put("param_ex", presentFlag(adRequest2));
            json.put("float_ex", 14);
            json.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            json.put("ch", DeviceInfo.getPlatformId());
            json.put("from", adRequest2.getPlayType());
            String adId = adRequest2.getAdId();
            // roomid is left out when the ad id is null or empty.
            if (!TextUtils.isEmpty(adId)) {
                json.put("roomid", adId);
            }
            json.put("source", adRequest2.getChannelId());
            json.put("fpn", session.RunSessionHolder.getInstance().getLastPage());
            json.put("rdc", adRequest2.getPlayerName());
            json.put("rch", adRequest2.getSceneName());
            // When the request's label is null or empty, ensureAuid writes "" back into it, so
            // building this string changes the caller's request object.
            json.put("auid", ensureAuid(adRequest2));
            addBkMsgSwitch(json);
            // icf is 1 when the SDK reports itself not enabled and 0 when it is enabled.
            json.put("icf", getIcfFlag());
            if (adView != null) {
                // is_occupy needs an AdView. buildAdParams and buildParamsForType pass none, so
                // their p objects have no is_occupy key.
                json.put("is_occupy", adView.isExposeError() ? 1 : 0);
            }
            // The ipdx block has its own catch, so a JSON failure here still lets dex, pkgch,
            // live_lt and player_type be written. When the manager's bean is null, dx_ip, dx_geo
            // and dx_id fall back to "" and dx_exp to 0.
            try {
                JSONObject ipdx = new JSONObject();
                IpdxManager.IpdxBean ipdxBean = IpdxManager.getInstance(context).bean;
                ipdx.put("dx_ip", ipdxBean == null ? "" : IpdxManager.getInstance(context).bean.ip);
                ipdx.put("dx_geo", IpdxManager.getInstance(context).bean == null ? "" : IpdxManager.getInstance(context).bean.geocode);
                ipdx.put("dx_id", IpdxManager.getInstance(context).bean == null ? "" : IpdxManager.getInstance(context).bean.id);
                ipdx.put("dx_exp", IpdxManager.getInstance(context).bean == null ? 0 : IpdxManager.getInstance(context).bean.exptime);
                json.put("ipdx", ipdx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // dex is written only when the extensions server string is non-empty; otherwise the
            // key is absent rather than empty.
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                json.put("dex", dex);
            }
            json.put("pkgch", MgmiSdk.getInstance().getPreInstallChannel());
            // Any positive play-mode value is reduced to 1 or 2: 2 stays 2, while 1, 3 or 7 all
            // send 1. Zero or negative leaves live_lt out.
            if (adRequest2.getPlayMode() > 0) {
                json.put("live_lt", adRequest2.getPlayMode() == 2 ? 2 : 1);
            }
            // Any positive network type sends player_type 1, while zero or a negative value sends
            // 0.
            if (adRequest2.getNetworkType() > 0) {
                json.put("player_type", 1);
            } else {
                json.put("player_type", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Adds linked-ad data to an object in two steps. First, the whole ReactItemCache map is
     * scanned: expired items are removed and the rest are grouped as pair_aids entries shaped
     * {"aid":main,"slave":[pairs]}. Next, this request's items are chosen, by aid when aid is
     * positive and by the object's ptype otherwise. They are written as "pair" entries of pair
     * aid, mid and related id, and the consumed entries are removed from the cache.
     */
    public static void addPairAids(AdView adView, JSONObject json, int aid, int pageType) throws JSONException {
        long aidLong = aid;
        // Aids that AdHelper.isSpecialAid accepts are logged through SourceKitLogger here and
        // again, with the finished object, once pairs are written.
        if (AdHelper.isSpecialAid(aidLong)) {
            SourceKitLogger.d("tester\u8054\u52a833131331", "getReactParams,aids:" + aid);
        }
        JSONArray pairAids = new JSONArray();
        Map<Integer, List<Integer>> slavesByMain = new HashMap<>();
        Map<Integer, List<ReactItemCache.ReactItem>> reactMap = ReactItemCache.getInstance().getReactMap();
        // Group the linked aids by their main aid, dropping expired items from the cache
        if (!CollectionUtils.isMapEmpty(reactMap)) {
            for (Map.Entry<Integer, List<ReactItemCache.ReactItem>> entry : reactMap.entrySet()) {
                List<ReactItemCache.ReactItem> value = entry.getValue();
                if (!CollectionUtils.isCollectionEmpty(value)) {
                    Iterator<ReactItemCache.ReactItem> iterator = value.iterator();
                    while (iterator.hasNext()) {
                        ReactItemCache.ReactItem reactItem = iterator.next();
                        // Expired items are removed through the list's own iterator, which changes
                        // the list obtained from the cache's map during the scan.
                        if (TimeUtils.isExpired(reactItem.expire)) {
                            iterator.remove();
                        } else {
                            // A main aid's list is created on first use and stored once a new pair
                            // aid is added; duplicates are skipped. For example, two live items
                            // with main 5 and pair 7 give a single entry {"aid":5,"slave":[7]}.
                            List<Integer> list = slavesByMain.get(Integer.valueOf(reactItem.mainAid));
                            if (CollectionUtils.isCollectionEmpty(list)) {
                                list = new ArrayList<>();
                            }
                            if (!list.contains(Integer.valueOf(reactItem.pairAid))) {
                                list.add(Integer.valueOf(reactItem.pairAid));
                                slavesByMain.put(Integer.valueOf(reactItem.mainAid), list);
                            }
                        }
                    }
                }
            }
        }
        // pair_aids is written only when at least one unexpired item was found anywhere in the
        // cache; otherwise the key is absent, not an empty array.
        if (!CollectionUtils.isMapEmpty(slavesByMain)) {
            Iterator entryIterator = slavesByMain.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry mainEntry = (Map.Entry) entryIterator.next();
                List slaves = (List) mainEntry.getValue();
                JSONObject mainJson = new JSONObject();
                mainJson.put("aid", mainEntry.getKey());
                JSONArray slaveArray = new JSONArray();
                if (!CollectionUtils.isCollectionEmpty(slaves)) {
                    Iterator slaveIterator = slaves.iterator();
                    while (slaveIterator.hasNext()) {
                        slaveArray.put((Integer) slaveIterator.next());
                    }
                }
                mainJson.put("slave", slaveArray);
                pairAids.put(mainJson);
            }
            json.put("pair_aids", pairAids);
        }
        JSONArray pairArray = new JSONArray();
        String from = "";
        List<ReactItemCache.ReactItem> reactItems;
        // A positive aid selects by aid and leaves from as "". Otherwise, the ptype already in the
        // object is used, except that ptype "front" with page type 4570 selects nothing. A missing
        // or null ptype also selects nothing, and then no pair key is written.
        if (aid > 0) {
            reactItems = ReactItemCache.getInstance().getReactItems(aid);
        } else if (json != null && !json.isNull("ptype")) {
            String ptype = json.getString("ptype");
            if (!"front".equals(ptype) || pageType != 4570) {
                reactItems = ReactItemCache.getInstance().getReactItemsByType(ptype);
                from = ptype;
            } else {
                reactItems = null;
            }
        } else {
            reactItems = null;
        }
        // "pair" is written whenever the selected list was non-empty, even if every item in it had
        // expired; in that case it is an empty array.
        if (!CollectionUtils.isCollectionEmpty(reactItems)) {
            Iterator<ReactItemCache.ReactItem> itemIterator = reactItems.iterator();
            while (itemIterator.hasNext()) {
                ReactItemCache.ReactItem reactItem = itemIterator.next();
                if (TimeUtils.isExpired(reactItem.expire)) {
                    itemIterator.remove();
                } else {
                    int mid = reactItem.mid;
                    int relatedId = reactItem.relatedId;
                    JSONObject pairJson = new JSONObject();
                    pairJson.put("aid", reactItem.pairAid);
                    pairJson.put("mid", mid);
                    pairJson.put("id", relatedId);
                    pairArray.put(pairJson);
                }
            }
            json.put("pair", pairArray);
            if (AdHelper.isSpecialAid(aidLong)) {
                SourceKitLogger.d("tester\u8054\u52a833131331", "getReactParams,aids:" + aid + ",page:" + json.toString());
                SourceKitLogger.d("tester\u8054\u52a833131331", "getReactParams,remove,aids:" + aid);
            }
            // Both removals always run once a list was selected. With a positive aid, from is "".
            // With a ptype lookup, the aid passed is 0 or below and from is the ptype.
            ReactItemCache.getInstance().removeReactList(aid);
            ReactItemCache.getInstance().removeReactByFrom(from);
        }
    }

    /**
     * Multi-aid form of addPairAids, used when a view carries several aids. The pair_aids scan is
     * identical. If aids is non-null, each aid is looked up separately, its list is removed from
     * the cache, and "pair" is written only when at least one unexpired item was collected. Only a
     * null aids array falls through to the ptype lookup at the end.
     */
    public static void addPairAidsForIds(JSONObject json, long[] aids, int pageType) throws JSONException {
        JSONArray pairAids = new JSONArray();
        Map<Integer, List<Integer>> slavesByMain = new HashMap<>();
        Map<Integer, List<ReactItemCache.ReactItem>> reactMap = ReactItemCache.getInstance().getReactMap();
        if (!CollectionUtils.isMapEmpty(reactMap)) {
            for (Map.Entry<Integer, List<ReactItemCache.ReactItem>> entry : reactMap.entrySet()) {
                List<ReactItemCache.ReactItem> value = entry.getValue();
                if (!CollectionUtils.isCollectionEmpty(value)) {
                    Iterator<ReactItemCache.ReactItem> iterator = value.iterator();
                    while (iterator.hasNext()) {
                        ReactItemCache.ReactItem reactItem = iterator.next();
                        if (TimeUtils.isExpired(reactItem.expire)) {
                            iterator.remove();
                        } else {
                            List<Integer> list = slavesByMain.get(Integer.valueOf(reactItem.mainAid));
                            if (CollectionUtils.isCollectionEmpty(list)) {
                                list = new ArrayList<>();
                            }
                            if (!list.contains(Integer.valueOf(reactItem.pairAid))) {
                                list.add(Integer.valueOf(reactItem.pairAid));
                                slavesByMain.put(Integer.valueOf(reactItem.mainAid), list);
                            }
                        }
                    }
                }
            }
        }
        if (!CollectionUtils.isMapEmpty(slavesByMain)) {
            Iterator entryIterator = slavesByMain.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry mainEntry = (Map.Entry) entryIterator.next();
                List slaves = (List) mainEntry.getValue();
                JSONObject mainJson = new JSONObject();
                mainJson.put("aid", mainEntry.getKey());
                JSONArray slaveArray = new JSONArray();
                if (!CollectionUtils.isCollectionEmpty(slaves)) {
                    Iterator slaveIterator = slaves.iterator();
                    while (slaveIterator.hasNext()) {
                        slaveArray.put((Integer) slaveIterator.next());
                    }
                }
                mainJson.put("slave", slaveArray);
                pairAids.put(mainJson);
            }
            json.put("pair_aids", pairAids);
        }
        JSONArray pairArray = new JSONArray();
        if (aids != null) {
            for (long aid : aids) {
                // Each long aid is cast to int for both lookup and removal, so only its low 32
                // bits are used.
                List<ReactItemCache.ReactItem> reactItems = ReactItemCache.getInstance().getReactItems((int) aid);
                if (!CollectionUtils.isCollectionEmpty(reactItems)) {
                    Iterator<ReactItemCache.ReactItem> itemIterator = reactItems.iterator();
                    while (itemIterator.hasNext()) {
                        ReactItemCache.ReactItem reactItem = itemIterator.next();
                        if (TimeUtils.isExpired(reactItem.expire)) {
                            itemIterator.remove();
                        } else {
                            int mid = reactItem.mid;
                            int relatedId = reactItem.relatedId;
                            JSONObject pairJson = new JSONObject();
                            pairJson.put("aid", reactItem.pairAid);
                            pairJson.put("mid", mid);
                            pairJson.put("id", relatedId);
                            pairArray.put(pairJson);
                        }
                    }
                    ReactItemCache.getInstance().removeReactList((int) aid);
                    // Each aid that had a non-empty list also clears the cache entries recorded
                    // with an empty from value.
                    ReactItemCache.getInstance().removeReactByFrom("");
                }
            }
            // An empty aids array also returns here, without any pair key and without trying the
            // ptype lookup.
            if (pairArray.length() > 0) {
                json.put("pair", pairArray);
                return;
            }
            return;
        }
        // The same ptype rule as addPairAids applies: "front" with page type 4570 selects nothing.
        // When the ptype list is non-empty, the cache list for aid 0 and the ptype's entries are
        // removed after writing "pair".
        if (json != null && !json.isNull("ptype")) {
            String ptype = json.getString("ptype");
            if (!"front".equals(ptype) || pageType != 4570) {
                List<ReactItemCache.ReactItem> reactItems = ReactItemCache.getInstance().getReactItemsByType(ptype);
                if (!CollectionUtils.isCollectionEmpty(reactItems)) {
                    Iterator<ReactItemCache.ReactItem> itemIterator = reactItems.iterator();
                    while (itemIterator.hasNext()) {
                        ReactItemCache.ReactItem reactItem = itemIterator.next();
                        if (TimeUtils.isExpired(reactItem.expire)) {
                            itemIterator.remove();
                        } else {
                            int mid = reactItem.mid;
                            int relatedId = reactItem.relatedId;
                            JSONObject pairJson = new JSONObject();
                            pairJson.put("aid", reactItem.pairAid);
                            pairJson.put("mid", mid);
                            pairJson.put("id", relatedId);
                            pairArray.put(pairJson);
                        }
                    }
                    json.put("pair", pairArray);
                    ReactItemCache.getInstance().removeReactList(0);
                    ReactItemCache.getInstance().removeReactByFrom(ptype);
                }
            }
        }
    }

    /**
     * Returns the same object buildDeviceJson builds, including its side calls to addDeviceExtras
     * and addSystemExtras.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        return buildDeviceJson(context);
    }

    /**
     * Gives {"cid": device id} taken from the request; the request must be non-null.
     */
    public static JSONObject buildCidJson(AdRequest2 adRequest2) {
        JSONObject json = new JSONObject();
        try {
            json.put("cid", adRequest2.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Writes "" into the request's label when the label is null or empty. It then returns the
     * label read back from the request, so every builder that sends auid also changes the request
     * it was given.
     */
    public static String ensureAuid(AdRequest2 adRequest2) {
        if (TextUtils.isEmpty(adRequest2.getLabel())) {
            adRequest2.setLabel("");
        }
        return adRequest2.getLabel();
    }

    /**
     * Builds a "p" string without a play-context "m" object. u is built from a fresh AdRequest2
     * that carries only the caller's seek offset, so isContinue and passport come from that new
     * object, not from adRequest2. debug is 1 when adb or a proxy is detected and 0 otherwise.
     */
    public static String buildVersionJson(Context context, AdRequest2 adRequest2) {
        JSONObject json = new JSONObject();
        try {
            json.put("_v", DeviceInfo.getAppVersionName());
            json.put("oversea", MgmiSdk.getInstance().getRetryCount());
            json.put("region", MgmiSdk.getInstance().getRetryCount());
            json.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            json.put("iplay", getIplayValue());
            // A request whose getEnabled is false sends the fixed value 245759 as parameter
            // instead of AdConstants.getFeatureMask().
            if (adRequest2.getEnabled()) {
                json.put("parameter", AdConstants.getFeatureMask());
            } else {
                json.put("parameter", 245759);
            }
            json.put("bst", adRequest2.getBstValue());
            json.put("param_ex", presentFlag(adRequest2));
            json.put("ch", DeviceInfo.getPlatformId());
            json.put("u", buildUserInfoJson(new AdRequest2().setSeekOffset(adRequest2.getSeekOffset())));
            json.put("c", buildDeviceJson(context));
            json.put("permission", PermissionUtil.getPermissions(context));
            json.put("dev_param", DeviceParams.getParams(context));
            json.put("rdc", adRequest2.getPlayerName());
            json.put("rch", adRequest2.getSceneName());
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                json.put("dex", dex);
            }
            json.put("pkgch", MgmiSdk.getInstance().getPreInstallChannel());
            if (DeviceUtils.isAdbEnabled() || DeviceUtils.isProxyEnabled()) {
                json.put("debug", 1);
            } else {
                json.put("debug", 0);
            }
            json.put("icf", getIcfFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Delegates to buildParamsMapDefault. warmBoot values 1 and 2 end up as warm_boot, and any
     * other value leaves the key out.
     */
    public static Map<String, String> buildRequestParams(Context context, AdRequest2 adRequest2, String id, int warmBoot) {
        return buildParamsMapDefault(context, adRequest2, id, warmBoot);
    }

    /**
     * Adds ROM version, system build time, Wi-Fi SSID and connected Wi-Fi MAC to the device
     * object, then calls addExtras. Any exception is printed and skips the remaining puts. Despite
     * the throws clause, nothing reaches the caller.
     */
    public static void addSystemExtras(Context context, JSONObject json) throws JSONException {
        try {
            json.put("rom_version", app.util7.DeviceInfo.getRomVersion());
            json.put("sys_cpmpiling_time", DeviceInfo.getBuildTime());
            json.put("ssid", DeviceInfoSafeUtil.getWIFISSID(context));
            json.put("wifi_mac", DeviceInfoSafeUtil.getConnectedWifiMacAddress(context));
            addExtras(context, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * User object: vip is 1 when DeviceInfo.isLogin is true, isContinue and passport come from the
     * request's channel type and vod id, and the other fields come from DeviceInfo. The request
     * must be non-null.
     */
    public static JSONObject buildUserJson(AdRequest2 adRequest2) {
        JSONObject json = new JSONObject();
        try {
            json.put("vip", DeviceInfo.isLogin() ? 1 : 0);
            json.put("isContinue", adRequest2.getChannelType());
            json.put("passport", adRequest2.getVodId());
            json.put("uuid", DeviceInfo.getUuid());
            json.put("acid", DeviceInfo.getUid());
            json.put("male", DeviceInfo.getUserSex());
            json.put("nick", DeviceInfo.getNickname());
            json.put("ticket", DeviceInfo.getBuildVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Writes the same keys from the same sources as buildUserJson. Callers here pass a fresh
     * AdRequest2 holding only a seek offset, so isContinue and passport do not come from the
     * caller's real request.
     */
    public static JSONObject buildUserInfoJson(AdRequest2 adRequest2) {
        JSONObject json = new JSONObject();
        try {
            json.put("vip", DeviceInfo.isLogin() ? 1 : 0);
            json.put("isContinue", adRequest2.getChannelType());
            json.put("passport", adRequest2.getVodId());
            json.put("uuid", DeviceInfo.getUuid());
            json.put("acid", DeviceInfo.getUid());
            json.put("male", DeviceInfo.getUserSex());
            json.put("nick", DeviceInfo.getNickname());
            json.put("ticket", DeviceInfo.getBuildVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A non-empty request URL is returned verbatim and becomes the entire "v" value, so none of
     * the fields below are sent. Otherwise the fields are wrapped as {"v":{...}}, with the ad type
     * sent under both id and camera_id. Any Throwable is printed, and the result may then hold no
     * "v" key.
     */
    public static String buildChannelLiveJson(AdRequest2 adRequest2) {
        if (adRequest2.getRequestUrl() != null && !adRequest2.getRequestUrl().isEmpty()) {
            return adRequest2.getRequestUrl();
        }
        JSONObject result = new JSONObject();
        JSONObject video = new JSONObject();
        try {
            video.put("channellive", adRequest2.getWeight());
            video.put("id", adRequest2.getAdType());
            video.put("activity_id", adRequest2.getTemplateId());
            video.put("camera_id", adRequest2.getAdType());
            video.put("channel_id", adRequest2.getConcurrency());
            video.put("hid", adRequest2.getIndex());
            video.put("vip", DeviceInfo.isLogin() ? 1 : 0);
            video.put("ispay", adRequest2.getAdCount());
            video.put("ispreview", adRequest2.getMaxDuration());
            result.put("v", video);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Off-video counterpart of buildChannelLiveJson. It has the same request-URL shortcut but
     * sends no channellive and no vip, and only JSONException is caught.
     */
    public static String buildChannelJson(AdRequest2 adRequest2) {
        if (adRequest2.getRequestUrl() != null && !adRequest2.getRequestUrl().isEmpty()) {
            return adRequest2.getRequestUrl();
        }
        JSONObject result = new JSONObject();
        JSONObject video = new JSONObject();
        try {
            video.put("id", adRequest2.getAdType());
            video.put("channel_id", adRequest2.getConcurrency());
            video.put("activity_id", adRequest2.getTemplateId());
            video.put("camera_id", adRequest2.getAdType());
            video.put("hid", adRequest2.getIndex());
            video.put("ispay", adRequest2.getAdCount());
            video.put("ispreview", adRequest2.getMaxDuration());
            result.put("v", video);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * bk_msg_switch is the string "1" or "0", not a number. The same object is returned so the
     * call can be chained, and a null object is returned unchanged.
     */
    public static JSONObject addBkMsgSwitch(JSONObject json) {
        if (json != null) {
            try {
                json.put("bk_msg_switch", SdkInfoJson.isSdkAllowed() ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Adds carrier, time zone, boot time, CPU count, storage sizes and preinstall fields to a
     * device object. Values prefixed with "" are always strings, so a null carrier name becomes
     * the text "null". Any Throwable is printed and stops the remaining puts.
     */
    public static void addDeviceExtras(JSONObject json, Context context) {
        if (json != null) {
            try {
                json.put("carrier_name", "" + DeviceUtils.getCarrierName(context));
                json.put("local_tz_name", "" + TimeZone.getDefault().getID());
                // Boot time in seconds since the epoch
                json.put("startup_time", "" + ((int) ((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000)));
                json.put("cpu_num", DeviceUtils.getCpuCount());
                json.put("disk_total", DeviceUtils.getExternalStorageSize());
                json.put("mem_total", DeviceUtils.getRootStorageSize());
                json.put("pit", "" + MgmiSdk.getInstance().getPreInstallChannel());
                // pits is 1 only when the SDK's source type is exactly 1; every other source type
                // sends 0.
                json.put("pits", MgmiSdk.getInstance().getSourceType() == 1 ? 1 : 0);
                RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
                // make_os is left out when no ROM info is found or its version value is empty.
                if (romInfo != null) {
                    String value = romInfo.getVersionValue();
                    if (!TextUtils.isEmpty(value)) {
                        json.put("make_os", "" + value);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Only the p object is URL-encoded; videoParams, channel and typeObject are appended as given.
     * For example, v "x", channel "c" and type "p" give a string ending in
     * "&v=x&_op=get&channel=c&_type_object=p".
     */
    public static String buildUrl(JSONObject json, String videoParams, String channel, String typeObject) {
        SourceKitLogger.log(LOG_TAG, json.toString());
        return "p=" + Uri.encode(json.toString()) + "&v=" + videoParams + "&_op=get&channel=" + channel + "&_type_object=" + typeObject;
    }

    /**
     * Appends a report query string that starts with "?". StringUtils.splitHostAndPath splits
     * hostAndPath: two or more parts give host and path, one part gives a host with an empty path,
     * and none leaves both empty. The message is encoded once and sent as both msg and d, and code
     * is sent as both e and c. A null sb appends nothing and returns null.
     */
    public static StringBuilder appendQueryParams(StringBuilder sb, int code, int flag, String hostAndPath, int status, int type, String message, Context context) {
        String encodedMessage = StringUtils.urlEncode(message);
        String[] parts = StringUtils.splitHostAndPath(hostAndPath);
        String host = "";
        String path = "";
        if (parts.length >= 2) {
            host = parts[0];
            path = parts[1];
        } else if (parts.length >= 1) {
            host = parts[0];
        }
        if (sb != null) {
            sb.append("?e=").append(code);
            sb.append("&f=").append(flag);
            sb.append("&h=").append(StringUtils.urlEncode(host));
            sb.append("&s=").append(status);
            sb.append("&l=").append(StringUtils.urlEncode(path));
            sb.append("&t=").append(type);
            sb.append("&m=").append("");
            sb.append("&lm=").append(StringUtils.urlEncode(DeviceInfo.getEncryptedMac(context)));
            sb.append("&mf=").append(StringUtils.urlEncode(DeviceInfo.getBrand()));
            sb.append("&mod=").append(StringUtils.urlEncode(DeviceInfo.getModel()));
            sb.append("&net=").append(DeviceInfo.getNetworkType(context));
            sb.append("&sv=").append(StringUtils.urlEncode(DeviceInfo.getOs()));
            sb.append("&v=").append(StringUtils.urlEncode(DeviceInfo.getAppVersionName()));
            sb.append("&msg=").append(encodedMessage);
            sb.append("&uuid=").append(DeviceInfo.getUuid());
            sb.append("&osv=").append(MgmiSdk.getInstance().getRetryCount());
            sb.append("&sdkver=").append(StringUtils.urlEncode(MgmiSdk.getInstance().getSdkVersion()));
            sb.append("&oaid=").append(DeviceInfo.getServerHost(context));
            sb.append("&did=").append(DeviceInfo.getDeviceKey(context));
            sb.append("&aver=").append(StringUtils.urlEncode(DeviceInfo.getAppVersionName()));
            sb.append("&sver=").append(StringUtils.urlEncode("aphone-" + DeviceInfo.getOs()));
            sb.append("&ch=").append(StringUtils.urlEncode(DeviceInfo.getPlatformId()));
            sb.append("&time=").append(app.util6.TimeUtils.formatCurrentTime(app.util6.TimeUtils.TIMESTAMP_FORMAT));
            sb.append("&c=").append(code);
            sb.append("&d=").append(encodedMessage);
            sb.append("&paid=").append(DeviceInfo.getAccessToken());
            sb.append("&ntime=").append(System.currentTimeMillis());
            sb.append("&pt=").append(0);
        }
        return sb;
    }

    /**
     * Same query string as appendQueryParams, but host and path arrive separately and are encoded
     * as given, with no splitting.
     */
    public static StringBuilder appendQueryParamsWithMsg(StringBuilder sb, int code, int flag, String host, String path, int status, int type, String message, Context context) {
        String encodedMessage = StringUtils.urlEncode(message);
        if (sb != null) {
            sb.append("?e=").append(code);
            sb.append("&f=").append(flag);
            sb.append("&h=").append(StringUtils.urlEncode(host));
            sb.append("&s=").append(status);
            sb.append("&l=").append(StringUtils.urlEncode(path));
            sb.append("&t=").append(type);
            sb.append("&m=").append("");
            sb.append("&lm=").append(StringUtils.urlEncode(DeviceInfo.getEncryptedMac(context)));
            sb.append("&mf=").append(StringUtils.urlEncode(DeviceInfo.getBrand()));
            sb.append("&mod=").append(StringUtils.urlEncode(DeviceInfo.getModel()));
            sb.append("&net=").append(DeviceInfo.getNetworkType(context));
            sb.append("&sv=").append(StringUtils.urlEncode(DeviceInfo.getOs()));
            sb.append("&v=").append(StringUtils.urlEncode(DeviceInfo.getAppVersionName()));
            sb.append("&msg=").append(encodedMessage);
            sb.append("&uuid=").append(DeviceInfo.getUuid());
            sb.append("&osv=").append(MgmiSdk.getInstance().getRetryCount());
            sb.append("&sdkver=").append(StringUtils.urlEncode(MgmiSdk.getInstance().getSdkVersion()));
            sb.append("&oaid=").append(DeviceInfo.getServerHost(context));
            sb.append("&did=").append(DeviceInfo.getDeviceKey(context));
            sb.append("&aver=").append(StringUtils.urlEncode(DeviceInfo.getAppVersionName()));
            sb.append("&sver=").append(StringUtils.urlEncode("aphone-" + DeviceInfo.getOs()));
            sb.append("&ch=").append(StringUtils.urlEncode(DeviceInfo.getPlatformId()));
            sb.append("&time=").append(app.util6.TimeUtils.formatCurrentTime(app.util6.TimeUtils.TIMESTAMP_FORMAT));
            sb.append("&c=").append(code);
            sb.append("&d=").append(encodedMessage);
            sb.append("&paid=").append(DeviceInfo.getAccessToken());
            sb.append("&ntime=").append(System.currentTimeMillis());
            sb.append("&pt=").append(0);
        }
        return sb;
    }

    // Adds no extra fields.
    public static void addExtras(Context context, JSONObject json) throws JSONException {
    }

    /**
     * For example, while MgmiSdk.getInstance().isEnabled() is false every request built here
     * carries icf 1; once it turns true they carry 0.
     */
    public static int getIcfFlag() {
        if (!MgmiSdk.getInstance().isEnabled()) {
            return 1;
        }
        return 0;
    }

    /**
     * true becomes 1 and false becomes 0. Because buildParamsMap writes warm_boot only for 1 or 2,
     * a cold boot sends no warm_boot key, and 2 cannot be reached through this method.
     */
    public static Map<String, String> buildParamsWithBoot(Context context, AdRequest2 adRequest2, String id, boolean warmBoot) {
        return warmBoot ? buildParamsMapDefault(context, adRequest2, id, 1) : buildParamsMapDefault(context, adRequest2, id, 0);
    }

    /**
     * Builds a boot-time request as JSON. adp holds the same version, SDK, user, device and m
     * fields as buildParamsMap, plus warm_boot 1 only when warmBoot is true. adv is the empty
     * string. Unlike buildParamsMap, it carries no bst, scene, bsn_type or bsn_key.
     */
    public static JSONObject buildWarmBootJson(Context context, AdRequest2 adRequest2, boolean warmBoot) {
        JSONObject result = new JSONObject();
        JSONObject adp = new JSONObject();
        try {
            adp.put("_v", DeviceInfo.getAppVersionName());
            adp.put("oversea", MgmiSdk.getInstance().getRetryCount());
            adp.put("region", MgmiSdk.getInstance().getRetryCount());
            adp.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            adp.put("iplay", getIplayValue());
            if (adRequest2.getEnabled()) {
                adp.put("parameter", AdConstants.getFeatureMask());
            } else {
                adp.put("parameter", 245759);
            }
            adp.put("param_ex", presentFlag(adRequest2));
            adp.put("ch", DeviceInfo.getPlatformId());
            int slotIndex = adRequest2.getSlotIndex();
            // The m object takes the request's default error code as page, its seek offset as aid
            // and its timestamp as eaid. The slot index becomes c2s_preload, which is written only
            // when it is above 0.
            adp.put("m", buildAdInfoJson(adRequest2.getDefaultErrorCode(), adRequest2.getSeekOffset(), adRequest2.getTimestamp(), "", 0, slotIndex));
            adp.put("u", buildUserInfoJson(new AdRequest2().setSeekOffset(adRequest2.getSeekOffset())));
            adp.put("c", buildDeviceJson(context));
            adp.put("permission", PermissionUtil.getPermissions(context));
            adp.put("dev_param", DeviceParams.getParams(context));
            if (warmBoot) {
                adp.put("warm_boot", 1);
            }
            adp.put("pkgch", MgmiSdk.getInstance().getPreInstallChannel());
            if (DeviceUtils.isAdbEnabled() || DeviceUtils.isProxyEnabled()) {
                adp.put("debug", 1);
            } else {
                adp.put("debug", 0);
            }
            adp.put("rdc", adRequest2.getPlayerName());
            adp.put("rch", adRequest2.getSceneName());
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                adp.put("dex", dex);
            }
            adp.put("icf", getIcfFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            result.put("adp", adp);
            result.put("adv", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Delegates with useCache set to true.
     */
    public static Map<String, String> buildParamsMapDefault(Context context, AdRequest2 adRequest2, String id, int warmBoot) {
        return buildParamsMap(context, adRequest2, id, warmBoot, true);
    }

    /**
     * Builds a request map: "p" is the JSON string, "v" is always "", "_op" is "get" and
     * "_type_object" is "p". warm_boot appears only for 1 or 2. scene, bsn_type and bsn_key appear
     * only when the request has non-empty values for them. The m and u objects are built as in
     * buildWarmBootJson.
     */
    public static Map<String, String> buildParamsMap(Context context, AdRequest2 adRequest2, String id, int warmBoot, boolean useCache) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("_v", DeviceInfo.getAppVersionName());
            json.put("oversea", MgmiSdk.getInstance().getRetryCount());
            json.put("region", MgmiSdk.getInstance().getRetryCount());
            json.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            json.put("iplay", getIplayValue());
            if (adRequest2.getEnabled()) {
                json.put("parameter", AdConstants.getFeatureMask());
            } else {
                json.put("parameter", 245759);
            }
            json.put("bst", adRequest2.getBstValue());
            json.put("param_ex", presentFlag(adRequest2));
            json.put("ch", DeviceInfo.getPlatformId());
            int slotIndex = adRequest2.getSlotIndex();
            json.put("m", buildAdInfoJson(adRequest2.getDefaultErrorCode(), adRequest2.getSeekOffset(), adRequest2.getTimestamp(), "", 0, slotIndex));
            json.put("u", buildUserInfoJson(new AdRequest2().setSeekOffset(adRequest2.getSeekOffset())));
            json.put("c", buildDeviceJson(context));
            json.put("permission", PermissionUtil.getPermissions(context));
            json.put("dev_param", DeviceParams.getParams(context));
            if (warmBoot == 1 || warmBoot == 2) {
                json.put("warm_boot", warmBoot);
            }
            json.put("rdc", adRequest2.getPlayerName());
            json.put("rch", adRequest2.getSceneName());
            String schemeScene = adRequest2.getSchemeScene();
            if (!TextUtils.isEmpty(schemeScene)) {
                json.put("scene", schemeScene);
            }
            String reportType = adRequest2.getReportType();
            if (!TextUtils.isEmpty(reportType)) {
                json.put("bsn_type", reportType);
            }
            String reportKey = adRequest2.getReportKey();
            if (!TextUtils.isEmpty(reportKey)) {
                json.put("bsn_key", reportKey);
            }
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                json.put("dex", dex);
            }
            json.put("pkgch", MgmiSdk.getInstance().getPreInstallChannel());
            if (DeviceUtils.isAdbEnabled() || DeviceUtils.isProxyEnabled()) {
                json.put("debug", 1);
            } else {
                json.put("debug", 0);
            }
            json.put("icf", getIcfFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("p", json.toString());
        params.put("v", "");
        // A null or empty id leaves the "id" key out entirely; any other id is sent as {"id":id}.
        if (!TextUtils.isEmpty(id)) {
            JSONObject idJson = new JSONObject();
            try {
                idJson.put("id", id);
                params.put("id", idJson.toString());
            } catch (Exception e) {
            }
            params.put("id", idJson.toString());
        }
        params.put("_op", "get");
        params.put("_type_object", "p");
        return params;
    }

    /**
     * Constant iplay for the request-based builders. The view-based builders use getSlideType or
     * getIplayFlag, which also return 25 or 0.
     */
    public static int getIplayValue() {
        return 25;
    }

    /**
     * c2s_preload is written only for positive values. For example, preload 0 or -1 leaves it out
     * and preload 2 writes 2.
     */
    public static JSONObject buildAdInfoJson(int page, long aid, long eaid, String pu, int init, int preload) {
        JSONObject json = new JSONObject();
        try {
            json.put("p", page);
            json.put("aid", aid);
            json.put("eaid", eaid);
            json.put("pu", pu);
            json.put("init", init);
            json.put("vm", DeviceInfo.getAgeMode());
            if (preload > 0) {
                json.put("c2s_preload", preload);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds the focus request map, sent with "_op" post and "_type_object" "p,v". adView and its
     * config are read throughout and must be non-null. Besides the common fields, it adds castid
     * when non-empty, non_mg_cast from the view's index, and focus_new. focus_new is 1 only when
     * the config is present and its retry count equals 10.
     */
    public static Map<String, String> buildFocusParams(Context context, AdView adView, String id) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("_v", DeviceInfo.getAppVersionName());
            // The view's dpToPx(context) result becomes the device object's lt value, in place of
            // the player type buildDeviceJson uses.
            json.put("c", buildDeviceJsonWithFold(context, adView.dpToPx(context), adView));
            json.put("permission", PermissionUtil.getPermissions(context));
            json.put("dev_param", DeviceParams.getParams(context));
            json.put("oversea", MgmiSdk.getInstance().getRetryCount());
            json.put("region", MgmiSdk.getInstance().getRetryCount());
            json.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            json.put("iplay", getSlideType(adView));
            json.put("parameter", AdConstants.getFeatureMask());
            json.put("param_ex", presentFlag(adView.getAdConfig()));
            json.put("ch", DeviceInfo.getPlatformId());
            json.put("u", buildUserJson(adView.getAdConfig()));
            json.put("d", buildCidJson(adView.getAdConfig()));
            json.put("m", buildMetaJson(adView));
            json.put("rdc", adView.getAdConfig().getPlayerName());
            json.put("rch", adView.getAdConfig().getSceneName());
            json.put("auid", ensureAuid(adView.getAdConfig()));
            try {
                JSONObject ipdx = new JSONObject();
                IpdxManager.IpdxBean ipdxBean = IpdxManager.getInstance(context).bean;
                ipdx.put("dx_ip", ipdxBean == null ? "" : IpdxManager.getInstance(context).bean.ip);
                ipdx.put("dx_geo", IpdxManager.getInstance(context).bean == null ? "" : IpdxManager.getInstance(context).bean.geocode);
                ipdx.put("dx_id", IpdxManager.getInstance(context).bean == null ? "" : IpdxManager.getInstance(context).bean.id);
                ipdx.put("dx_exp", IpdxManager.getInstance(context).bean == null ? 0 : IpdxManager.getInstance(context).bean.exptime);
                json.put("ipdx", ipdx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                json.put("dex", dex);
            }
            json.put("pkgch", MgmiSdk.getInstance().getPreInstallChannel());
            json.put("icf", getIcfFlag());
            json.put("is_occupy", adView.isExposeError() ? 1 : 0);
            String castId = adView.getCastId();
            if (!TextUtils.isEmpty(castId)) {
                json.put("castid", castId);
            }
            json.put("non_mg_cast", adView.getIndex());
            if (adView.getAdConfig() == null || adView.getAdConfig().getRetryCount() != 10) {
                json.put("focus_new", 0);
            } else {
                json.put("focus_new", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The v object carries only the ad type as id, the index as hid and the concurrency as
        // channel_id. A failure here still lets the already built p be stored.
        JSONObject adv = new JSONObject();
        try {
            JSONObject video = new JSONObject();
            video.put("id", adView.getAdConfig().getAdType());
            video.put("hid", adView.getAdConfig().getIndex());
            video.put("channel_id", adView.getAdConfig().getConcurrency());
            adv.put("v", video);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("p", json.toString());
        params.put("v", adv.toString());
        JSONObject idJson = new JSONObject();
        try {
            idJson.put("id", id);
            params.put("id", idJson.toString());
        } catch (Exception e) {
        }
        params.put("id", idJson.toString());
        params.put("_op", "post");
        params.put("_type_object", "p,v");
        return params;
    }

    /**
     * Builds {"adp":{...}} with no adv key. adView may be null. In that case the device object,
     * param_ex, u, d, m, rdc, rch, auid and is_occupy are all left out, and getSlideType gives
     * iplay 0.
     */
    public static JSONObject buildAdpJson(Context context, AdView adView) {
        JSONObject result = new JSONObject();
        JSONObject adp = new JSONObject();
        try {
            adp.put("_v", DeviceInfo.getAppVersionName());
            if (adView != null) {
                adp.put("c", buildDeviceJsonWithFold(context, adView.dpToPx(context), adView));
                adp.put("param_ex", presentFlag(adView.getAdConfig()));
                adp.put("u", buildUserJson(adView.getAdConfig()));
                adp.put("d", buildCidJson(adView.getAdConfig()));
                adp.put("m", buildMetaJson(adView));
                adp.put("rdc", adView.getAdConfig().getPlayerName());
                adp.put("rch", adView.getAdConfig().getSceneName());
                adp.put("auid", ensureAuid(adView.getAdConfig()));
            }
            adp.put("permission", PermissionUtil.getPermissions(context));
            adp.put("dev_param", DeviceParams.getParams(context));
            adp.put("oversea", MgmiSdk.getInstance().getRetryCount());
            adp.put("region", MgmiSdk.getInstance().getRetryCount());
            adp.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            adp.put("iplay", getSlideType(adView));
            adp.put("parameter", AdConstants.getFeatureMask());
            adp.put("ch", DeviceInfo.getPlatformId());
            try {
                JSONObject ipdx = new JSONObject();
                IpdxManager.IpdxBean ipdxBean = IpdxManager.getInstance(context).bean;
                ipdx.put("dx_ip", ipdxBean == null ? "" : IpdxManager.getInstance(context).bean.ip);
                ipdx.put("dx_geo", IpdxManager.getInstance(context).bean == null ? "" : IpdxManager.getInstance(context).bean.geocode);
                ipdx.put("dx_id", IpdxManager.getInstance(context).bean == null ? "" : IpdxManager.getInstance(context).bean.id);
                ipdx.put("dx_exp", IpdxManager.getInstance(context).bean == null ? 0 : IpdxManager.getInstance(context).bean.exptime);
                adp.put("ipdx", ipdx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                adp.put("dex", dex);
            }
            adp.put("pkgch", MgmiSdk.getInstance().getPreInstallChannel());
            adp.put("icf", getIcfFlag());
            if (adView != null) {
                adp.put("is_occupy", adView.isExposeError() ? 1 : 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            result.put("adp", adp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes the same adp fields as buildFocusParams minus castid, non_mg_cast and focus_new. The
     * result is {"adp":..., "adv":{"v":{...}}} instead of a string map, and adView must be
     * non-null.
     */
    public static JSONObject buildAdpAdvJson(Context context, AdView adView, String id) {
        JSONObject result = new JSONObject();
        JSONObject adp = new JSONObject();
        try {
            adp.put("_v", DeviceInfo.getAppVersionName());
            adp.put("c", buildDeviceJsonWithFold(context, adView.dpToPx(context), adView));
            adp.put("permission", PermissionUtil.getPermissions(context));
            adp.put("dev_param", DeviceParams.getParams(context));
            adp.put("oversea", MgmiSdk.getInstance().getRetryCount());
            adp.put("region", MgmiSdk.getInstance().getRetryCount());
            adp.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            adp.put("iplay", getSlideType(adView));
            adp.put("parameter", AdConstants.getFeatureMask());
            adp.put("param_ex", presentFlag(adView.getAdConfig()));
            adp.put("ch", DeviceInfo.getPlatformId());
            adp.put("u", buildUserJson(adView.getAdConfig()));
            adp.put("d", buildCidJson(adView.getAdConfig()));
            adp.put("m", buildMetaJson(adView));
            adp.put("rdc", adView.getAdConfig().getPlayerName());
            adp.put("rch", adView.getAdConfig().getSceneName());
            adp.put("auid", ensureAuid(adView.getAdConfig()));
            try {
                JSONObject ipdx = new JSONObject();
                IpdxManager.IpdxBean ipdxBean = IpdxManager.getInstance(context).bean;
                ipdx.put("dx_ip", ipdxBean == null ? "" : IpdxManager.getInstance(context).bean.ip);
                ipdx.put("dx_geo", IpdxManager.getInstance(context).bean == null ? "" : IpdxManager.getInstance(context).bean.geocode);
                ipdx.put("dx_id", IpdxManager.getInstance(context).bean == null ? "" : IpdxManager.getInstance(context).bean.id);
                ipdx.put("dx_exp", IpdxManager.getInstance(context).bean == null ? 0 : IpdxManager.getInstance(context).bean.exptime);
                adp.put("ipdx", ipdx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                adp.put("dex", dex);
            }
            adp.put("pkgch", MgmiSdk.getInstance().getPreInstallChannel());
            adp.put("icf", getIcfFlag());
            adp.put("is_occupy", adView.isExposeError() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject adv = new JSONObject();
        try {
            JSONObject video = new JSONObject();
            video.put("id", adView.getAdConfig().getAdType());
            video.put("hid", adView.getAdConfig().getIndex());
            video.put("channel_id", adView.getAdConfig().getConcurrency());
            adv.put("v", video);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            result.put("adp", adp);
            result.put("adv", adv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the meta "m" object for view-based requests. The aids array comes from the config's
     * durations, or from its seek offset when durations is null or empty. ptype is set for three
     * ad ids before the pair lookup, so addPairAids can fall back to it. Any exception is printed,
     * and the object filled so far is returned.
     */
    public static JSONObject buildMetaJson(AdView adView) {
        JSONObject json = new JSONObject();
        try {
            JSONArray aidArray = new JSONArray();
            long[] durations = adView.getAdConfig().getDurations();
            if (durations == null || durations.length <= 0) {
                aidArray.put(adView.getAdConfig().getSeekOffset());
            } else {
                for (long duration : durations) {
                    aidArray.put(duration);
                }
            }
            // An orientation of -1 means none, and el_t is then left out.
            if (adView.getAdConfig().getOrientation() != -1) {
                json.put("el_t", adView.getAdConfig().getOrientation());
            }
            // Banner and multiple ad ids send page 4580 in this object. equals is called on
            // getAdId, so a null ad id throws here and ends the method through the catch.
            if (adView.getAdId().equals("ADS_BANNER") || adView.getAdId().equals("ADS_TYPE_MULTIPLE")) {
                json.put("p", 4580);
            }
            if (adView.getAdId().equals("ADS_TYPE_PULL_REFRESH")) {
                json.put("ptype", "el");
            } else if (adView.getAdId().equals("ADS_VIDEO_RED_MAIN")) {
                json.put("ptype", "rprain");
            } else if (adView.getAdId().equals("ADS_INTENIVE")) {
                json.put("ptype", "reward");
            }
            json.put("aids", aidArray);
            json.put("pu", "");
            json.put("vm", DeviceInfo.getAgeMode());
            json.put("aid_info", adView.getAdConfig().getToken());
            // On the single-aid path, the seek offset is cast to int as the aid and the config's
            // default error code is passed as the page type. With an aid of 0 or below and no
            // ptype set above, no pair list is selected.
            if (durations == null || durations.length <= 0) {
                addPairAids(adView, json, (int) adView.getAdConfig().getSeekOffset(), adView.getAdConfig().getDefaultErrorCode());
            } else {
                addPairAidsForIds(json, durations, adView.getAdConfig().getDefaultErrorCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Like buildParamsMap, but with no m object and never warm_boot, scene, bsn_type or bsn_key.
     */
    public static Map<String, String> buildParamsMapNoBoot(Context context, AdRequest2 adRequest2, String id) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("_v", DeviceInfo.getAppVersionName());
            json.put("oversea", MgmiSdk.getInstance().getRetryCount());
            json.put("region", MgmiSdk.getInstance().getRetryCount());
            json.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            json.put("iplay", getIplayValue());
            if (adRequest2.getEnabled()) {
                json.put("parameter", AdConstants.getFeatureMask());
            } else {
                json.put("parameter", 245759);
            }
            json.put("bst", adRequest2.getBstValue());
            json.put("param_ex", presentFlag(adRequest2));
            json.put("ch", DeviceInfo.getPlatformId());
            json.put("u", buildUserInfoJson(new AdRequest2().setSeekOffset(adRequest2.getSeekOffset())));
            json.put("c", buildDeviceJson(context));
            json.put("permission", PermissionUtil.getPermissions(context));
            json.put("dev_param", DeviceParams.getParams(context));
            json.put("rdc", adRequest2.getPlayerName());
            json.put("rch", adRequest2.getSceneName());
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                json.put("dex", dex);
            }
            json.put("pkgch", MgmiSdk.getInstance().getPreInstallChannel());
            if (DeviceUtils.isAdbEnabled() || DeviceUtils.isProxyEnabled()) {
                json.put("debug", 1);
            } else {
                json.put("debug", 0);
            }
            json.put("icf", getIcfFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("p", json.toString());
        params.put("v", "");
        if (!TextUtils.isEmpty(id)) {
            JSONObject idJson = new JSONObject();
            try {
                idJson.put("id", id);
                params.put("id", idJson.toString());
            } catch (Exception e) {
            }
            params.put("id", idJson.toString());
        }
        params.put("_op", "get");
        params.put("_type_object", "p");
        return params;
    }

    /**
     * Delegates with useCache set to false.
     */
    public static Map<String, String> buildParamsMapNoCache(Context context, AdRequest2 adRequest2, String id, int warmBoot) {
        return buildParamsMap(context, adRequest2, id, warmBoot, false);
    }

    /**
     * Builds the "c" device object. addDeviceExtras runs first and addSystemExtras near the end,
     * so their keys sit beside the fields below, and lt comes from DeviceInfo.getPlayerType. aaid,
     * hms, ag, maker, operator and mcc are written only when their source strings are non-empty.
     * Only JSONException is caught.
     */
    public static JSONObject buildDeviceJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            addDeviceExtras(json, context);
            json.put("type", DeviceInfo.getAppVersionCode(context));
            json.put("os", DeviceInfo.getOs());
            json.put("version", DeviceInfo.getAppVersionName());
            json.put("mn", DeviceInfo.getModel());
            json.put("rs", DeviceInfo.getPackageChannel(context));
            // mac and anid are always sent empty; the encrypted forms go under lmac and lanid.
            json.put("mac", "");
            json.put("lmac", DeviceInfo.getEncryptedMac(context));
            json.put("muid", DeviceInfo.getEncryptedImei(context));
            json.put("anid", "");
            json.put("lanid", DeviceInfo.getEncryptedDeviceIdValue(context));
            json.put("oaid", DeviceInfo.getServerHost(context));
            if (!TextUtils.isEmpty(MgmiSdk.getInstance().getAdvertisingId())) {
                json.put("aaid", MgmiSdk.getInstance().getAdvertisingId());
            }
            json.put("net", DeviceInfo.getNetworkType(context));
            json.put("ua", DeviceInfo.getLocalIp());
            json.put("lct", DeviceInfo.getNetworkOperator(context));
            // ts and ntime read the clock separately, so they can differ by a few milliseconds.
            json.put("ts", System.currentTimeMillis());
            json.put("openudid", DeviceInfo.getEmptyString());
            json.put("did", DeviceInfo.getDeviceKey(context));
            json.put("sid", DeviceInfo.getSessionKey());
            json.put("paid", DeviceInfo.getAccessToken());
            json.put("ntime", System.currentTimeMillis());
            json.put("odin", IoUtils.getOdin(context));
            json.put("lt", DeviceInfo.getPlayerType(context));
            json.put("dpi", DeviceInfo.getDeviceType(context));
            json.put("brand", DeviceInfo.getBrand());
            json.put("pkgname", DeviceInfo.getMainActivityName());
            String huaweiIdVersion = DeviceUtils.getHuaweiIdVersion();
            if (!TextUtils.isEmpty(huaweiIdVersion)) {
                json.put("hms", huaweiIdVersion);
            }
            String huaweiAppMarketVersion = DeviceUtils.getHuaweiAppMarketVersion();
            if (!TextUtils.isEmpty(huaweiAppMarketVersion)) {
                json.put("ag", huaweiAppMarketVersion);
            }
            String manufacturer = DeviceUtils.getManufacturer();
            if (!TextUtils.isEmpty(manufacturer)) {
                json.put("maker", manufacturer);
            }
            addSystemExtras(context, json);
            String ssid = DeviceInfo.getSsid(context);
            // Five-digit value: first three are the MCC, last two the operator code
            if (!TextUtils.isEmpty(ssid) && ssid.length() == 5) {
                json.put("operator", ssid.substring(3, 5));
                json.put("mcc", ssid.substring(0, 3));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Writes the same fields as buildDeviceJson, except that lt is the caller's value
     * (AdView.dpToPx in this class) and a non-null view adds fold from its count. Here the
     * operator and mcc split runs before addSystemExtras.
     */
    public static JSONObject buildDeviceJsonWithFold(Context context, int lt, AdView adView) {
        JSONObject json = new JSONObject();
        try {
            addDeviceExtras(json, context);
            json.put("type", DeviceInfo.getAppVersionCode(context));
            json.put("os", DeviceInfo.getOs());
            json.put("version", DeviceInfo.getAppVersionName());
            json.put("mn", DeviceInfo.getModel());
            json.put("rs", DeviceInfo.getPackageChannel(context));
            json.put("mac", "");
            json.put("lmac", DeviceInfo.getEncryptedMac(context));
            json.put("muid", DeviceInfo.getEncryptedImei(context));
            json.put("anid", "");
            json.put("lanid", DeviceInfo.getEncryptedDeviceIdValue(context));
            json.put("oaid", DeviceInfo.getServerHost(context));
            if (!TextUtils.isEmpty(MgmiSdk.getInstance().getAdvertisingId())) {
                json.put("aaid", MgmiSdk.getInstance().getAdvertisingId());
            }
            json.put("net", DeviceInfo.getNetworkType(context));
            json.put("ua", DeviceInfo.getLocalIp());
            json.put("lct", DeviceInfo.getNetworkOperator(context));
            json.put("ts", System.currentTimeMillis());
            json.put("openudid", DeviceInfo.getEmptyString());
            json.put("did", DeviceInfo.getDeviceKey(context));
            json.put("sid", DeviceInfo.getSessionKey());
            json.put("paid", DeviceInfo.getAccessToken());
            json.put("ntime", System.currentTimeMillis());
            json.put("odin", IoUtils.getOdin(context));
            json.put("lt", lt);
            json.put("dpi", DeviceInfo.getDeviceType(context));
            json.put("brand", DeviceInfo.getBrand());
            json.put("pkgname", DeviceInfo.getMainActivityName());
            String huaweiIdVersion = DeviceUtils.getHuaweiIdVersion();
            if (!TextUtils.isEmpty(huaweiIdVersion)) {
                json.put("hms", huaweiIdVersion);
            }
            String huaweiAppMarketVersion = DeviceUtils.getHuaweiAppMarketVersion();
            if (!TextUtils.isEmpty(huaweiAppMarketVersion)) {
                json.put("ag", huaweiAppMarketVersion);
            }
            String manufacturer = DeviceUtils.getManufacturer();
            if (!TextUtils.isEmpty(manufacturer)) {
                json.put("maker", manufacturer);
            }
            String ssid = DeviceInfo.getSsid(context);
            // For example, a value "12345" gives mcc "123" and operator "45"; a four- or
            // six-character value sends neither key.
            if (!TextUtils.isEmpty(ssid) && ssid.length() == 5) {
                json.put("operator", ssid.substring(3, 5));
                json.put("mcc", ssid.substring(0, 3));
            }
            if (adView != null) {
                json.put("fold", adView.getCount());
            }
            addSystemExtras(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns null when there is no config or tag, and callers then leave out "i". The tag must be
     * a decimal integer string. A tag that does not parse as an integer also returns null.
     */
    public static String buildBranchJson(AdRequestConfig adRequestConfig) {
        if (adRequestConfig == null || adRequestConfig.getTag() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            // For example, tag "12" with retry count 1 gives {"branch":12,"reload":1}. Tag "1.5"
            // or "" throws NumberFormatException, and the method returns null.
            json.put("branch", Integer.parseInt(adRequestConfig.getTag()));
            json.put("reload", adRequestConfig.getRetryCount());
        } catch (NumberFormatException e) {
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns 25 for the slide banner, banner, paused and multiple ad ids, and 0 for a null view
     * or any other id.
     */
    public static int getSlideType(AdView adView) {
        return (adView == null || !("ADS_TYPE_SLIDEBANNER".equals(adView.getAdId()) || "ADS_BANNER".equals(adView.getAdId()) || "ADS_TYPE_PAUSED".equals(adView.getAdId()) || "ADS_TYPE_MULTIPLE".equals(adView.getAdId()))) ? 0 : 25;
    }

    /**
     * For example, an ADS_VIDEO_WIDGET_CORNNER view gives 25, unlike getSlideType. No view with a
     * type 0 entry gives 0, and no view and no entry gives 25.
     */
    public static int getIplayFlag(AdView adView, AdTimeEntry adTimeEntry) {
        if (adView != null && ("ADS_TYPE_SLIDEBANNER".equals(adView.getAdId()) || "ADS_BANNER".equals(adView.getAdId()) || "ADS_TYPE_PAUSED".equals(adView.getAdId()) || "ADS_VIDEO_WIDGET_CORNNER".equals(adView.getAdId()) || "ADS_TYPE_MULTIPLE".equals(adView.getAdId()))) {
            return 25;
        }
        if (adTimeEntry != null && adTimeEntry.getType() != 100 && adTimeEntry.getType() != 2 && adTimeEntry.getType() != 1 && adTimeEntry.getType() != 9) {
            return 0;
        }
        return 25;
    }

    /**
     * Builds a GET request map whose m object comes from buildLoadingParams, with the request's
     * default error code as page and its seek offset as aid. Unlike buildParamsMap, it writes auid
     * through ensureAuid, which may set the request's label. It leaves out iplay, bst and debug
     * and always sends the feature mask as parameter.
     */
    public static Map<String, String> buildGetParams(Context context, AdRequest2 adRequest2, String id) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("_v", DeviceInfo.getAppVersionName());
            json.put("oversea", MgmiSdk.getInstance().getRetryCount());
            json.put("region", MgmiSdk.getInstance().getRetryCount());
            json.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            json.put("parameter", AdConstants.getFeatureMask());
            json.put("param_ex", presentFlag(adRequest2));
            json.put("ch", DeviceInfo.getPlatformId());
            json.put("m", buildLoadingParams(adRequest2.getDefaultErrorCode(), adRequest2.getSeekOffset(), "", 0));
            json.put("u", buildUserInfoJson(new AdRequest2().setSeekOffset(adRequest2.getSeekOffset())));
            json.put("c", buildDeviceJson(context));
            json.put("permission", PermissionUtil.getPermissions(context));
            json.put("dev_param", DeviceParams.getParams(context));
            json.put("auid", ensureAuid(adRequest2));
            json.put("rdc", adRequest2.getPlayerName());
            json.put("rch", adRequest2.getSceneName());
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                json.put("dex", dex);
            }
            json.put("pkgch", MgmiSdk.getInstance().getPreInstallChannel());
            json.put("icf", getIcfFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("p", json.toString());
        params.put("v", "");
        if (!TextUtils.isEmpty(id)) {
            JSONObject idJson = new JSONObject();
            try {
                idJson.put("id", id);
                params.put("id", idJson.toString());
            } catch (Exception e) {
            }
            params.put("id", idJson.toString());
        }
        params.put("_op", "get");
        params.put("_type_object", "p");
        return params;
    }

    /**
     * JSON form of buildGetParams: adp holds the same fields except pkgch, and adv is the empty
     * string. Sending auid here can also set the request's label to "".
     */
    public static JSONObject buildAdpJsonGet(Context context, AdRequest2 adRequest2, String id) {
        JSONObject result = new JSONObject();
        JSONObject adp = new JSONObject();
        try {
            adp.put("_v", DeviceInfo.getAppVersionName());
            adp.put("oversea", MgmiSdk.getInstance().getRetryCount());
            adp.put("region", MgmiSdk.getInstance().getRetryCount());
            adp.put("sdkversion", MgmiSdk.getInstance().getSdkVersion());
            adp.put("parameter", AdConstants.getFeatureMask());
            adp.put("param_ex", presentFlag(adRequest2));
            adp.put("ch", DeviceInfo.getPlatformId());
            adp.put("m", buildLoadingParams(adRequest2.getDefaultErrorCode(), adRequest2.getSeekOffset(), "", 0));
            adp.put("u", buildUserInfoJson(new AdRequest2().setSeekOffset(adRequest2.getSeekOffset())));
            adp.put("c", buildDeviceJson(context));
            adp.put("permission", PermissionUtil.getPermissions(context));
            adp.put("dev_param", DeviceParams.getParams(context));
            adp.put("auid", ensureAuid(adRequest2));
            adp.put("rdc", adRequest2.getPlayerName());
            adp.put("rch", adRequest2.getSceneName());
            String dex = ExtensionsConfigLoader.getServer();
            if (!TextUtils.isEmpty(dex)) {
                adp.put("dex", dex);
            }
            adp.put("icf", getIcfFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            result.put("adp", adp);
            result.put("adv", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
