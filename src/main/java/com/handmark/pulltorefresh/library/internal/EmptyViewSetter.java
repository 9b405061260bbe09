/*
 * Declares two setters, setEmptyView and setEmptyViewInternal, each taking a single View.
 */
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewSetter {

    void setEmptyView(View view);

    void setEmptyViewInternal(View view);

}
