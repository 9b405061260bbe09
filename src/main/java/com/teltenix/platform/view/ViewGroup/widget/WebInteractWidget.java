package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ads.sdk.AdPlayer;
import app.util6.DensityUtils;

/**
 * Web page layer of an ad's interaction: the page at the params' path (getVideoPath) in a web
 * view, laid out with the params' layout params, and a close button in its top right corner. It
 * has no image to wait for, so showing it (sendShowAllMessage) attaches the page at once.
 */
public class WebInteractWidget extends CreativeWidget<WidgetParams> {

    /**
     * The ad's player that the page layer is shown for.
     */
    public AdPlayer adPlayer;
    public FrameLayout pageLayout;
    public WebView webView;
    public ImageView closeButton;

    public WebInteractWidget(Context context, ViewGroup parent, WidgetParams data) {
        super(context, parent, data);
    }

    public WebInteractWidget setAdPlayer(AdPlayer adPlayer) {
        this.adPlayer = adPlayer;
        return this;
    }

    /**
     * Builds the page layer once; later calls return the same layout. Null without data or
     * context.
     */
    @Override
    public View createView(WidgetParams data) {
        if (data == null || context == null) {
            return null;
        }
        if (pageLayout == null) {
            pageLayout = new FrameLayout(context);
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            pageLayout.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            closeButton = new ImageView(context);
            closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            int size = DensityUtils.dpToPx(context, 24);
            FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            pageLayout.addView(closeButton, closeLp);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCloseClick();
                }
            });
        }
        return pageLayout;
    }

    /**
     * Attaches the page layer to the parent and loads the page; the listener hears the show.
     */
    @Override
    public View buildView(WidgetParams data, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        view = createView(data);
        if (view == null) {
            return null;
        }
        refreshView();
        if (data.getVideoPath() != null) {
            webView.loadUrl(data.getVideoPath());
        }
        notifyCreativeShow();
        return view;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }
}
