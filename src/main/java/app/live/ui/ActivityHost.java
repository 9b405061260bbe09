/*
 * Uploader contract extended with a non-null Activity accessor and a method that displays a
 * message string.
 */
package app.live.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import presenter.Uploader;

public interface ActivityHost extends Uploader {
    @NonNull
    Activity getActivity();

    void showMessage(String message);
}
