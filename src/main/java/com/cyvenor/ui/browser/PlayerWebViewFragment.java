/*
 * Reuses WebViewFragment, hides its title bar and sizes the web view against a placeholder frame
 * by screen orientation. In landscape the web view takes the right half of the screen at full
 * height and the placeholder is hidden; in portrait the placeholder shows on top at a 16:9 height
 * and the web view fills the rest below it. The layout is picked whenever the fragment becomes
 * visible, and refreshLayout runs on configuration changes and on taps of the placeholder view.
 */
package com.cyvenor.ui.browser;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;

public class PlayerWebViewFragment extends WebViewFragment {

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);

        // The views used here must already be set up when super.onInitializeUI returns.
        webView.setCurrentCpn("7106");

        vPlaceHolder.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                refreshLayout();
            }
        });

        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);

        Activity activity = getActivity();
        // No layout work is done while hidden or detached, because the sizes depend on the
        // activity's current orientation.
        if (visible && activity != null) {
            boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            if (landscape) {
                showLandscapeLayout();
            } else {
                showPortraitLayout();
            }

            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    private void showLandscapeLayout() {
        // Example: a 2400-pixel-wide screen gives the web view 1200 pixels.
        llWebView.getLayoutParams().width = ScreenUtil.getScreenWidth(AppContextHolder.getContext()) * 1 / 2;
        llWebView.getLayoutParams().height = ScreenUtil.getScreenHeight(AppContextHolder.getContext());

        ((RelativeLayout.LayoutParams) llWebView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        DialogUtils.setViewVisibility(flPlaceHolder, View.GONE);
    }

    private void showPortraitLayout() {
        // Clears the fullscreen flag of the window
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DialogUtils.setViewVisibility(flPlaceHolder, View.VISIBLE);
        // Example: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 after integer division.
        flPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContextHolder.getContext()) * 9 / 16 ;

        llWebView.getLayoutParams().width = ScreenUtil.getScreenWidth(AppContextHolder.getContext());
        // This reads the height set just above, so the order matters; with a 2340-pixel-high
        // screen the web view gets 2340 - 607 = 1733 pixels.
        llWebView.getLayoutParams().height = ScreenUtil.getScreenHeight(AppContextHolder.getContext()) - flPlaceHolder.getLayoutParams().height;

        ((RelativeLayout.LayoutParams) llWebView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.flPlaceHolder);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUrl(String url) {
        // Before the view exists only the field is stored; otherwise the page loads at once.
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
