/*
 * View contract through which a presenter shows a message text and reaches its hosting Activity,
 * which is declared non-null.
 */
package com.cyvenor.ui.liveroom.main.mvp;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.cyvenor.mvp.MvpView;

public interface LiveRoomView extends MvpView {

    void showMessage(String message);

    @NonNull
    Activity getActivity();
}
