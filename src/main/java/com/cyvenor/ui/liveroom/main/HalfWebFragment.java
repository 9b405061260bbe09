/*
 * Shows a web page in a panel that shares the screen with a tappable placeholder area: in portrait
 * a 16:9 placeholder sits on top with the page below it, and in landscape the page fills the right
 * two fifths of the screen. onInitializeUI sizes the placeholder, makes a tap on it hide the
 * fragment, and builds the web view into webViewLayout, which loadUrl then uses. Each time the
 * fragment becomes visible, onVisibleChanged picks the layout from the current orientation. Any
 * configuration change hides the fragment. onDestroyView releases the web view before the views
 * are cleared.
 */
package com.cyvenor.ui.liveroom.main;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.h5.ImgoWebJavascriptImpl;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.me.CustomizeWebTitleBar;
import com.cyvenor.ui.player.layout.ScreenTurnView;

/**
 * 通用webview
 */

public class HalfWebFragment extends BaseFragment {

    protected static final String TAG = "HalfWebActivity";

    /**
     * Stays null if building it in initWebView throws, so loadUrl and onDestroyView check for null
     * before using it.
     */
    private ImgoWebView webView;

    @BindView(R.id.flPlaceHolder)
    FrameLayout flPlaceHolder;
    @BindView(R.id.rlRoot)
    ScreenTurnView rlRoot;
    @BindView(R.id.llWebView)
    LinearLayout llWebView;
    @BindView(R.id.vPlaceHolder)
    View vPlaceHolder;

    @BindView(R.id.titleBar)
    CustomizeWebTitleBar mTitleBar;

    @BindView(com.cyvenor.personalcenter.R.id.webViewLayout)
    RelativeLayout mWebViewLayout;

    /**
     * Last URL given to loadUrl, stored even when there is no web view to load it into.
     */
    private String url;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hides the panel on any configuration change, such as rotation, so the layout chosen for
        // the old orientation is not left on screen.
        hideFragment();
    }

    @WithTryCatchRuntime
    final void hideFragment(){
        // Skips the transaction while there is no activity or it is finishing;
        // commitNowAllowingStateLoss runs the hide at once, even after state has been saved.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getFragmentManager().beginTransaction().hide(this).commitNowAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // The root view may switch to full screen on its own only when system auto-rotation is on.
        if (!ScreenUtil.isAutoRotationOff(AppContextHolder.getContext()))
            rlRoot.setAutoFullScreen(true);

        // The placeholder is 16:9 of the screen width, using integer division: 1080 px wide gives
        // 1080 * 9 / 16 = 607 px.
        flPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContextHolder.getContext()) * 9 / 16;
        vPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFragment();
            }
        });

        initWebView();

        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @WithTryCatchRuntime
    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        Activity activity = getActivity();
        if (isVisible && activity != null) {
            // The orientation is read when the fragment is shown, not stored, so each show uses
            // the current one.
            boolean isLandScape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandScape) {
                onLandScape();
            } else {
                onPortrait();
            }
        }
    }

    @WithTryCatchRuntime
    private void onLandScape(){
        // A 2400 px wide screen gives a 960 px wide panel at full height, pinned to the right edge
        // while the placeholder is hidden.
        llWebView.getLayoutParams().width = ScreenUtil.getScreenWidth(AppContextHolder.getContext()) * 2 / 5;
        llWebView.getLayoutParams().height = ScreenUtil.getScreenHeight(AppContextHolder.getContext());
        ((RelativeLayout.LayoutParams) llWebView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        DialogUtils.setViewVisibility(flPlaceHolder, View.GONE);
    }

    @WithTryCatchRuntime
    private void onPortrait(){
        // clears the fullscreen flag
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DialogUtils.setViewVisibility(flPlaceHolder, View.VISIBLE);
        // The height is worked out again because the screen width may have changed since
        // onInitializeUI.
        flPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContextHolder.getContext()) * 9 / 16;

        llWebView.getLayoutParams().width = ScreenUtil.getScreenWidth(AppContextHolder.getContext());
        // The page takes the height left under the placeholder: a 1080 x 2340 screen gives 2340 -
        // 607 = 1733 px.
        llWebView.getLayoutParams().height = ScreenUtil.getScreenHeight(AppContextHolder.getContext())
                - flPlaceHolder.getLayoutParams().height;
        ((RelativeLayout.LayoutParams) llWebView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.flPlaceHolder);
    }

    @WithTryCatchRuntime
    private void initWebView() {
        try {
            // If building the web view fails, the error is printed and the method returns before
            // webViewLayout is touched.
            webView = new ImgoWebView(AppContextHolder.getContext(), new ImgoWebJavascriptImpl() {
            });
            webView.setActivity(getActivity());
            webView.setCurrentCpn("7106");
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // Empties the container so the new web view is its only child.
        mWebViewLayout.removeAllViews();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebViewLayout.addView(webView, layoutParams);
    }

    @WithTryCatchRuntime
    public void loadUrl(@Nullable String url){
        this.url = url;
        // Without a web view the URL is only stored.
        if(webView != null) webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Releases and destroys the web view before the container is emptied and the base
            // class tears down the views.
            webView.release();
            webView.destroy();
        }
        mWebViewLayout.removeAllViews();
        super.onDestroyView();
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_imgo_halfweb;
    }
}
