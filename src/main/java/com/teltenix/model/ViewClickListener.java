/*
 * Callback pair for a view's click and long-click events.
 */
package com.teltenix.model;

import android.view.View;

public interface ViewClickListener {

    void onClick(View view);

    boolean onLongClick(View view);
}
