/*
 * EventListener base that holds its referent only weakly, so the listener does not keep it
 * reachable; getReferent returns null once the referent is collected or after clearReference.
 */
package com.cyvenor.ui.base;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.EventListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakReferenceHolder<ReferenceObj> implements EventListener {

    @Nullable
    private Reference<ReferenceObj> reference;

    public WeakReferenceHolder(@Nullable ReferenceObj referenceObj){
        // A null argument still creates a reference, whose get returns null.
        reference = new WeakReference<>(referenceObj);
    }

    public final @Nullable
    ReferenceObj getReferent() {
        return reference == null ? null : reference.get();
    }

    public void clearReference() {
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }
}
