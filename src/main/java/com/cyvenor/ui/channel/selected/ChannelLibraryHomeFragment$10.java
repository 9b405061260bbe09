package com.cyvenor.ui.channel.selected;

import android.text.TextUtils;

import com.rallerel.imgo.util.UrlUtils;
import route.Router;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelLibraryEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.ui.channel.common.bean.ChannelLibraryBean;
import com.cyvenor.ui.channel.common.bean.RenderData;

import java.util.HashMap;
import java.util.Map;

class ChannelLibraryHomeFragment$10 extends AdsListener {
    final ChannelLibraryHomeFragment fragment;
    final  ChannelLibraryEntity.DataBean.LibAdBean bean;
    final int position;
    final Map.Entry entry;
    final Map map;

    ChannelLibraryHomeFragment$10(ChannelLibraryHomeFragment fragment, ChannelLibraryEntity.DataBean.LibAdBean bean, int position, Map.Entry entry, Map map) {
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
        this.entry = entry;
        this.map = map;
    }

    @WithTryCatchRuntime
    @Override
    public void onAdListener(AdsEventType type, AdWidgetInfoImp infoImp) {
        if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
            //后处理渲染数据。
            bean.state = RenderData.State.SUCCEED;
            fragment.postMessage(32, fragment.new ItemPositionHolder(position));
        } else if (AdsEventType.AD_REQUEST_FAIL.equals(type)) {
            bean.state = RenderData.State.FAILED;
            fragment.postMessage(32, fragment.new ItemPositionHolder(position));
        } else if (AdsEventType.JUMP_SCHEMA.equals(type)) {
            // With no info the URL falls back to empty and the away-app type falls back to
            // AWAY_APP_TYPE_YES.
            String clickUrl = infoImp == null ? "" : infoImp.getClickUrl();
            String uuid = infoImp == null ? "" : infoImp.getUuid();
            AwayAppType awayAppType = infoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : infoImp.getAwayAppType();

            // App schemas open in-app, download links ask first, and anything else opens in the
            // web page as an ad.
            if (UrlUtils.isAppSchema(clickUrl)) {
                new Router.RouterBuilder()
                        .withPath("/mgtv/ImgoOpenActivity")
                        .withString("schema_url", clickUrl)
                        .build2()
                        .navigate(fragment.context);
            } else if (UrlUtils.isDownloadUrl(clickUrl)) {
                fragment.showDownloadDialog(clickUrl, uuid);
            } else {
                new Router.RouterBuilder().withPath("/mgtv/WebActivity").withString("url", clickUrl).withString("adUUID", uuid).withInt("away_app_type", awayAppType.ordinal()).withBoolean("isad", true).build2().navigate(fragment.context);
            }
        } else if (AdsEventType.CLOSE_AD.equals(type)) {
            // Ads are matched by id, and an empty id never matches. Only the first match is
            // removed.
            for (ChannelLibraryBean item : fragment.libraryItems) {
                if (item.adBean != null && !TextUtils.isEmpty(item.adBean.id) && item.adBean.id.equals(bean.id)) {
                    if (fragment.libAds == null) {
                        fragment.libAds = new HashMap<String, ChannelLibraryEntity.DataBean.LibAdBean>();
                    }
                    // The break right after this removal keeps the for-each loop from throwing
                    // ConcurrentModificationException.
                    fragment.libraryItems.remove(item);
                    // Each closed ad id is recorded once, and the first bean stored is kept.
                    if (!fragment.libAds.containsKey(item.adBean.id)) {
                        fragment.libAds.put(item.adBean.id, item.adBean);
                    }
                    break;
                }
            }
            if (entry != null) {
                map.remove(entry.getKey());
            }
            // Position 32 is posted even when no item matched, so the list refreshes anyway.
            ChannelLibraryHomeFragment.ItemPositionHolder holder = fragment.new ItemPositionHolder();
            holder.position = position;
            fragment.postMessage(32, holder);
        } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
            String url = infoImp == null ? null : infoImp.getClickUrl();
            String uuid = infoImp == null ? null : infoImp.getUuid();
            // Nothing opens when there is no URL, and no report is sent either.
            if (!TextUtils.isEmpty(url)) {
                new Router.RouterBuilder().withPath("/mgtv/HalfWebActivity").withString("url", url).withBoolean("isad", true).withString("adUUID", uuid).withInt("screenOritention",1).build2().navigate(fragment.getActivity());
                ReportManager.getInstance().report("c_halfwebview", "chvip_lib", null);
            }
        }
    }

    @Override
    public boolean isContentResourceAvailable() {
        return !fragment.isDestroyed();
    }
}
