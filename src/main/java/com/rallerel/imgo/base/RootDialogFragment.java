package com.rallerel.imgo.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments, as {@link RootFragment} is of its fragments. The dialogs
 * that extend it (the feed's clip chooser) use only what a {@link DialogFragment} offers.
 */
public abstract class RootDialogFragment extends DialogFragment {
}
