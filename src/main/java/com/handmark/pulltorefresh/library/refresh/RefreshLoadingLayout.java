/*
 * Abstract FrameLayout base for loading views, where subclasses supply the pull, refresh and reset
 * hooks and getContentSize. The class itself provides size setters and empty ILoadingLayout label,
 * typeface and drawable setters. Those calls have no effect unless a subclass overrides them. All
 * three constructors call init, whose body is empty.
 */
package com.handmark.pulltorefresh.library.refresh;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.ILoadingLayout;

public abstract class RefreshLoadingLayout extends FrameLayout implements ILoadingLayout {


    public RefreshLoadingLayout(Context context){
        super(context);
        init(context);
    }

    public RefreshLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    public RefreshLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
    }

    public abstract void pullToRefresh();

    public abstract void onPull(float scaleOfLayout);

    public abstract void refreshing();

    public abstract void releaseToRefresh();

    public abstract void resetLayout();

    public abstract int getContentSize();

    /**
     * getLayoutParams() returns null until layout params are assigned, for example before the view
     * is added to a parent, so call setWidth and setHeight only after that. The new size applies
     * on the next layout pass, which requestLayout schedules.
     */
    public void setWidth(int width){
       ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        requestLayout();
    }

    public void setHeight(int height){
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        requestLayout();
    }

    public abstract void onRefreshStart();
    public abstract void onRefreshComplete();

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {

    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {

    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {

    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {

    }

    @Override
    public void setTextTypeface(Typeface tf) {

    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {

    }

}
