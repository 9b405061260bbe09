/*
 * Ad SDK listener for one banner slot in the details list, tying one CategoryWrapBean to its row
 * in the fragment's adapter. A successful request shows the row by copying the category's display
 * type, and closing hides it by setting displayType to 0. Click events are posted as VodMessage
 * items on the beacon channel, either as a general ad click or as a half-screen web page.
 */
package com.rallerel.oversea.play.vod.details;

import android.text.TextUtils;

import com.rallerel.oversea.lansaza.ad.AdWidgetHolder;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

import app.log4.LogController;

import app.vod.VodMessage;

import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;

public class BannerAdListener extends AdsListener {
    public final DetailsFragment fragment;
    public final CategoryWrapBean categoryBean;

    public BannerAdListener(DetailsFragment fragment, CategoryWrapBean categoryBean) {
        this.fragment = fragment;
        this.categoryBean = categoryBean;
    }

    @Override
    public boolean isActivityAlive() {
        // Returns false when the fragment has no activity or its activity is destroyed.
        return fragment.getActivity() != null && !fragment.getActivity().isDestroyed();
    }

    @Override
    public void onAdListener(AdsEventType adsEventType, AdWidgetInfoImp adWidgetInfoImp) {
        LogController.log_d("00", "DetailsFragment", "requestBannerAd.onAdListener: type=" + adsEventType);
        if (AdsEventType.AD_REQUEST_SUCCESS.equals(adsEventType)) {
            categoryBean.displayType = categoryBean.category.displayType;
            // The row is looked up in the list again on each event; -1 means the bean is no longer
            // in the list, so no row is refreshed, though displayType has already been updated.
            int position = fragment.mDataManager.getData().indexOf(categoryBean);
            if (position != -1) {
                fragment.mPlayerInfoAdapter.notifyItemChanged(position);
            }
        } else if (AdsEventType.AD_REQUEST_FAIL.equals(adsEventType)) {
            // 请求失败不做处理
        } else if (AdsEventType.JUMP_SCHEMA.equals(adsEventType)) {
            String url = adWidgetInfoImp == null ? null : adWidgetInfoImp.getClickUrl();
            String ruleId = adWidgetInfoImp == null ? null : adWidgetInfoImp.getUuid();
            // The holder carries the click URL and the uuid as rule id. The third value is 1 only
            // when the away-app type is AWAY_APP_TYPE_NO, and 0 for any other type or when the
            // info is null.
            AdWidgetHolder holder = new AdWidgetHolder(
                    url,
                    ruleId,
                    adWidgetInfoImp != null && adWidgetInfoImp.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO ? 1 : 0);
            VodMessage message = BeaconBuilder.create(VodMessage.class, "ad_click").setObject(holder).build();
            BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(message);
        } else if (AdsEventType.CLOSE_AD.equals(adsEventType)) {
            // Unlike the success branch, displayType is reset only when the row is still in the
            // list.
            int position = fragment.mDataManager.getData().indexOf(categoryBean);
            if (position != -1) {
                categoryBean.displayType = 0;
                fragment.mPlayerInfoAdapter.notifyItemChanged(position);
            }
        } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(adsEventType)) {
            String url = adWidgetInfoImp == null ? null : adWidgetInfoImp.getClickUrl();
            // An empty or missing URL posts no half-screen web message.
            if (!TextUtils.isEmpty(url)) {
                VodMessage message = BeaconBuilder.create(VodMessage.class, "VOD_SHOW_HALF_WEB").setString(url).build();
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(message);
            }
        }
    }
}
