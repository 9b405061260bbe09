/*
 * Process-wide ViewModelStoreOwner. The shared INSTANCE lazily creates one ViewModelStore on first
 * request and returns that same store afterwards, so ViewModels obtained through it are never
 * cleared here.
 */
package com.rallerel.oversea.architecture.ui.scope;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class GlobalViewModelStoreOwner implements ViewModelStoreOwner {
    public static final GlobalViewModelStoreOwner INSTANCE = new GlobalViewModelStoreOwner();
    public ViewModelStore viewModelStore;

    public static GlobalViewModelStoreOwner getInstance() {
        return INSTANCE;
    }


    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }
}
