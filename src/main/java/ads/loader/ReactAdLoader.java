/*
 * Base for loaders whose ad request is coordinated with linked ads through ReactEventDispatcher
 * messages; initRequest registers the loader on the ReactItemCache singleton, resets its state,
 * binds the host's ids and builds requestKey. Update and remove messages that match this slot's
 * ids switch state2 to MODE_MID or MODE_CORNER and request at once through dispatchReactRequest.
 * For special aids, onRequestParams and onReactPause each set one readiness flag, and once both
 * are set tryRequest issues one plain reRequest, unless a linked ad is involved. reRequest calls
 * onRequestPrepared and leaves state2 at MODE_RELOAD.
 */
package ads.loader;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import app.ads2.AdHelper;
import app.util6.CollectionUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.manager.ReactEventDispatcher;
import com.teltenix.ads.api.manager.ReactItemCache;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ReactAdLoader extends BaseAdsLoader implements ReactEventDispatcher.ReactListener {

    /**
     * 此状态为发起请求以及未有响应的状态
     */
    public static final int MODE_IDLE = 0;

    /**
     * 刷新请求状态,没有请求到联动广告或联动广告无广告播放
     */
    public static final int MODE_RELOAD = 1;

    /**
     * 联动中插广告执行请求状态
     */
    public static final int MODE_MID = 2;

    /**
     * 联动角落广告执行请求状态
     */
    public static final int MODE_CORNER = 3;

    /**
     * 是否联动广告,提前请求时无值更新
     */
    public volatile boolean isReactAd = false;

    /**
     * 发起请求状态
     */
    public volatile int state2 = MODE_IDLE;

    /**
     * 请求次数
     */
    public volatile int retryCount = 0;

    /**
     * 当前广告位的aid
     */
    public long requestId;

    /**
     * 当前广告位的aid列表
     */
    public long[] requestIds;

    /**
     * 是否需要停止提前请求,根据联动消息中的控制信息控制
     */
    public volatile boolean stopReRequest = false;

    /**
     * 提前预设mid
     */
    public volatile String reactMid = String.valueOf(hashCode());

    /**
     * 该loader加载所有联动广告id
     */
    public LinkedList<String> reactIds = new LinkedList<>();

    /**
     * 该loader加载上一个联动广告id
     */
    public LinkedList<String> resultIds;

    /**
     * 预请求时缓存标记
     */
    public String requestKey;

    /**
     * 标记是否请求联动广告
     */
    public volatile boolean requestReact;

    /**
     * 请求参数是否以准备好
     */
    public volatile boolean mapReady;
    /**
     * loader是否进行请求
     */
    public volatile boolean loaderReady;

    /**
     * Set true just before each onRequestPrepared call in this class; nothing in this class clears
     * it.
     */
    public boolean reRequesting;

    /**
     * 1 once the request has completed (with ads or without).
     */
    public int requestState;


    /**
     * 是否完成请求
     */
    public volatile boolean requestDone;

    public ReactAdLoader(Context context) {
        super(context);
    }

    public void setReactAd(boolean reactAd) {
        isReactAd = reactAd;
    }

    /**
     * 重新允许请求
     */
    public final void resetReactState() {
        // Clears both the linked flag, which makes tryRequest skip, and the mode, which together
        // with stopReRequest makes reRequest stop.
        setReactAd(false);
        state2 = MODE_IDLE;
    }

    /**
     * 重复请求前期准备工作
     */
    public void prepareRequest() {

    }

    /**
     * Replaces resultIds with the message's related ids and creates the list on first use. A
     * message without ids leaves the list empty; a null message leaves it untouched.
     */
    public void applyResultIds(ReactEventDispatcher.ReactMessageBean messgeBean) {
        if (messgeBean != null) {
            if (resultIds == null) {
                resultIds = new LinkedList<>();
            }
            resultIds.clear();
            LinkedList<String> ids = messgeBean.getRelatedIds();
            if (!CollectionUtils.isCollectionEmpty(ids)) {
                resultIds.addAll(ids);
            }
        }
    }

    @Override
    public void onReactUpdate(ReactEventDispatcher.ReactMessageBean messgeBean) {
        // Ignored until bindHost has set adModel. Only messages naming one of this slot's aids are
        // handled, and matchRequestIds may narrow the host's durations array as a side effect.
        if (adModel != null && messgeBean != null) {
            if (!matchRequestIds(messgeBean.getReactItems())) {
                return;
            }
            // MODE_MID makes dispatchReactRequest call onRequestPrepared directly.
            state2 = MODE_MID;
            setReactAd(true);
            applyResultIds(messgeBean);
            if (adModel.getAdsListener() != null) {
                // Landscape in full screen, portrait otherwise.
                adModel.setOrientation(!adModel.getAdsListener().isFullScreen() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE);
            }
            SourceKitLogger.d("adlog\u8054\u52a833131331", "onReactRequestByMid");
            dispatchReactRequest(adModel);
        }
    }

    @Override
    public void onReactChange(final ReactEventDispatcher.ReactMessageBean messgeBean) {
        // Handled only when the message carries this loader's reactMid, the tag
        // dispatchReactRequest puts on its update message in MODE_RELOAD; preAdPlaying decides
        // whether reRequest stops.
        if (messgeBean != null && reactMid.equals(messgeBean.from)) {
            stopReRequest = messgeBean.preAdPlaying;
            reRequest();
        }
    }

    @Override
    public void onReactPause(final ReactEventDispatcher.ReactMessageBean messgeBean) {
        if (messgeBean != null && matchRequestIds(messgeBean.getReactItems())) {
            // Only special aids use the two-flag gate; this callback supplies the loader half.
            if (AdHelper.containsSpecialAid(getRequestIds()) || AdHelper.isSpecialAid(getRequestId())) {
                loaderReady = true;
                SourceKitLogger.d("adlog\u8054\u52a833131331", "checkLoaderRequestWithReactInfo2,isReactAd:" + isReactAd + ",isRequestReactAd:" + requestReact + ",aids:" + getRequestId());
                tryRequest();
            }
        }
    }

    @Override
    public void onRequestParams(Map<String, String> map) {
        // Same special-aid check as onReactPause; this callback supplies the parameter half.
        if (AdHelper.containsSpecialAid(getRequestIds()) || AdHelper.isSpecialAid(getRequestId())) {
            if (map != null) {
                String pValue = map.get("p");
                if (!TextUtils.isEmpty(pValue)) {
                    try {
                        JSONObject paramObject = new JSONObject(pValue);
                        // requestReact becomes true only when p parses to an object whose m.pair
                        // is a non-empty array, for example m with pair holding one entry;
                        // tryRequest then uses up its single attempt without calling reRequest.
                        if (!paramObject.isNull("m")) {
                            JSONObject mObject = paramObject.optJSONObject("m");
                            if (mObject != null && !mObject.isNull("pair")) {
                                JSONArray array = mObject.optJSONArray("pair");
                                if (array != null && array.length() > 0) {
                                    requestReact = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // mapReady is set even when p is missing or cannot be parsed, so the gate can still
            // open.
            mapReady = true;
            tryRequest();
        }
    }

    public void bindHost(AdView adHost) {
        this.adModel = adHost;
        if (adHost != null && adHost.getAdConfig() != null) {
            // A non-empty durations array takes priority; otherwise the seek offset becomes the
            // single id. Only one of the two fields is written, so the other keeps its earlier
            // value; without a configuration, requestId becomes -1.
            long[] requestIds = adHost.getAdConfig().getDurations();
            if (requestIds != null && requestIds.length > 0) {
                this.requestIds = requestIds;
            } else {
                this.requestId = adHost.getAdConfig().getSeekOffset();
            }
        } else {
            this.requestId = -1;
        }
    }

    /**
     * reAllow : 重新允许触发联动
     */
    public void resetRequest(boolean reAllow) {
        // With reAllow the linked flag and mode are also reset. The rest is reset on every call,
        // including requestDone, which lets tryRequest fire again.
        if (reAllow) {
            resetReactState();
        }
        if (reactIds != null) {
            reactIds.clear();
        }
        if (resultIds != null) {
            resultIds.clear();
        }
        retryCount = 0;
        stopReRequest = false;
        requestReact = false;
        mapReady = false;
        loaderReady = false;
        requestDone = false;
    }

    /**
     * The two flags are set from separate callbacks; the first call that finds both set proceeds,
     * and requestDone keeps later calls out.
     */
    public final synchronized void tryRequest() {
        if (mapReady && loaderReady) {
            if (requestDone) {
                return;
            }
            // requestDone is set before the linked-ad check, so a slot already serving a linked
            // ad, or whose parameters asked for one, uses up its single attempt without a plain
            // request.
            requestDone = true;
            SourceKitLogger.d("adlog\u8054\u52a833131331", "doRequest,isReactAd:" + isReactAd + ",isRequestReactAd:" + requestReact + ",aids:" + getRequestId());
            if (isReactAd || requestReact) {
                return;
            }

            prepareRequest();
            reRequest();
        }
    }

    public long getRequestId() {
        return requestId;
    }

    public long[] getRequestIds() {
        return requestIds;
    }

    /**
     * 在没有角落信息时判断角落广告是否符合
     */
    public final boolean containsRequestId(LinkedList<ReactItemCache.ReactItem> reactItems) {
        // Compares only the single requestId and ignores requestIds.
        if (!CollectionUtils.isCollectionEmpty(reactItems)) {
            for (ReactItemCache.ReactItem reactItem : reactItems) {
                if (reactItem.pairAid == getRequestId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有符合该loader请求的aid
     */
    public final boolean matchRequestIds(LinkedList<ReactItemCache.ReactItem> reactItems) {
        // With an aid array, matched ids keep their index and the others become 0. For example,
        // ids 11, 22, 33 with one item paired to 22 give 0, 22, 0, which is written back as the
        // host's durations.
        long[] requestIds = getRequestIds();
        if (requestIds != null) {
            // A null adModel or an empty array counts as no match.
            if (adModel == null) {
                return false;
            }
            int length = requestIds.length;
            if (length == 0) {
                return false;
            }
            boolean matched = false;
            long[] realRequestIds = new long[length];
            for (int i = 0; i < length; i++) {
                if (!CollectionUtils.isCollectionEmpty(reactItems)) {
                    long requestId = requestIds[i];
                    for (ReactItemCache.ReactItem reactItem : reactItems) {
                        if (reactItem.pairAid == requestId) {
                            matched = true;
                            realRequestIds[i] = requestId;
                        }
                    }
                }
            }
            if (matched && adModel.getAdConfig() != null) {
                adModel.getAdConfig().setDurations(realRequestIds);
            }
            return matched;
        } else {
            // Without an array this is the same test as containsRequestId.
            if (!CollectionUtils.isCollectionEmpty(reactItems)) {
                for (ReactItemCache.ReactItem reactItem : reactItems) {
                    if (reactItem.pairAid == getRequestId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void reRequest() {
        // Stops only when all three hold: a linked ad, reload mode, and a last change message that
        // reported a pre-ad playing.
        if (isReactAd && state2 == MODE_RELOAD && stopReRequest) {
            SourceKitLogger.d("adlog\u8054\u52a833131331", "reRequest_stop,aids:" + getRequestId());
            return;
        }
        // Needs an aid array, or a single aid that AdHelper marks as special.
        if (getRequestIds() == null && !AdHelper.isSpecialAid(getRequestId())) {
            return;
        }
        if (adModel != null) {
            SourceKitLogger.d("adlog\u8054\u52a833131331", "reRequest,aids:" + getRequestId());
            reRequesting = true;
            onRequestPrepared(adModel);
            // The mode becomes MODE_RELOAD only after onRequestPrepared, so that call still sees
            // the previous mode.
            state2 = MODE_RELOAD;
        }
    }

    @Override
    public void onReactRemove(ReactEventDispatcher.ReactMessageBean messgeBean) {
        if (adModel != null && messgeBean != null) {
            if (!containsRequestId(messgeBean.getReactItems())) {
                return;
            }
            state2 = MODE_CORNER;
            setReactAd(true);
            applyResultIds(messgeBean);
            if (adModel.getAdsListener() != null) {
                adModel.setOrientation(adModel.getAdsListener().isFullScreen() ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
            }
            SourceKitLogger.d("adlog\u8054\u52a833131331", "onReactRequestByCorner");
            dispatchReactRequest(adModel);
        }
    }


    @Override
    public void onReactStart(ReactEventDispatcher.ReactMessageBean messgeBean) {

    }

    /**
     * 请求联动
     */
    public void requestReact() {
        setReactAd(true);
        ReactEventDispatcher.ReactMessageBean ma = new ReactEventDispatcher.ReactMessageBean();
        // In MODE_MID or MODE_CORNER the start message, with this loader's reactIds, goes straight
        // to onReactStart, which is empty in this class. In other modes it is posted through
        // ReactItemCache without related ids.
        if (state2 == MODE_MID || state2 == MODE_CORNER) {
            ma.setRelatedIds(reactIds);
            ma.from = requestKey;
            ma.index = 0;
            onReactStart(ma);
        } else {
            ma.from = requestKey;
            ma.index = 0;
            ReactItemCache.getInstance().postStartReact(ma);
        }
    }


    /**
     * 重新允许触发联动,订阅联动消息
     */
    public void initRequest(AdView adView, String type) {
        if (adView != null) {
            // While the view is showing, reAllow is false, so isReactAd and state2 keep their
            // values.
            resetRequest(!adView.isShowing());
            bindHost(adView);
            // Registration happens before the configuration check, so messages arrive even when no
            // requestKey is built.
            ReactItemCache.getInstance().addReactListener(this);
            // With aids, the key appends the ids in the array.
            if (adView.getAdConfig() == null) {
                return;
            }
            // For example, type mid with durations 11 and 22 gives mid[11, 22]; with seek offset 5
            // it gives mid5.
            if (adView.getAdConfig().getDurations() != null) {
                requestKey = type + Arrays.toString(adView.getAdConfig().getDurations());
            } else {
                requestKey = type + adView.getAdConfig().getSeekOffset();
            }
        }
    }

    public void dispatchReactRequest(final AdView adView) {
        // MODE_MID and MODE_CORNER request at once. MODE_RELOAD only posts an update message
        // tagged with reactMid, the tag onReactChange checks for. MODE_IDLE does nothing.
        if (state2 == MODE_MID || state2 == MODE_CORNER) {
            reRequesting = true;
            onRequestPrepared(adView);
        } else if (state2 == MODE_RELOAD) {
            this.adModel = adView;
            ReactEventDispatcher.ReactMessageBean messgeBean = new ReactEventDispatcher.ReactMessageBean();
            messgeBean.from = reactMid;
            ReactItemCache.getInstance().postUpdateReact(messgeBean);
        }
    }
}
