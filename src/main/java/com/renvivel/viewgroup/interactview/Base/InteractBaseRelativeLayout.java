/*
 * Tracks whether this playback-aware layout's interactive content is shown. show() sets the flag,
 * makes the view VISIBLE, then calls onShowContent and onShown. hide(), dismiss() and detaching
 * from the window clear the flag, set the view GONE and call onHidden.
 */
package com.renvivel.viewgroup.interactview.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import interactive.listener.PlaybackListener;

public abstract class InteractBaseRelativeLayout extends SkinnableRelativeLayout implements PlaybackListener {

    public boolean interactVisible;

    public InteractBaseRelativeLayout(Context context) {
        super(context);
        initState();
    }

    public InteractBaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    private void initState() {
        interactVisible = false;
    }

    public boolean isInteractShown() {
        return interactVisible;
    }

    public void dismiss() {
        hide();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hiding on detach resets the flag, so a reattached view starts as not shown, and any
        // subclass hide override runs too.
        hide();
    }

    @CallSuper
    public void show() {
        interactVisible = true;
        setVisibility(View.VISIBLE);
        // Content is prepared once the view is visible and before the onShown hook.
        onShowContent();
        onShown();
    }

    @CallSuper
    public void hide() {
        interactVisible = false;
        setVisibility(View.GONE);
        onHidden();
    }

    public abstract void onShowContent();

    public void onShown() {
    }

    public void onHidden() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
