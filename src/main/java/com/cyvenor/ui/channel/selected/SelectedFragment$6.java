/*
 * Sets MainActivity.sLaunchFinished to true when a dialog is shown, but only if the fragment's
 * activity is a MainActivity. SelectedFragment$7 sets the flag back to false on dismiss.
 */
package com.cyvenor.ui.channel.selected;

import android.content.DialogInterface;

import com.rallerel.imgo.activity.MainActivity;

class SelectedFragment$6 implements DialogInterface.OnShowListener {
    final /* synthetic */ SelectedFragment fragment;

    SelectedFragment$6(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialog) {
        if (this.fragment.getActivity() instanceof MainActivity) {
            MainActivity.sLaunchFinished = true;
        }
    }
}
