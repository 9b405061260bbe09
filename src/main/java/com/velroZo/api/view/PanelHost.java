/*
 * Declares a dismissal callback and a view getter that may return null.
 */
package com.velroZo.api.view;

import android.view.View;

import androidx.annotation.Nullable;

public interface PanelHost {

    void onDismiss();

    @Nullable
    View getView();
}
