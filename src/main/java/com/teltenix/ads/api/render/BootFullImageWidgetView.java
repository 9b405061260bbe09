/*
 * Full-frame boot image widget that reuses BootWidgetView and changes only the layout update. It
 * lifts the title 110 dp from the bottom when one exists, shows the top area, hides the bottom
 * area and hides the logo when needed.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CalleLiaBean;

import ad.landing.AdViewListener;

import app.util6.DensityUtils;
import app.util6.ViewUtils3;

/**
 * 全帧贴
 * 有标题时标题底部边距 110dp
 */
public class BootFullImageWidgetView extends BootWidgetView {

    public BootFullImageWidgetView(Context ctx, CalleLiaBean ad, AdViewListener eventCallback, AdsListener adsListener) {
        super(ctx, ad, eventCallback, adsListener);
    }

    public BootFullImageWidgetView(Context ctx, CalleLiaBean ad, AdViewListener eventCallback, AdsListener adsListener, boolean tapClickEnabled) {
        super(ctx, ad, eventCallback, adsListener,tapClickEnabled);

    }


    /**
     * lp is not used here; the 110 dp margin is converted to pixels so it scales with screen
     * density.
     */
    @Override
    public void updateLayoutParams(ViewGroup.LayoutParams lp) {
        if (hasTitle()) {
            int dp = DensityUtils.dp2px(getContext(), 110.0F);
            setTitleBottomMargin(dp);
        }

        // 显示上半区布局，隐藏下半区布局
        ViewUtils3.setVisibilitySafe(topArea, VISIBLE);
        ViewUtils3.setVisibilitySafe(bottomArea, GONE);
        hideLogoIfNeeded();

    }
}
