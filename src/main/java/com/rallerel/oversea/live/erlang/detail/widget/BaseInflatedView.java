/*
 * Base for views built from a layout resource: the constructor inflates getLayoutId() once and
 * keeps the root, while the release and configuration hooks default to doing nothing.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseInflatedView implements InflatedViewContract {
    @NonNull
    public View         view;
    public Context context;

    public BaseInflatedView(@NonNull Context context) {
        this.context = context;
        // getLayoutId runs before the subclass constructor body, so it must not read subclass
        // fields; inflating with a null root drops the root element's layout_ attributes.
        this.view = LayoutInflater.from(this.context).inflate(getLayoutId(), null);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @NonNull
    @Override
    public View getView() {
        return this.view;
    }

    /**
     * Subclasses override this to free what they hold; the base keeps nothing to free.
     */
    @Override
    public void release() {

    }

    public void onConfigurationChanged(@Nullable Configuration newConfig){

    }
}
