/*
 * Shows a transparent dialog holding a web page for the given fantuan id, placed at the bottom of
 * the screen under a tappable mask, with a retry panel for load failures or no network. initViews
 * builds everything in order: it creates the web view, loads a region-specific task page, hides
 * the page until loading ends, then adds the retry panel over the same area. The page callbacks
 * share the hasError flag: a page start clears it, errors set it, and the finish callback reads it
 * to show either the page or the retry panel.
 */
package com.cyvenor.ui.fantuan.dabang;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.H5LifeCycleCallback;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.teltenix.R;
import com.cyvenor.h5.ImgoWebJavascriptImpl;
import com.cyvenor.ui.fantuan.utils.FantuanViewUtils;

public class WebDialog extends Dialog implements View.OnClickListener{

    public static final String TAG = "FantuanDabangWebDialog";

    private Context context;
    private String fantuanId;

    private ImgoWebView webView;
    private View maskView;
    private RelativeLayout rootView;
    private DismissListener listener;

    View noNetworkView;
    TextView noNetworkText;

    /**
     * Set by network errors or main-frame HTTP errors during a load, cleared at each page start,
     * and read only when the page finishes.
     */
    boolean hasError = false;

    public WebDialog(@NonNull Context context, String fantuanId){
        super(context, R.style.MGTransparentDialog);
        this.context = context;
        this.fantuanId = fantuanId;
        setContentView(com.rallerel.imgo.activity.R.layout.dialog_fantuan_dabang_webview);
        initViews();
    }

    private void initViews() {
        rootView = findViewById(com.rallerel.player.R.id.rootView);
        maskView = findViewById(com.rallerel.imgo.activity.R.id.view_mask);

        // If the web view cannot be built, the error is logged and setup stops here, so no page,
        // mask listener or retry panel is attached.
        if (webView == null) {
            try {
                webView = new ImgoWebView(context, new ImgoWebJavascriptImpl() {} );
            } catch (Exception e) {
                Logger2.error(TAG, e.toString());
                return;
            }
        }
        // Full width, and as tall as the screen minus 225 dp; for example a 2000 px screen at 3x
        // density gives 2000 − 675 = 1325 px. The same params are reused for the retry panel so
        // both cover the same area.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) - ScreenUtil.dpToPx(context, 225.0F));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(webView,params);
        // Abroad devices load a separate page path with a language directory inserted; the fantuan
        // id is appended as a query parameter either way.
        if(DeviceInfo.isAbroad()) {
            webView.loadUrl("https://app.video.example/fantuan-abroad" + FantuanViewUtils.getLanguageDir() + "/task.html" + "?fantuanId=" + fantuanId);
        } else {
            webView.loadUrl("https://app.video.example/fantuan/task.html" + "?fantuanId=" + fantuanId);
        }

        // Kept invisible until onPageFinished decides whether the load succeeded, so an error page
        // is never shown.
        webView.setVisibility(View.INVISIBLE);
        webView.setH5LifeCycleCallback(new H5LifeCycleCallback() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                hasError = false;
            }

            @Override
            public void onReceivedTitle(@NonNull WebView webView, String str) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (hasError) {
                    webView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                    BigDataReporter2.getSharedInstance().logWithCode("311806", "dabang H5 show error ", new String[]{webView.getUrl()});
                    noNetworkText.setText(com.rallerel.imgo.activity.R.string.noah_load_failed_click_retry);
                } else {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                hasError = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Only the main page's HTTP error marks the load failed; a failing image or script
                // does not.
                if (request.isForMainFrame()) {
                    hasError = true;
                }
            }
        });

        maskView.setOnClickListener(this);

        noNetworkView = View.inflate(context, com.rallerel.imgo.activity.R.layout.item_fantuan_no_network, null);
        noNetworkText = noNetworkView.findViewById(R.id.fantuan_no_network_txt);
        noNetworkView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        rootView.addView(noNetworkView, params);
        noNetworkView.setVisibility(View.GONE);
        // 网络类型 2 表示无网络
        int curNetType = NetworkObserver.getNetworkType();
        // With no network at construction time the retry panel replaces the page immediately
        // instead of waiting for a load error.
        if (curNetType == 2 && noNetworkView.getVisibility() != View.VISIBLE) {
            noNetworkView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        // 点击重试加载
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curNetType = NetworkObserver.getNetworkType();

                // Taps while still offline are ignored and the panel stays; otherwise the same URL
                // is reloaded and the panel hidden, and the page reappears only when the next
                // finish callback sees no error.
                if (curNetType == 2) {
                    return;
                }

                if(DeviceInfo.isAbroad()) {
                    webView.loadUrl("https://app.video.example/fantuan-abroad" + FantuanViewUtils.getLanguageDir() + "/task.html" + "?fantuanId=" + fantuanId);
                } else {
                    webView.loadUrl("https://app.video.example/fantuan/task.html" + "?fantuanId=" + fantuanId);
                }

                noNetworkView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the mask closes the dialog; the listener is told before dismiss.
        if (v.getId() == com.rallerel.imgo.activity.R.id.view_mask) {
            if(listener != null) {
                listener.onDismiss();
            }
            dismiss();
        }
    }

    public interface DismissListener{
        void onDismiss();
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }
}
