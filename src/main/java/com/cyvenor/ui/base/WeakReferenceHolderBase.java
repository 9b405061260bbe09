/*
 * SessionManager.UserInfoObserver base that holds its referent only weakly, so the observer does
 * not keep it reachable; getReferent returns null after collection or clearReference.
 */
package com.cyvenor.ui.base;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.SessionManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakReferenceHolderBase<ReferenceObj> extends SessionManager.UserInfoObserver{

    @Nullable
    private Reference<ReferenceObj> reference;

    public WeakReferenceHolderBase(@Nullable ReferenceObj referenceObj){
        reference = new WeakReference<>(referenceObj);
    }

    public final @Nullable
    ReferenceObj getReferent() {
        return reference == null ? null : reference.get();
    }

    public void clearReference() {
        if (reference != null) {
            reference.clear();
            // With the field nulled, later getReferent calls return null and repeated clears do
            // nothing.
            reference = null;
        }
    }
}
