/*
 * An abstract recycler view that acts as an ad container and puts itself into, or takes itself out
 * of, a parent view on request. attachTo stores the parent and layout params. setExpanded adds
 * this view to that parent and setLoading removes it, with the shown flag recording which happened
 * last for isVisibleToUser. attachTo should therefore run before either call, since both use
 * whatever parent was stored. Subclasses supply setItems.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;

import java.util.List;

import ads.layout.AdContainer;
import app.util6.ViewUtils3;

public abstract class AdBaseRecyclerView extends SkinnableRecyclerView implements AdContainer {

    public ViewGroup parentView;
    public FrameLayout.LayoutParams layoutParams;

    /**
     * Mirrors the last add or remove; it is not read back from the view hierarchy.
     */
    public boolean shown = false;

    public AdBaseRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public AdBaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdBaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        shown = false;
    }

    @Override
    public abstract void setItems(List lists);

    @Override
    public void setLoading(boolean loading) {
        // The loading argument is ignored, so true and false both detach the view.
        ViewUtils3.removeChildView(parentView, this);
        shown = false;
    }

    @Override
    public void setExpanded(boolean expand) {
        // The expand argument is ignored, so true and false both attach the view with the stored
        // params.
        ViewUtils3.addViewWithParams(parentView, this, layoutParams);
        shown = true;
    }

    @Override
    public boolean isVisibleToUser() {
        return shown;
    }

    @Override
    public AdContainer setAnimations(Animation animIn, Animation animOut) {
        return this;
    }

    @Override
    public AdContainer attachTo(ViewGroup parentView, FrameLayout.LayoutParams params) {
        this.parentView = parentView;
        this.layoutParams = params;
        return this;
    }
}
