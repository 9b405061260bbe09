/*
 * Overlay layout that shows a URL in a web container hosted by an AdPlayer and hides itself on
 * back or tap. onFinishInflate must run before loadUrl: it finds the container and sets its width
 * to two fifths of the screen. loadUrl wires the back-key and click handlers, marks the view
 * visible and loads the URL. Hiding pauses the player and removes this view from its parent, and
 * only a tap also informs the listener.
 */
package com.teltenix.platform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.renvivel.mgutil.StringUtils;

import app.resource.ResourceIds;

import ad.bidding.DeviceInfo;

import app.util6.ViewUtils3;

import ads.sdk.AdPlayer;

public class FloatWebView extends SkinnableRelativeLayout {
    public AdPlayer webHost;
    public View container;

    public interface OnWebViewHideListener {
        void onHide();

        void onShow();
    }

    public Context context;
    public boolean visible;
    /**
     * This listener is told only about taps, through onHide. The back key and hide() do not call
     * it.
     */
    public OnWebViewHideListener hideListener = null;

    public FloatWebView(Context context) {
        super(context);
        this.context = context;
    }

    public FloatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FloatWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void loadUrl(final AdPlayer webHost, String url) {
        // A null host, or a null or empty URL, leaves the view and its listeners unchanged.
        if (webHost == null || url == null || TextUtils.isEmpty(url)) {
            return;
        }
        this.webHost = webHost;
        // Key events reach this listener only while the container holds focus.
        container.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back-key press while this view is VISIBLE is consumed; other keys and key
                // releases pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && getVisibility() == View.VISIBLE) {
                    hideInternal();
                    return true;
                }
                return false;
            }
        });
        // A click on this layout, outside any child that takes its own clicks, hides the view and
        // notifies the listener.
        FloatWebView.this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideAndNotify();
            }
        });
        visible = true;
        FloatWebView.this.setVisibility(View.VISIBLE);
        webHost.loadUrlByImgoWeb(ResourceIds.Id.mgmiwebviewcontainer, StringUtils.appendHideNavBar(url));
    }

    public void hide() {
        hideInternal();
    }

    public boolean getVisible() {
        return visible;
    }

    public void hideInternal() {
        // After the first hide, the visible flag makes further calls return at once until loadUrl
        // sets it again.
        if (!visible || container == null) {
            return;
        }
        visible = false;
        if (this.webHost != null) {
            // The player is paused before the view leaves its parent.
            this.webHost.pause3();
        }
        // The parent is cast to ViewGroup, so the cast throws if the parent is some other
        // ViewParent.
        ViewGroup currentRootView = (ViewGroup) this.getParent();
        ViewUtils3.removeChildView(currentRootView, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        container = this.findViewById(ResourceIds.Id.mgmiwebviewcontainer);
        ViewGroup.LayoutParams lparms = container.getLayoutParams();
        // Integer math multiplies before dividing. A 1080-pixel-wide screen gives 432, and 1081
        // also gives 432.
        lparms.width = DeviceInfo.getScreenWidth(context) * 2 / 5;
    }

    public final void hideAndNotify() {
        hideInternal();
        if (hideListener != null) {
            hideListener.onHide();
        }
    }

    public void setmOnWebViewHide(OnWebViewHideListener listener) {
        this.hideListener = listener;
    }
}
