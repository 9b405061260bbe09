/*
 * Supplies a View and receives detach, resume and pause callbacks; T appears in no method.
 */
package com.teltenix.platform.view;

import android.view.View;

public interface ViewSlot<T> {
    View getView();

    void onDetach();

    void onResume();

    void onPause();
}
