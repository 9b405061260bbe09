/*
 * Shows the rule page in a bottom-anchored web view inside a transparent dialog, with a retry view
 * over the same area for failed loads or no network. The constructor runs initView, which loads
 * the page while the web view is invisible; an H5 lifecycle callback records failures in
 * loadFailed so onPageFinished picks either the page or the retry view. Tapping the retry view
 * reloads unless the network is still down, and tapping the mask notifies the optional
 * DismissListener before closing.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.H5LifeCycleCallback;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.teltenix.R;
import com.cyvenor.h5.ImgoWebJavascriptImpl;

public class FantuanBestFeedRuleDialog extends Dialog implements View.OnClickListener{

    public static final String TAG = "FantuanBestFeedRuleDialog";
    private RelativeLayout rootView;
    private View maskView;
    private DismissListener dismissListener;

    private ImgoWebView webView;
    private static final String RULE_URL = "https://app.streaming.example/fantuan/explain.html";
    View noNetworkView;
    TextView noNetworkText;
    /**
     * Reset at each page start and set by a load error or a main-frame HTTP error, so only the
     * latest load decides what onPageFinished shows.
     */
    boolean loadFailed = false;
    private Context context;

    public FantuanBestFeedRuleDialog(@NonNull Context context) {
        super(context, R.style.MGTransparentDialog);
        this.context = context;
        setContentView(com.rallerel.imgo.activity.R.layout.dialog_fantuan_dabang_webview);
        initView();
    }

    private void initView(){
        rootView = findViewById(com.rallerel.player.R.id.rootView);
        maskView = findViewById(com.rallerel.imgo.activity.R.id.view_mask);
        if (webView == null) {
            try {
                webView = new ImgoWebView(context, new ImgoWebJavascriptImpl() {
                });
            } catch (Exception e){
                Logger2.error(TAG, e.toString());
                return;
            }
        }
        // Height is the screen height minus 225 dp; for example, a 2000 px screen where 225 dp
        // converts to 600 px gives a 1400 px tall view.
        RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getScreenHeight(context) - ScreenUtil.dpToPx(context, 225.0F));
        webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(webView, webViewLayoutParams);
        webView.loadUrl(RULE_URL);
        // Kept hidden until onPageFinished chooses between showing it and showing the retry view.
        webView.setVisibility(View.INVISIBLE);
        webView.setH5LifeCycleCallback(new H5LifeCycleCallback() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // noNetworkView is assigned further down in initView, so this path depends on the
                // page finishing after initView has returned.
                if (loadFailed){
                    webView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                    BigDataErrorReporter.getSharedInstance().logWithCode("311806", "dabang H5 show error ", new String[]{webView.getUrl()});
                    noNetworkText.setText(com.rallerel.imgo.activity.R.string.noah_load_failed_click_retry);
                } else {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageUrl(@NonNull WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadFailed = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Errors for sub-resources such as images are ignored; only a failed main document
                // marks the load as failed.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

        });
        maskView.setOnClickListener(this);
        noNetworkView = View.inflate(context, com.rallerel.imgo.activity.R.layout.item_fantuan_no_network, null);
        noNetworkText = noNetworkView.findViewById(R.id.fantuan_no_network_txt);
        noNetworkView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        // Reusing the web view's layout params gives the retry view the same height and bottom
        // alignment, so it covers the page exactly.
        rootView.addView(noNetworkView, webViewLayoutParams);
        noNetworkView.setVisibility(View.GONE);
        // network type 2: no connection
        if (NetworkObserver.getNetworkType() == 2){
            if (noNetworkView.getVisibility() != View.VISIBLE){
                noNetworkView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While there is still no network the tap does nothing and the retry view stays
                // up.
                if (NetworkObserver.getNetworkType() == 2){
                    return;
                }
                // After a failure the web view stays hidden until onPageFinished for this reload
                // sets it visible.
                webView.loadUrl(RULE_URL);
                noNetworkView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the mask triggers dismissal; the listener, if set, runs before dismiss().
        if (v.getId() == com.rallerel.imgo.activity.R.id.view_mask){
            if (dismissListener != null){
                dismissListener.onDismiss();
            }
            dismiss();
        }
    }

    public interface DismissListener{
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
