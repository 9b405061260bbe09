package com.handmark.pulltorefresh.library.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Builds the header and footer layouts for a pull view from its scroll orientation and XML
 * attributes.
 */
public interface LoadingLayoutFactory {

    /**
     * create header loading layout
     *
     * @param context the context
     *
     * @return RefreshLoadingLayout
     */
    RefreshLoadingLayout createHeaderLayout(Context context, PullToRefreshBase.Orientation scrollDirection, AttributeSet attrs);

    /**
     * create footer loading layout
     *
     * @param context the context
     *
     * @return RefreshLoadingLayout
     */
    RefreshLoadingLayout createFooterLayout(Context context, PullToRefreshBase.Orientation scrollDirection, AttributeSet attrs);

}
