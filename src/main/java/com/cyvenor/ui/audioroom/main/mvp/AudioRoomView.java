/*
 * MVP view for the audio room that exposes its host Activity, annotated non-null, and a way to
 * show a message.
 */
package com.cyvenor.ui.audioroom.main.mvp;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.cyvenor.mvp.MvpView;

public interface AudioRoomView extends MvpView {

    @NonNull
    Activity getActivity();

    void showMessage(String msg);

}
