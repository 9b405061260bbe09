/*
 * Lets a WebView child work inside pull-to-refresh. When the first child is a WebView with its own
 * first child, a refresh may start only while that inner view's scrollY is 0.
 */
package com.rallerel.oversea.xweb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 解决x5webview和SwipeRefreshLayout滑动冲突重写
 */

public class X5SwipeRefreshLayout extends SwipeRefreshLayout {
    public X5SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5SwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public boolean canChildScrollUp() {
        View view = getChildAt(0);
        View firstChild;
        if (view != null && view instanceof WebView)
            if ((firstChild = ((WebView) view).getChildAt(0)) != null) {
                return firstChild.getScrollY() != 0;
            }

        // Falls back to the default check when the first child is not a WebView or has no
        // children.
        return super.canChildScrollUp();
    }
}
