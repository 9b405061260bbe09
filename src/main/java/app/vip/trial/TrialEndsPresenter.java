/*
 * Loads trial-ends data over HTTP and turns the cached response into a jump target. updateParams
 * must run first: it stores the extra params, derives the signature and clears both cached
 * results. load returns early until the signature is non-empty, cancels any pending request and
 * sends the landscape request. The callback of that request stores the response in landTrialEnds,
 * or null on failure. getJumpInfo later reads that cached value, fires its show reports, and
 * returns the shared jumpInfo only when the response asks for the cashier and carries a jump URL.
 */
package app.vip.trial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.text.style.TextStyleUtil;
import app.util2.UrlChainLoader;
import app.vip.entry.LiveDataLoader;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.mirevio.vip.placement.dto.LandTrialEndsInfo;
import com.mirevio.vip.placement.dto.PortraitTrialEndsInfo;
import com.cyvenor.task.http.HttpParams;

import deadline.PayloadItem;

import java.util.Map;

/**
 * 试看结束页的 presenter。
 * <p>
 * 当前仅支持横版试看结束页的网络请求。
 */
public class TrialEndsPresenter extends LiveDataLoader<PayloadItem> {
    /**
     * Landscape result written by the request callback; null before a response, after a failure,
     * or after updateParams.
     */
    public LandTrialEndsInfo landTrialEnds;
    public PortraitTrialEndsInfo portraitTrialEnds;
    /**
     * Query string built from extraParams; while it is empty, load sends nothing.
     */
    public String signature;
    public Map<String, String> extraParams;
    /**
     * One instance reused by every getJumpInfo call, so each non-null result overwrites what
     * earlier callers received.
     */
    public final PayloadItem jumpInfo = new PayloadItem();

    /**
     * Handle of the latest send, cancelled by the next load before it issues another request.
     */
    public ReservedStub request;

    public TrialEndsPresenter(Context context, HttpClient starter) {
        super(context, starter);
    }

    public TrialEndsPresenter(Context context, HttpClient starter, String configUrl) {
        super(context, starter, configUrl);
    }

    /**
     * The source value depends on orientation, and a null or empty caller map is skipped;
     * vipSdkFlag is put last, after the caller's params.
     */
    public final HttpParams buildParams(boolean landscape, Map<String, String> params) {
        HttpParams httpParams = new ImgoHttpParams();
        if (landscape) {
            httpParams.put("source", "previewed_cashier_front_landscape");
        } else {
            httpParams.put("source", "previewed_cashier_front_portrait");
        }
        httpParams.put("invoker", "mobile-android");
        if (params != null && params.size() > 0) {
            httpParams.putParams(params);
        }
        httpParams.put("vipSdkFlag", "1");
        return httpParams;
    }

    /**
     * 更新参数，且手动清空了本地缓存。
     * @param params 请求参数集合。
     */
    public void updateParams(Map<String, String> params) {
        this.extraParams = params;
        this.signature = TextStyleUtil.buildQueryString(params);
        // Clearing the cached results makes getJumpInfo return null until a new response arrives.
        this.landTrialEnds = null;
        this.portraitTrialEnds = null;
    }

    /**
     * 根据横竖版，发起相应请求。
     * @param landscape 是否是横版接口。
     */
    public void load(final boolean landscape) {
        if (starter == null) {
            return;
        }
        if (TextUtils.isEmpty(signature)) {
            return;
        }
        // Cancels the previous request before this field is replaced by the new handle.
        if (request != null) {
            starter.cancel(request);
        }
        HttpParams params = buildParams(landscape, extraParams);
        if (landscape) {
            requestLandTrial(params);
        }
    }

    public final void requestLandTrial(HttpParams params) {
        // Failure stores null, so a failed reload also discards any earlier landscape result.
        request = starter.send(getUrl(), params, new ImgoHttpCallBack<LandTrialEndsInfo>() {
            @Override
            public void failed(@Nullable LandTrialEndsInfo resultData, int httpStatus,
                               int vipCode, @Nullable String message, @Nullable Throwable throwable) {
                setLandTrialEnds(TrialEndsPresenter.this, null);
            }

            @Override
            public void success(LandTrialEndsInfo resultData) {
                setLandTrialEnds(TrialEndsPresenter.this, resultData);
            }
        });
    }

    /**
     * 获取用于跳转的连接信息。
     * @param landscape 是否是横屏试看结束页。
     * @return 可能为 null。
     */
    public PayloadItem getJumpInfo(boolean landscape) {
        if (landscape) {
            if (landTrialEnds != null) {
                // Show reports are sent on every landscape call that has data, even when no jump
                // info is returned below.
                UrlChainLoader.loadFrom(starter, landTrialEnds.show_report_urls, 0);
            }
            // Example: show_cashier 1 with a non-empty jump_url gives jumpType 2 and that URL;
            // show_cashier 0 or an empty URL returns null.
            if (landTrialEnds != null && landTrialEnds.show_cashier == 1 &&
                    !TextUtils.isEmpty(landTrialEnds.jump_url)) {
                jumpInfo.jumpType = 2;
                jumpInfo.jumpUrl = landTrialEnds.jump_url;
                return jumpInfo;
            }
        }
        return null;
    }

    /**
     * Static setter used by the anonymous callback to write into the outer presenter; returns the
     * stored item.
     */
    public static LandTrialEndsInfo setLandTrialEnds(TrialEndsPresenter presenter,
                                                     LandTrialEndsInfo item) {
        presenter.landTrialEnds = item;
        return item;
    }
}
