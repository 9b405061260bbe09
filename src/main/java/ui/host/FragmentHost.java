/*
 * Declares what a fragment host supplies: its activity, fragment manager, root view, a layout
 * resource id and a host id.
 */
package ui.host;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

public interface FragmentHost {

    @NotNull
    Activity getActivity();

    @NotNull
    FragmentManager getFragmentManager();

    @NotNull
    View getRootView();

    int getLayoutResId();

    int getHostId();
}
