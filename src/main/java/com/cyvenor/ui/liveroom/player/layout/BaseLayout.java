/*
 * Base for live-room layouts: the constructor inflates the subclass's layout resource with no
 * parent, binds its annotated views to the subclass with ButterKnife, and keeps the root view for
 * getView, while destory undoes the bindings.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 直播间 layout 的基类：加载 {@link #getLayoutId()} 对应的布局并绑定视图。
 */
public abstract class BaseLayout implements LiveLayout {



    public BaseLayout(@NonNull Context context) {
        this.context = context;
        // getLayoutId runs here, before subclass field initializers, so it must not depend on
        // subclass instance fields.
        rootView = LayoutInflater.from(this.context).inflate(getLayoutId(), null);
        //所有layout 默认使用ButterKnife
        unbinder = ButterKnife.bind(this, rootView);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    public Context context = null;
    @NonNull
    public View rootView = null;

    private Unbinder unbinder;


    @Override
    public void destory() {
        unbinder.unbind();
    }


    @NonNull
    @Override
    public View getView() {
        return rootView;
    }

    public void onConfigurationChanged(@Nullable Configuration configuration) {}

}
