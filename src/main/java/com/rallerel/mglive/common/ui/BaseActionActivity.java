/*
 * Wraps each subclass screen in a shared layout made of a title bar above a content frame.
 * onCreate installs that base layout through the superclass setContentView and then looks up the
 * bar and the frame. After that, the overridden setContentView inflates subclass layouts into the
 * frame, so a subclass has to call super.onCreate before setting its own content. The activity
 * registers itself as the bar's listener, onBackClick turns a back click into onBackPressed, and
 * memory callbacks are passed on to Glide.
 */
package com.rallerel.mglive.common.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.rallerel.mglive.common.d.g;
import com.rallerel.mglive.common.d.i;
import com.rallerel.mglive.widget.common.BaseActionBar;
import com.rallerel.mglive.widget.common.a_2;

/**
 * 提供带标题栏的基础类
 */
public abstract class BaseActionActivity extends BaseActivity implements a_2 {

    /**
     * 通用标题栏
     */
    private BaseActionBar mTitleBar;
    private FrameLayout mLlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass version is needed here because the override below adds into mLlContent,
        // which is still null at this point.
        super.setContentView(i.base_activity);
        mTitleBar = (BaseActionBar) findViewById(g.action_bar);
        mLlContent = (FrameLayout) findViewById(g.ll_ff_content);
        mTitleBar.setActionBarOnClickListener(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent drops the root's own layout params, so the child gets
        // MATCH_PARENT on both axes; each call appends another child instead of replacing the
        // previous one.
        mLlContent.addView(getLayoutInflater().inflate(layoutResID, null), new FrameLayout
                .LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTitle(CharSequence title) {
        mTitleBar.setTitle(title);
    }

    protected void showBackIcon(boolean show) {
        mTitleBar.a(show);
    }

    public FrameLayout getRightExtraContainer() {
        // Searches only inside the title bar and yields null when the bar holds no view with that
        // id.
        return (FrameLayout) mTitleBar.findViewById(g.right_extra_container);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.with(this).onTrimMemory(level);
    }

    /**
     * 设置带图片的按钮
     *
     * @param pic 图片id
     */
    public void setRightImageBtnText(@DrawableRes int pic) {
        mTitleBar.setRightImageBtnText(pic);
    }

    /**
     * 设置右侧标题栏的文本
     *
     * @param text 文本内容
     */
    public void setRightBtnText(String text) {
        mTitleBar.setRightBtnText(text);
    }

    /**
     * 隐藏/显示右侧img按钮
     *
     * @param hide 设置隐藏时传true,否则传false
     */
    public void setRightImgBtnHide(boolean hide) {
        mTitleBar.setRightImgBtnHide(hide);
    }

    protected void hideTitleBar() {
        // GONE, unlike INVISIBLE, also frees the space the bar took in the layout.
        mTitleBar.setVisibility(View.GONE);
    }
}
