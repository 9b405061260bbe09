/*
 * Activity base that places a loading, error and empty overlay layout inside BaseActionActivity's
 * content area, below the action bar. Every setContentView and addContentView override here routes
 * subclass content into that layout's inner FrameLayout. As a result, subclass views sit under the
 * LoadingView instead of replacing it. The show, hide, showError, showEmpty and showLoading
 * methods forward to the LoadingView and do nothing when it is null.
 */
package com.cyvenor.live.tools.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.widget.loading.LoadingView;

public abstract class LoadingActivity extends BaseActionActivity {

    protected LoadingView mLoadingView;
    private FrameLayout mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This resolves to BaseActionActivity's setContentView, which inflates into its own
        // content frame. The overrides below can't be used yet because mContentView is still null.
        super.setContentView(R.layout.base_llcontent_loading);
        mLoadingView = (LoadingView) findViewById(R.id.common_error_loading);
        // Subclasses must set their content only after super.onCreate, because every content
        // method below adds into this frame.
        mContentView = (FrameLayout) findViewById(R.id.ll_content);
    }

    public void addContentView(@LayoutRes int resId){
        // Inflating without a parent and adding the view with MATCH_PARENT params makes it fill
        // the inner frame.
        addContentView(LayoutInflater.from(this).inflate(resId,null),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // Unlike the framework version, which adds an extra view to the window, this adds the view
        // to the inner content frame.
        mContentView.addView(view,params);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Each call adds another child and leaves earlier ones in place.
        addContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        addContentView(view,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        addContentView(view,params);
    }

    public void show(String message, @DrawableRes int imgResID, String buttonText, View.OnClickListener listener) {
        // The null check makes each call a no-op when findViewById did not return a LoadingView.
        if (mLoadingView == null){
            return;
        }
        mLoadingView.show(message,imgResID,buttonText,listener);
    }

    public void show(String message, @DrawableRes int imgResID, String buttonText, View.OnClickListener listener, LoadingView.CustomListener customListener) {
        if (mLoadingView == null){
            return;
        }
        mLoadingView.show(message,imgResID,buttonText,listener,customListener);
    }

    public void show(@StringRes int message, @DrawableRes int imgResID, @StringRes int buttonText, String buttonTips, View.OnClickListener listener) {
        if (mLoadingView == null){
            return;
        }
        mLoadingView.show(message,imgResID,buttonText,buttonTips,listener);
    }

    public void show(@StringRes int message, @DrawableRes int imgResID, String buttonTips, View.OnClickListener listener) {
        if (mLoadingView == null){
            return;
        }
        mLoadingView.show(message,imgResID,buttonTips,listener);
    }

    public void hide(){
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.hide();
    }

    public void show() {
        if (mLoadingView == null){
            return;
        }
        mLoadingView.show();
    }

    public void showError(@StringRes int message, View.OnClickListener listener) {
        if (mLoadingView == null){
            return;
        }
        mLoadingView.showError(message,listener);
    }

    public void showError() {
        // This uses the four-argument overload with null button tips and a null listener, so the
        // error state has no click handler. showError(int, listener) is the variant that takes a
        // handler.
        show(R.string.load_error, R.drawable.video_load_error, null, null);
    }

    public void showEmpty() {
        // This shows the default empty message and image with no button action.
        show(R.string.empty_msg, R.drawable.empty_msg, null, null);
    }

    public void showEmpty(@StringRes int message, @DrawableRes int imgResID) {
        show(message,imgResID,null,null);
    }

    public void showEmpty(@StringRes int message, @DrawableRes int imgResID, @StringRes int buttonRes) {
        // This uses the five-argument overload, which shows a button label from resources with
        // null tips and a null listener.
        show(message,imgResID,buttonRes,null,null);
    }

    public void showLoading() {
        if (mLoadingView == null){
            return;
        }
        mLoadingView.showLoading();
    }
}
