/*
 * Adds a loading, empty and error overlay on top of the title-bar screen. onCreate places a second
 * base layout through super.setContentView, which BaseActionActivity routes into its own content
 * frame, then finds the LoadingView and an inner content frame. Every setContentView overload
 * here, and addContentView, then puts subclass views into that inner frame, so super.onCreate must
 * run first. The show, hide, showError, showEmpty and showLoading methods all forward to
 * mLoadingView and do nothing when that view was not found.
 */
package com.rallerel.mglive.common.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rallerel.mglive.common.d.g;
import com.rallerel.mglive.common.d.i;
import com.rallerel.mglive.widget.b_2.f;
import com.rallerel.mglive.widget.b_2.j;
import com.rallerel.mglive.widget.loading.LoadingView;

/**
 * Loading基础
 */
public abstract class LoadingActivity extends BaseActionActivity {

    private FrameLayout mContentView;
    protected LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This resolves to BaseActionActivity's override, so the layout lands inside the title-bar
        // frame instead of replacing the window content.
        super.setContentView(i.base_llcontent_loading);
        mLoadingView = (LoadingView) findViewById(g.common_error_loading);
        mContentView = (FrameLayout) findViewById(g.ll_content);
    }

    public void addContentView(@LayoutRes int resId) {
        addContentView(LayoutInflater.from(this).inflate(resId, null), new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This has the same signature as Activity.addContentView and so overrides it: views go into
     * the inner frame rather than on top of the whole window.
     */
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        mContentView.addView(view, params);
    }

    @Override
    public void setContentView(int layoutResID) {
        addContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        // A view passed without params gets MATCH_PARENT on both axes, as in the resource-id path.
        addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        addContentView(view, params);
    }

    /*** 加载空布局
     *
     * @param image      页面加载失败图片
     * @param title      页面加载失败描述
     * @param btnMsg     按钮显示语
     * @param btnOnClick 按钮点击事件
     */
    public void show(String title, int image, String btnMsg, View.OnClickListener btnOnClick){
        // The null check makes every display method do nothing when the base layout lacks the
        // loading view.
        if(null != mLoadingView){
            mLoadingView.a(title,image,btnMsg,btnOnClick);
        }
    }
    /**
     * 显示loading页面
     *
     * @param title      页面标题
     * @param image      页面加载失败图片
     * @param btnMsg     按钮显示语
     * @param btnOnClick 按钮点击事件
     */
    public void show(String title, int image, String btnMsg, View.OnClickListener btnOnClick, LoadingView.a_2 l) {
        if (null != mLoadingView) {
            mLoadingView.a(title, image, btnMsg, btnOnClick, l);
        }
    }

    public void show(int titleId, int imageId, int subTitle, String msg, View.OnClickListener listener) {
        if (null != mLoadingView) {
            mLoadingView.a(titleId, imageId, subTitle, msg, listener);
        }
    }

    public void show(int titleId, int imageId, String msg, View.OnClickListener listener) {
        if (null != mLoadingView) {
            mLoadingView.a(titleId, imageId, msg, listener);
        }
    }

    /**
     * 隐藏加载页
     */
    public void hide() {
        if (null != mLoadingView) {
            mLoadingView.a();
        }
    }

    /**
     * 显示加载页
     */
    public void show() {
        if (null != mLoadingView) {
            mLoadingView.b();
        }
    }

    /**
     * 显示加载错误页面
     *
     * @param image      加载失败图片
     * @param btnOnClick 按钮点击事件
     */
    public void showError(int image, View.OnClickListener btnOnClick) {
        if (null != mLoadingView) {
            mLoadingView.a(image, btnOnClick);
        }
    }

    /**
     * 显示加载错误页面
     */
    public void showError() {
        // Passes null for the button text and listener, so only the fixed error text and image are
        // supplied.
        show(j.load_error, f.video_load_error, null, null);
    }

    /**
     * 显示加载空页面
     */
    public void showEmpty() {
        show(j.empty_msg, f.empty_msg, null, null);
    }

    /**
     * 显示自定义布局
     *
     * @param titleId  标题文本id
     * @param imageId  图片id
     * @param subTitle 副标题文本id
     */
    public void showEmpty(int titleId, int imageId, int subTitle){
        // Fills the five-argument overload with a null message and a null listener.
        show(titleId,imageId,subTitle,null,null);
    }
    /**
     * 显示自定义布局
     *
     * @param titleId 标题文本id
     * @param imageId 图片id
     */
    public void showEmpty(int titleId, int imageId){
        // Because titleId is an int, this resolves to the int-based four-argument show rather than
        // the one that takes a String title.
        show(titleId,imageId,null,null);
    }

    public void showLoading() {
        if (null != mLoadingView) {
            mLoadingView.e();
        }
    }


}
