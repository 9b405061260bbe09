/*
 * Hosts a web page for story content over a background image. Calls from the page come in through
 * a JsBridgeCallback: messages, requests and branch info go to the LayerCallback, while interact
 * calls go to an InteractDialog or to the StoryListener, depending on the useDialog flag set by
 * setListener. While attached to a window the view is registered on the event bus and forwards
 * auth data to the page. It starts hidden and becomes visible through setListener; hide also
 * dismisses any open dialog.
 */
package com.velroZo.api.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cl.JsBridgeCallback;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.api.layer.VideoLayer;
import com.velroZo.api.layer.LayerCallback;
import com.velroZo.bean.InteractAuthData;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.viewgroup.interactview.InteractDialog;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import km.AdResourceIds.Id;
import km.AdResourceIds.LayoutIds;

import json.JsonUtils;

import ek.BubbleUtils;

import ny.EventBus;
import ny.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import tl.ViewUtils2;

import zj.AuthEvents;

public class StoryView extends SkinnableFrameLayout {

    /**
     * Found in initViews; the other methods still check it for null before use.
     */
    private ImgoAdWebView webView;

    private ImageView backgroundView;

    private StoryListener listener;

    /**
     * Picks the route in dispatchJsCall: true sends interact JSON to the dialog, false to the
     * listener.
     */
    private boolean useDialog;

    /**
     * Set only through setLayerCenter and null until then.
     */
    private LayerCallback layerCenter;

    /**
     * Created on the first dialog call and reused afterwards.
     */
    private InteractDialog dialog;

    private String currentBranchId;

    public StoryView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs on the main thread. Only TYPE_AUTH_DATA does anything: its data is cast to
     * InteractAuthData, turned into JSON and sent to the page, and the event is dropped when the
     * web view or the data is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AuthEvents.AuthEventType eventType) {
        if (eventType.getType() == AuthEvents.AuthEventType.TYPE_AUTH_DATA) {
            InteractAuthData authData = (InteractAuthData) eventType.getData();
            if (webView == null) {
                return;
            }
            if (authData == null) {
                return;
            }

            webView.sendAuthData(JsonUtils.toJson(authData));
        } else {
            if (eventType.getType() == AuthEvents.AuthEventType.TYPE_AUTH_STATE) {

            }
        }
    }


    /**
     * Hides the view and closes the dialog but leaves the page loaded; destroyWebView is separate.
     */
    public void hide() {
        setVisibility(GONE);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.mginteract_story, this, true);
        webView = findViewById(Id.story_webView);
        // 0 is a fully transparent color, so the background image behind the page shows through.
        webView.setBackgroundColor(0);
        webView.setAdProperty(false);
        View close = findViewById(Id.close_webView);
        backgroundView = findViewById(Id.story_bg);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeStory(StoryView.this);
            }
        });
        // These callbacks can fire before setLayerCenter is called. onMessage, request and
        // getBranchInfo check for that.
        webView.setWebViewJsCallBack(new JsBridgeCallback() {
            @Override
            public void onMessage(String jsonString) {
                if (layerCenter != null) {
                    layerCenter.onJsMessage(jsonString);
                }
            }

            @Override
            public void onInteract(@Nullable String json) {
                dispatchJs(StoryView.this, json);
            }

            @Override
            public String getCommonInfo() {
                return BubbleUtils.getCommonInfo();
            }

            @Override
            public String request(String jsonString) {
                if (layerCenter == null) {
                    return "";
                }
                return layerCenter.handleJsRequest(jsonString);
            }

            @Override
            public String getBranchInfo() {
                if (layerCenter != null) {
                    VideoLayer.JsBranchInfo jsBranchInfo = layerCenter.getJsBranchInfo();
                    if (jsBranchInfo != null) {
                        return JsonUtils.toJson(jsBranchInfo);
                    }
                }
                return "";
            }
        });
        // The view starts hidden; setListener is what makes it visible.
        ViewUtils2.setVisibility(this, GONE);
    }

    private void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Deprecated
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * The branch id is stored before the page loads.
     */
    public void loadStory(String storyUrl, String branchId) {
        this.currentBranchId = branchId;
        webView.loadUrl(storyUrl);
    }

    /**
     * With useDialog set, the JSON goes only to the dialog and the listener is not called;
     * otherwise it goes to the listener and is dropped when none is set.
     */
    private void dispatchJsCall(String json) {
        if (useDialog) {
            showInteractDialog(json);
        } else {
            if (listener != null) {
                listener.onJsCallback(json);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the attach state, so bus events reach the view only while it is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onPause() {
        if (webView != null) {
            // Sends the "switchBackground" message to the page through the web view's d call;
            // notifyForeground sends "switchForeground" the same way.
            webView.d("switchBackground", null, null);
        }
    }


    public void notifyForeground() {
        if (webView != null) {
            webView.d("switchForeground", null, null);
        }
    }


    /**
     * Also makes the view visible, which is the only place in this class that shows it.
     */
    public void setListener(StoryListener listener, boolean useDialog) {
        this.listener = listener;
        this.useDialog = useDialog;
        ViewUtils2.setVisibility(this, VISIBLE);
    }

    /**
     * Unlike dispatchJsCall, this always goes to the listener, whatever useDialog says.
     */
    public void notifyResult(String result) {
        if (listener != null) {
            listener.onJsCallback(result);
        }
    }

    private void showInteractDialog(String interactJson) {
        if (dialog == null) {
            dialog = new InteractDialog(this.getContext(), this);
        }
        dialog.showIn(this, interactJson);
    }

    public void loadBackground(String backgroundUrl) {
        // Null or empty URLs are skipped, and so is a missing background view.
        if (!TextUtils.isEmpty(backgroundUrl) && backgroundView != null) {
            ImageLoader.loadImage(
                backgroundView, Uri.parse(backgroundUrl), ImageOptions.newBuilder(ImageLoader.defaultOptions).build(), null);
        }
    }

    public interface StoryListener {
        void onClose();

        void onDismiss();

        void onJsCallback(String jsonString);
    }

    /**
     * Static helpers called from the anonymous listeners in initViews.
     */
    private static void closeStory(StoryView storyView) {
        storyView.notifyClose();
    }

    private static void dispatchJs(StoryView storyView, String json) {
        storyView.dispatchJsCall(json);
    }

    /**
     * Static accessor for the layer callback of the given view; it returns null before
     * setLayerCenter is called.
     */
    public static LayerCallback getLayerCenter(StoryView storyView) {
        return storyView.layerCenter;
    }

    public void setLayerCenter(LayerCallback layerCenter) {
        this.layerCenter = layerCenter;
    }
}
