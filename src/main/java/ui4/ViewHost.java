/*
 * Abstracts what a UI component needs from its host: the activity, view models by class, and a
 * lifecycle owner.
 */
package ui4;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public interface  ViewHost {

    Activity getActivity();

    <T extends ViewModel> T getViewModel(Class<T> viewModel);

    LifecycleOwner getLifecycleOwner();
}
