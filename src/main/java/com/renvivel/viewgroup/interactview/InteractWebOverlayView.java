/*
 * Binds an Overlay to a web page shown inside this layout and picks where that page is loaded
 * from. bindOverlay resolves a remote URL through ResourceUrlManager and a local path from the
 * media list. A valid remote URL wins, then the local file; with neither, it reports and removes
 * the view from its parent. reportResult falls back from the remote page to the local file at most
 * once, and reports at most once per overlay through data.hasReport. Auth events arrive through
 * EventBus only while the view is attached. The nested Js* classes are Serializable JsonInterface
 * payloads.
 */
package com.renvivel.viewgroup.interactview;

import messagebus.EventBusHelper;
import messagebus.EventMessage;
import messagebus.EventSubscriber;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import controller.InteractEventHandler;
import web.WebPageListener;
import factor.FactorListener;
import ek.BubbleUtils;
import listener.BubbleEventListener;
import resource.ResourceUrlManager;
import event.InteractEvent;
import report.ReportUtils;
import model.AuthEvents;
import model.InteractExtras;
import model.PlayUrlRequest;

import com.velroZo.bean.GetSourceData;
import com.velroZo.bean.GlobalFactor;
import com.velroZo.bean.IconButtonViewData;
import com.velroZo.bean.InteractAuthData;
import com.velroZo.bean.MediasItem;
import com.velroZo.bean.Overlay;
import com.velroZo.bean.PluginItems;
import com.velroZo.bean.ShareResult;
import com.velroZo.api.layer.LayerCallback;
import com.renvivel.brower.MgmiWebView;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.UrlUtils;
import util.ViewUtils2;

public class InteractWebOverlayView extends InteractLifeRelativeLayout<Overlay> {
    /**
     * Local source path from BubbleUtils.getLocalSource; an empty string means no local copy
     * exists, which turns off both fallbacks.
     */
    public String localUrl = "";
    /**
     * True once the page being loaded comes from localUrl; reportResult uses it to pick the report
     * code and to stop a second fallback.
     */
    public boolean useLocalFile;
    public RelativeLayout rootLayout;
    @Nullable
    public MgmiWebView webView;
    public boolean loadFailed = false;
    /**
     * Sent as the last argument of both reports in reportResult; it stays empty unless something
     * assigns it.
     */
    public String reportMessage = "";

    public WebPageListener pageFinishedListener;
    /**
     * Calls the super implementation first, then forwards to pageFinishedListener only when one
     * was given.
     */
    public WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished(view, url);
            }
        }
    };

    /**
     * The player and listener are stored before initView runs.
     */
    public InteractWebOverlayView(Context context, InteractEventHandler player, WebPageListener pageFinishedListener) {
        super(context);
        this.player = player;
        this.pageFinishedListener = pageFinishedListener;

        initView(context);
    }

    public final void initView(Context context) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AuthEvents.AuthEventType e) {
        if (e.getType() == AuthEvents.AuthEventType.TYPE_SUCCESS) {
            extData.updateAuthData((InteractAuthData) e.getData());
            refreshOverlay();
        } else if (e.getType() == AuthEvents.AuthEventType.TYPE_FAIL) {
            refreshOverlay();
        }
    }

    public void bindOverlay(Overlay overlay, List<MediasItem> medias, BubbleEventListener interactListener, List<GlobalFactor> globalFactorList, InteractExtras factorCallback, FactorListener factorListener, InteractExtData extData) {
        // The base bind, ext data, factors and callback are stored before the null check, so they
        // are set even when nothing is loaded.
        super.bind(overlay, interactListener, factorListener);
        this.setExtObjec(extData);
        globalFactors = globalFactorList;
        this.factorCallback = factorCallback;
        if (overlay == null || medias == null) {
            return;
        }
        //加载webView视图
        String url = ResourceUrlManager.getInstance().getUrl(BubbleUtils.getRemoteSource(overlay.source, medias));
        localUrl = BubbleUtils.getLocalSource(overlay.source, medias);

        // Source order. A valid remote URL is loaded with useLocalFile false. Otherwise, with no
        // local path, the view reports and removes itself. Otherwise localUrl is loaded with
        // useLocalFile true. Example: an invalid remote URL and a local path of "a.html" end in
        // loadHtml("a.html").
        if (UrlUtils.isValidUrl(url)) {
            useLocalFile = false;
            loadHtml(url);
        } else if (TextUtils.isEmpty(localUrl)) {
            if (player instanceof LayerCallback) {
                LayerCallback layerCallback = (LayerCallback) player;
                // The report needs both a LayerCallback player and bound data, because it reads
                // interactId, nodeId and data.source.
                if (data != null) {
                    ReportUtils.report("312407", "", layerCallback.interactId, layerCallback.nodeId, data.source, "html本地文件缺失");
                }
            }

            // Detaches this view from its parent so that no blank overlay stays on screen.
            ViewUtils2.removeView((ViewGroup) getParent(), this);
        } else {
            useLocalFile = true;
            loadHtml(localUrl);
        }
    }

    public final void refreshOverlay() {
    }

    @Override
    public float getShowDelay() {
        // Returns 0 before any overlay is bound.
        return data == null ? 0 : data.duration;
    }

    @Override
    public boolean shouldShowOnAttach() {
        return true;
    }

    @Override
    public boolean isVipAvailable() {
        return true;
    }

    @Override
    public void onStateChanged() {
        super.onStateChanged();
    }

    @Override
    public boolean isInteractEnded() {
        // The interaction counts as ended only when skipType equals 1.
        return data.skipType == 1;
    }

    @Override
    public boolean isAutoShowEnabled() {
        return false;
    }

    public void onShareResult(ShareResult data) {
    }

    public void onJsMessage(String data) {
    }

    @Override
    public float getTotalDuration() {
        return 0;
    }

    @Override
    public boolean isInteractEnabled() {
        return true;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow; the Event handler only receives
        // posts between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The isRegistered check keeps a detach without a prior attach from unregistering an
        // object that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void registerListener() {
        // The same eventObserver instance must reach unregisterListener for removeObserver to
        // match it.
        EventBusHelper.get(EventMessage.class).observe(eventObserver);

    }

    @Override
    public void unregisterListener() {
        EventBusHelper.get(EventMessage.class).removeObserver(eventObserver);

    }

    public List<GlobalFactor> globalFactors;
    public InteractExtras factorCallback;
    public EventSubscriber<EventMessage> eventObserver = new EventSubscriber<EventMessage>() {
        @Override
        public void onChanged(EventMessage eventMessage) {

        }
    };

    /**
     * The no-argument constructor lets an empty instance be created and then filled field by
     * field.
     */
    public static final class JsSize implements Serializable, JsonInterface {
        public int width;
        public int height;

        public JsSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public JsSize() {
        }
    }


    public static final class JsSwitchVideoParam implements Serializable, JsonInterface {
        public String vid;
        public String cid;
    }

    public static final class JsMediaParam implements Serializable, JsonInterface {
        public String id;
        public String type;

        /**
         * The arguments are (type, id), the reverse of the field order.
         */
        public JsMediaParam(String type, String id) {
            this.type = type;
            this.id = id;
        }

        public JsMediaParam() {
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static final class JsMediaResule implements Serializable, JsonInterface {
        public String url;
        public int status;

        public JsMediaResule(String url, int status) {
            this.url = url;
            this.status = status;
        }

        public JsMediaResule() {
        }
    }

    /**
     * Does nothing until an overlay is bound and a listener is set. The button's interactive value
     * is looked up by its id in data.options.
     */
    public final void sendButtonData(String buttonId){
        if(data != null && interactListener != null){
            IconButtonViewData buttonViewData = new IconButtonViewData();
            buttonViewData.interactive = BubbleUtils.getInteractive(buttonId,data.options);
            buttonViewData.id = buttonId;
            interactListener.onButtonTrigger(buttonViewData);
        }
    }

    public static final class JsLoginCallbackData implements Serializable, JsonInterface {
        public String methodName;
        public int code;
        public JsLoginCallbackDataItem data;

        public static final class JsLoginCallbackDataItem implements Serializable, JsonInterface {
            public int value;

            public JsLoginCallbackDataItem(int value) {
                this.value = value;
            }
        }

        public JsLoginCallbackData(String methodName, int code, JsLoginCallbackDataItem data) {
            this.methodName = methodName;
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Empty input is ignored.
     */
    public final void loadHtml(String urlOrFileName) {
        if (TextUtils.isEmpty(urlOrFileName)) {
            return;
        }
        // only loads on the main thread
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // A call from a background thread is dropped here, not posted to the main thread.
            return;
        }
        loadUrl(urlOrFileName);
    }


    public final void loadUrl(String url) {
    }

    /**
     * Wraps the single source id in a one-element list and sends it to the player as a
     * "request_play_url" event; the two trailing arguments are null.
     */
    public void requestPlayUrl(String fss) {
        List<GetSourceData> sources = new ArrayList<>();
        sources.add(new GetSourceData(fss, 3));
        player.sendEvent(new InteractEvent("request_play_url", new PlayUrlRequest(sources, false)), null, null);
    }

    /**
     * Example: after a remote page has loaded and localUrl is "a.html", the local page is reloaded
     * and the report then uses the local-file code. With no local path, the remote code is used.
     */
    public final void reportResult() {
        // The fallback runs at most once, because useLocalFile is set to true here and is never
        // cleared in this class.
        if (!useLocalFile && !TextUtils.isEmpty(localUrl)) {
            useLocalFile = true;
            loadHtml(localUrl);
        }
        if (data == null) return;
        //hasReport为true，表示已经上报过了
        if (data.hasReport) return;
        InteractEventHandler contract = player;
        // hasReport is set only when the player is a LayerCallback; with any other player, nothing
        // is reported and later calls try again.
        if (contract instanceof LayerCallback) {
            LayerCallback layerCallback = (LayerCallback) contract;
            // The flag is set before reporting, so a repeated call returns early at the hasReport
            // check.
            data.hasReport = true;
            if (useLocalFile) {
                ReportUtils.report("312407", "", layerCallback.interactId, layerCallback.nodeId, data.source, reportMessage);
            } else {
                ReportUtils.report("312403", "", layerCallback.interactId, layerCallback.nodeId, data.source, reportMessage);
            }
        }
    }

    public static final class JsFactorParam implements Serializable, JsonInterface {
        public List<JsFactorItemParam> factors;

        public JsFactorParam(List<JsFactorItemParam> factors) {
            this.factors = factors;
        }

        public JsFactorParam() {
        }
    }

    public static final class JsFactorItemParam implements Serializable, JsonInterface {
        public String name;
        public long value;

        public JsFactorItemParam() {
        }

        /**
         * The int argument is widened to the long field.
         */
        public JsFactorItemParam(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    public static final class JsBaseFolderParam implements Serializable, JsonInterface {
        public String basePath;


        public JsBaseFolderParam(String basePath) {
            this.basePath = basePath;
        }

        public JsBaseFolderParam() {
        }
    }

    /**
     * Unlike most of the other payloads, this one has no no-argument constructor.
     */
    public static final class JsPlugConfigParam implements Serializable, JsonInterface {

        public List<PluginItems> configs;
        public String args;

        public JsPlugConfigParam(List<PluginItems> configs, String args) {
            this.configs = configs;
            this.args = args;
        }
    }
}
