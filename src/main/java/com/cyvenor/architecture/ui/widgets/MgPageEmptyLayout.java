package com.cyvenor.architecture.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.oversea.architecture.ui.widgets.MgPageErrorLayout;

/**
 * The page's empty state: the empty-info image and text of the error page, without the retry
 * button, as there is nothing to retry.
 */
public class MgPageEmptyLayout extends MgPageErrorLayout {

    public MgPageEmptyLayout(Context context) {
        this(context, null);
    }

    public MgPageEmptyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgPageEmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRetryButtonVisible(false);
    }
}
