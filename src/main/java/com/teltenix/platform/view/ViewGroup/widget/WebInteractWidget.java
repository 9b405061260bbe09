package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ads.sdk.AdPlayer;
import app.resource.ResourceIds;
import util.ViewUtils;

/**
 * Web page creative: a frame in the parent into which the ad player's host loads the page at the
 * params' path (loadUrlByImgoWeb, the way FloatWebView loads its pages). It is shown through
 * sendShowAllMessage; a tap on the frame around the page closes it, as on FloatWebView.
 */
public class WebInteractWidget extends CreativeWidget<WidgetParams> {

    public AdPlayer adPlayer;
    public FrameLayout webContainer;

    public WebInteractWidget(Context context, ViewGroup parent, WidgetParams data) {
        super(context, parent, data);
    }

    public WebInteractWidget setAdPlayer(AdPlayer adPlayer) {
        this.adPlayer = adPlayer;
        return this;
    }

    @Override
    public View createView(WidgetParams data) {
        if (data == null || context == null) {
            return null;
        }
        // Built once; the host finds it by the id it is given with the url.
        if (webContainer == null) {
            webContainer = new FrameLayout(context);
            webContainer.setId(ResourceIds.Id.mgmiwebviewcontainer);
            webContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCloseClick();
                }
            });
        }
        return webContainer;
    }

    /**
     * Attaches the frame first, so a host that looks the container up by id finds it, then has the
     * page loaded; a page view handed back is put into the frame.
     */
    @Override
    public View buildView(WidgetParams data, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        View frame = createView(data);
        if (frame == null || parent == null) {
            return frame;
        }
        ViewUtils.removeChildView(parent, frame);
        if (layoutParams != null) {
            ViewUtils.addViewWithParams(parent, frame, layoutParams);
        } else {
            ViewUtils.addViewSafely(parent, frame);
        }
        if (adPlayer != null) {
            View page = adPlayer.loadUrlByImgoWeb(ResourceIds.Id.mgmiwebviewcontainer, data.getVideoPath());
            if (page != null && page.getParent() == null) {
                webContainer.addView(page, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return frame;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }
}
