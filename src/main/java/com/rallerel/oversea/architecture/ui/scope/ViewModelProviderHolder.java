/*
 * Lazily builds and caches one ViewModelProvider per scope: activity, fragment, and process-wide
 * through GlobalViewModelStoreOwner.
 */
package com.rallerel.oversea.architecture.ui.scope;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * viewModel provider holder
 */
public class ViewModelProviderHolder {
    public ViewModelProvider fragmentProvider;
    public ViewModelProvider activityProvider;
    public ViewModelProvider applicationProvider;

    /**
     * The provider is built from the first activity passed and then cached, so later calls use
     * that activity's store whatever activity they pass; the fragment getter behaves the same way.
     */
    public <T extends ViewModel> T getActivityViewModel(@NonNull ComponentActivity activity, @NonNull Class<T> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(activity);
        }
        return activityProvider.get(modelClass);
    }

    /**
     * Backed by the global singleton store, so its ViewModels are shared across all holders.
     */
    public <T extends ViewModel> T getApplicationViewModel(@NonNull Class<T> modelClass) {
        if (applicationProvider == null) {
            applicationProvider = new ViewModelProvider(GlobalViewModelStoreOwner.getInstance());
        }
        return applicationProvider.get(modelClass);
    }

    public <T extends ViewModel> T getFragmentViewModel(@NonNull Fragment fragment, @NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            fragmentProvider = new ViewModelProvider(fragment);
        }
        return fragmentProvider.get(modelClass);
    }
}
