package com.teltenix.ads.api.render;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTChannelAd;

import ad.landing.AdViewListener;

import java.util.List;

/**
 * Base of the channel (banner) ad widgets: a creative widget of channel ads, which redraws itself
 * when the app's skin changes (onSkinChanged).
 */
public abstract class SkinWidgetView extends BaseWidgetView<VASTChannelAd> {

    public SkinWidgetView(Context context, @Nullable VASTChannelAd ad, @Nullable List<VASTChannelAd> adList,
                          AdViewListener eventCallback, @NonNull AdsListener listener) {
        super(context, ad, adList, eventCallback, listener);
    }

    public SkinWidgetView(Context context, @Nullable VASTChannelAd ad, @Nullable List<VASTChannelAd> adList,
                          AdViewListener eventCallback, AdsListener listener, boolean cropCenter) {
        super(context, ad, adList, eventCallback, listener, cropCenter);
    }
}
