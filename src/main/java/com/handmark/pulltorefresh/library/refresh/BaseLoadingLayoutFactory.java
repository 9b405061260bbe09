/*
 * Lets subclasses build header and footer layouts from a Context alone. The three-argument factory
 * methods drop the scroll direction and attribute set and forward to the one-argument abstract
 * versions.
 */
package com.handmark.pulltorefresh.library.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class BaseLoadingLayoutFactory implements LoadingLayoutFactory {

    @Override
    public RefreshLoadingLayout createHeaderLayout(Context context, PullToRefreshBase.Orientation scrollDirection, AttributeSet attrs) {
        return createHeaderLayout(context);
    }

    @Override
    public RefreshLoadingLayout createFooterLayout(Context context, PullToRefreshBase.Orientation scrollDirection, AttributeSet attrs) {
        return createFooterLayout(context);
    }

    protected abstract RefreshLoadingLayout createHeaderLayout(Context context);

    protected abstract RefreshLoadingLayout createFooterLayout(Context context);

}
