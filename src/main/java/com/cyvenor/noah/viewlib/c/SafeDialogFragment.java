/*
 * Ignores show requests while the dialog is already added, so repeated calls do not add it a
 * second time. In that case the transaction variant returns -1 instead of a back stack id.
 */
package com.cyvenor.noah.viewlib.c;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SafeDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) return;
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return isAdded() ? -1 : super.show(transaction, tag);
    }
}
