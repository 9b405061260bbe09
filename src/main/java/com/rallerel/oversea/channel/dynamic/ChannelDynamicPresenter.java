package com.rallerel.oversea.channel.dynamic;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.task.http.HttpParams;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.channel.dynamic.data.DynamicData;
import com.rallerel.oversea.channel.dynamic.data.ModuleData;
import com.rallerel.oversea.channel.dynamic.style.StyleMap;
import com.rallerel.oversea.channel.dynamic.style.xml.MixedDynamicStyleResponse;

import java.util.List;

import app.events.TabHost;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import dynamic.ui.DynamicPageView;
import event.ClickContext;
import scheme.dispatch.SchemeOpener;

/**
 * Loads the modules of one channel page and hands them to the page: {@link #refresh()} asks the
 * backend for the channel's modules, which replace those shown; a failed answer leaves the
 * modules shown, or the empty layout when there are none.
 */
public class ChannelDynamicPresenter {

    public static final String CHANNEL_INDEX_URL = "https://service.example/dynamic/v1/channel/index";

    @Nullable
    public DynamicPageView pageView;
    @Nullable
    public TabHost tabHost;
    public String channelId;
    /** The "pre" value of a preloaded page; empty when the page is not preloaded. */
    @Nullable
    public String pre;
    public DynamicData dynamicData;
    @Nullable
    public HttpClient httpClient;
    @Nullable
    public ReservedStub request;

    public ChannelDynamicPresenter(@Nullable DynamicPageView pageView, @Nullable TabHost tabHost, String channelId, @Nullable String pre) {
        this.pageView = pageView;
        this.tabHost = tabHost;
        this.channelId = channelId;
        this.pre = pre;
        this.dynamicData = new DynamicData(channelId);
    }

    /** Marks the request of a preloaded page. */
    public void putPreParams(HttpParams params) {
        if (!TextUtils.isEmpty(pre)) {
            params.put("pre", pre);
        }
    }

    /**
     * Asks for the channel's modules; a request already under way is left to finish.
     */
    public void refresh() {
        if (request != null || pageView == null) {
            return;
        }
        if (httpClient == null) {
            httpClient = new HttpClient(pageView.getActivity());
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("channelId", channelId);
        putPreParams(params);
        pageView.setRefreshing(true);
        // The answer is whole (code, msg, the modules in data and the styles they name in dsl).
        request = httpClient.setHttpWholeResponse(true).request(CHANNEL_INDEX_URL, params, new ImgoHttpCallBack<MixedDynamicStyleResponse>() {
            @Override
            public void success(@Nullable MixedDynamicStyleResponse result) {
                request = null;
                StyleMap.loadStyle(result);
                if (result != null && result.data != null) {
                    dynamicData.prepareMoreData();
                    dynamicData.setData(result);
                }
                showModules();
            }

            @Override
            public void failed(@Nullable MixedDynamicStyleResponse result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(result, httpStatus, code, message, throwable);
                request = null;
                showModules();
            }
        });
    }

    /** Shows the modules held, or the empty layout when there are none. */
    public void showModules() {
        if (pageView == null || !pageView.isEnabled()) {
            return;
        }
        pageView.setRefreshing(false);
        pageView.notifyDataChanged();
        pageView.setEmptyVisible(getModules().isEmpty());
    }

    /**
     * A tap on a view of a card: the operation its style binds is the address the card leads to
     * (the app's scheme, such as a VOD page's omgotv://player?videoId=..., or a web page), opened
     * the way the app opens its links.
     */
    public void viewClick(View view, ClickContext click) {
        if (pageView != null && !TextUtils.isEmpty(click.primaryValue)) {
            SchemeOpener.openInternalUrl(pageView.getActivity(), click.primaryValue);
        }
    }

    public List<ModuleData.DataBean> getModules() {
        return dynamicData.getModules();
    }

    /** Stops a request under way; the page is going away. */
    public void onDestroy() {
        if (httpClient != null && request != null) {
            httpClient.cancel(request);
        }
        request = null;
        pageView = null;
    }
}
