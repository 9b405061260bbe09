/*
 * Base class for bottom-sheet dialogs that build their content from a view binding and can close
 * themselves when an attached lifecycle is destroyed. Each constructor first creates the binding
 * through createBinding, then setupContent sets its root as the content view and calls
 * onContentCreated. The lifecycle-owner constructor also applies a fixed bottom-sheet style and
 * registers the dialog as an observer, so onDestroy dismisses it and unregisters.
 */
package com.mirevio.caltebex.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import caltebex.support.ResourceIds;

public abstract class BaseBottomDialog<VB extends ViewBinding> extends BottomSheetDialog implements DefaultLifecycleObserver {
    /**
     * Assigned from createBinding during construction; if it is null, no content view is set.
     */
    public final VB binding;

    /**
     * Subclass fields are still unassigned while createBinding and onContentCreated run, because
     * both are called inside this constructor chain before the subclass constructor body.
     */
    public BaseBottomDialog(@NonNull Context context, LifecycleOwner owner) {
        this(context, ResourceIds.StyleIds.cncul_BottomSheetDialog);
        registerLifecycle(owner);
    }

    public abstract VB createBinding(Context context);

    public void onContentCreated(@NonNull Context context) {
    }

    /**
     * A null owner is skipped, so the dialog then has no automatic dismissal; failures while
     * adding the observer are printed and not rethrown.
     */
    public final void registerLifecycle(LifecycleOwner owner) {
        if (owner != null) {
            try {
                owner.getLifecycle().addObserver(this);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void setupContent(Context context) {
        try {
            if (binding != null) {
                setContentView(binding.getRoot());
            }
            // Runs even when binding is null; any exception from the content view or the hook is
            // printed and swallowed, which can leave the dialog partly set up.
            onContentCreated(context);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        try {
            // Dismissal comes first; because both calls share one try, an exception from dismiss
            // skips removing the observer.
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

    public BaseBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.binding = createBinding(context);
        setupContent(context);
    }

    /**
     * Uses the platform cancelable flag and listener with the default theme, and attaches no
     * lifecycle owner.
     */
    public BaseBottomDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.binding = createBinding(context);
        setupContent(context);
    }
}
