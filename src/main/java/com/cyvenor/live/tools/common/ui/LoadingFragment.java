/*
 * Fragment counterpart of LoadingActivity. onCreateView is final and always builds the loading,
 * error and empty layout, then asks the subclass for its content through addView. That content is
 * placed inside the layout's inner FrameLayout. The show family forwards to the LoadingView and
 * does nothing while it is still null, that is, before onCreateView first runs.
 */
package com.cyvenor.live.tools.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.widget.loading.LoadingView;

public abstract class LoadingFragment extends BaseFragment {

    protected LoadingView mLoadingHelper;
    private FrameLayout mContentView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call records STATE_CREATEVIEW, and the view it returns is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent, so layout_* attributes on its root are not
        // resolved against the fragment container.
        View error_loading_view = inflater.inflate(R.layout.base_llcontent_loading,null);
        mLoadingHelper = (LoadingView) error_loading_view.findViewById(R.id.common_error_loading);
        mContentView = (FrameLayout) error_loading_view.findViewById(R.id.ll_content);
        // addView must return a non-null view, because adding a null child to a ViewGroup throws
        // IllegalArgumentException.
        mContentView.addView(addView(inflater,savedInstanceState),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return error_loading_view;
    }

    /**
     * Subclasses build their content here. It is called on every onCreateView, so again each time
     * the view is re-created.
     */
    protected abstract View addView(LayoutInflater inflater, Bundle savedInstanceState);

    public void show(String message, @DrawableRes int imgResID, String buttonText, View.OnClickListener listener) {
        // The helper is null until onCreateView first runs, so these calls are ignored before that
        // point.
        if (mLoadingHelper == null){
            return;
        }
        mLoadingHelper.show(message,imgResID,buttonText,listener);
    }

    public void show(String message, @DrawableRes int imgResID, String buttonText, View.OnClickListener listener, LoadingView.CustomListener customListener) {
        if (mLoadingHelper == null){
            return;
        }
        mLoadingHelper.show(message,imgResID,buttonText,listener,customListener);
    }

    public void show(@StringRes int message, @DrawableRes int imgResID, @StringRes int buttonText, String buttonTips, View.OnClickListener listener) {
        if (mLoadingHelper == null){
            return;
        }
        mLoadingHelper.show(message,imgResID,buttonText,buttonTips,listener);
    }

    public void show(@StringRes int message, @DrawableRes int imgResID, String buttonTips, View.OnClickListener listener) {
        if (mLoadingHelper == null){
            return;
        }
        mLoadingHelper.show(message,imgResID,buttonTips,listener);
    }

    public void hide(){
        if (mLoadingHelper == null) {
            return;
        }
        mLoadingHelper.hide();
    }

    public void show() {
        if (mLoadingHelper == null){
            return;
        }
        mLoadingHelper.show();
    }

    public void showError(@StringRes int message, View.OnClickListener listener) {
        if (mLoadingHelper == null){
            return;
        }
        mLoadingHelper.showError(message,listener);
    }

    public void showError() {
        // Example: this passes load_error and video_load_error to the four-argument overload with
        // null tips and a null listener, so no click handler is attached.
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
        if (mLoadingHelper == null){
            return;
        }
        mLoadingHelper.showLoading();
    }
}
