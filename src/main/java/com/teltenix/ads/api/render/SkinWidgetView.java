package com.teltenix.ads.api.render;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.renvivel.viewgroup.dynamicview.CommonDownloadProgress;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTChannelAd;

import ad.landing.AdViewListener;
import app.resource.ResourceIds;

import java.util.List;

/**
 * Base of the channel (banner) ad widgets: a creative widget of channel ads, which redraws itself
 * when the app's skin changes (onSkinChanged).
 */
public abstract class SkinWidgetView extends BaseWidgetView<VASTChannelAd> {

    /**
     * Hears the app's skin-change broadcast once registerSkinReceiver ran; null before that and
     * after destroy.
     */
    public BroadcastReceiver skinReceiver;

    public SkinWidgetView(Context context, @Nullable VASTChannelAd ad, @Nullable List<VASTChannelAd> adList,
                          AdViewListener eventCallback, @NonNull AdsListener listener) {
        super(context, ad, adList, eventCallback, listener);
    }

    public SkinWidgetView(Context context, @Nullable VASTChannelAd ad, @Nullable List<VASTChannelAd> adList,
                          AdViewListener eventCallback, AdsListener listener, boolean cropCenter) {
        super(context, ad, adList, eventCallback, listener, cropCenter);
    }

    /**
     * Listens for SkinManager's skin-change broadcast and hands each new skin to
     * onSkinChanged(SkinModel). A second call while registered does nothing; destroy unregisters.
     */
    public void registerSkinReceiver() {
        if (skinReceiver != null) {
            return;
        }
        skinReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Object skin = intent.getSerializableExtra(SkinManager.ACTION_SKIN_CHANGE_KEY);
                onSkinChanged(skin instanceof SkinModel ? (SkinModel) skin : null);
            }
        };
        IntentFilter filter = new IntentFilter(SkinManager.SKIN_CHANGE_ACTION);
        Context appContext = getContext().getApplicationContext();
        // The broadcast is the app's own, so the receiver is not exported where the platform asks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            appContext.registerReceiver(skinReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(skinReceiver, filter);
        }
    }

    /**
     * The app switched to skinModel (null when the broadcast carried none): the widget redraws.
     */
    public void onSkinChanged(@Nullable SkinModel skinModel) {
        onSkinChanged();
    }

    /**
     * Applies the skin the app shows now, as a skin change would.
     */
    public void refreshSkin() {
        onSkinChanged(SkinManager.getInstance().currentSkin);
    }

    /**
     * Gives the title, the secondary text and the button's texts the skin's colours; a null view
     * is left out.
     */
    public void setViewTint(@Nullable TextView title, @Nullable TextView subTitle, @Nullable TextView desc,
                            @Nullable CommonDownloadProgress button) {
        if (title != null) {
            title.setTextColor(getResources().getColor(ResourceIds.ColorRes2.mgmi_skin_color_title_text_minor));
        }
        if (subTitle != null) {
            subTitle.setTextColor(getResources().getColor(ResourceIds.ColorRes2.mgmi_skin_color_text_minor));
        }
        if (desc != null) {
            desc.setTextColor(getResources().getColor(ResourceIds.ColorRes2.mgmi_skin_color_text_minor));
        }
        if (button != null) {
            button.setTextsColor(getResources().getColor(ResourceIds.ColorRes2.mgmi_progress_text_start_color));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (skinReceiver != null) {
            try {
                getContext().getApplicationContext().unregisterReceiver(skinReceiver);
            } catch (IllegalArgumentException e) {
                // Already unregistered.
            }
            skinReceiver = null;
        }
    }
}
