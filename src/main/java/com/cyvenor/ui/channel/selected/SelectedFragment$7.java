/*
 * On dialog dismiss, it resets MainActivity.sLaunchFinished to false when the fragment sits in a
 * MainActivity, undoing SelectedFragment$6. It then sends message 9 to the fragment, which happens
 * outside MainActivity too.
 */
package com.cyvenor.ui.channel.selected;

import android.content.DialogInterface;

import com.rallerel.imgo.activity.MainActivity;

class SelectedFragment$7 implements DialogInterface.OnDismissListener {
    final /* synthetic */ SelectedFragment fragment;

    SelectedFragment$7(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        if (this.fragment.getActivity() instanceof MainActivity) {
            MainActivity.sLaunchFinished = false;
        }
        this.fragment.sendMessage(9);
    }
}
