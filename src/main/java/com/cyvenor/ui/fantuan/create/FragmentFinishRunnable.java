/*
 * Leaves the selection screen when run: it finishes the host activity unless that is MainActivity,
 * and there it asks parentCallback, if set, to navigate with code 0.
 */
package com.cyvenor.ui.fantuan.create;

import com.rallerel.imgo.activity.MainActivity;

class FragmentFinishRunnable implements Runnable {
    final FantuanSelectFragment fragment;

    FragmentFinishRunnable(FantuanSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The same exit steps appear in the item and cancel click handlers, so a change to how the
        // screen closes applies to all three.
        if (!(fragment.getActivity() instanceof MainActivity))
            fragment.getActivity().finish();
        else if (fragment.parentCallback != null)
            fragment.parentCallback.onNavigate(0, null);
    }
}
