/*
 * Inflates the ad card layout, finds its ad container, and on each data bind passes the container,
 * the root view, the data, the lifecycle owner and the inherited card callback to a new
 * UserAdHandler, which requests ads.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.rallerel.oversea.me.data.CardData;

import res.AppResources;

/**
 * Description: 广告卡片view
 */
public class AdCardView extends BaseCardView {
    public final LifecycleOwner lifecycleOwner;
    public FrameLayout adContainer;

    public AdCardView(Context context, LifecycleOwner owner) {
        super(context);
        this.lifecycleOwner = owner;
    }

    @Override
    public void bindView(View mRootView) {
        adContainer = mRootView.findViewById(AppResources.IdRes2.ad_container);
    }

    @Override
    public void bindData(CardData.CardDataBean dataBean) {
        // The request is skipped when bindView found no container or the inherited view is null.
        // Each call that gets past this check builds a new handler.
        if (adContainer != null && view != null) {
            new UserAdHandler(view, adContainer, dataBean, lifecycleOwner, cardCallback).requestAds();
        }
    }

    @Override
    public View createView(Context app) {
        return LayoutInflater.from(app).inflate(AppResources.LayoutRes2.me_item_main_ad_card, null);
    }
}
