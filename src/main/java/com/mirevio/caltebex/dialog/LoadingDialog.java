/*
 * Shows a fixed loading layout in a dialog with the bottom-sheet style and ties it to an optional
 * lifecycle owner. The constructor registers the dialog as an observer before setting the content.
 * When the owner is destroyed, onDestroy dismisses the dialog and removes the observer. The other
 * lifecycle callbacks only delegate to the interface defaults, which do nothing.
 */
package com.mirevio.caltebex.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import caltebex.support.ResourceIds;

public class LoadingDialog extends AppCompatDialog implements DefaultLifecycleObserver {
    public LoadingDialog(Context context, LifecycleOwner owner) {
        super(context, ResourceIds.StyleIds.cncul_BottomSheetDialog);
        registerLifecycle(owner);
        setContentView(ResourceIds.LayoutIds.cncul_loading_dialog);
    }

    /**
     * Null owners are ignored; any failure while adding the observer is printed rather than
     * thrown.
     */
    private void registerLifecycle(LifecycleOwner owner) {
        if (owner != null) {
            try {
                owner.getLifecycle().addObserver(this);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        try {
            // Dismiss runs first; if it throws, the shared try skips removeObserver.
            this.dismiss();
            owner.getLifecycle().removeObserver(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
