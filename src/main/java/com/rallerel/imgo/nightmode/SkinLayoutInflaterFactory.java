/*
 * Layout-inflater factory that passes every view creation to one SkinViewInflater, built lazily on
 * the first call and reused after that. onCreateView returns whatever that inflater builds, which
 * may be null.
 */
package com.rallerel.imgo.nightmode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.core.view.LayoutInflaterFactory;

public class SkinLayoutInflaterFactory implements LayoutInflaterFactory {

    public SkinViewInflater inflater;

    private boolean hasParent(@Nullable ViewParent parent) {
        if (parent != null) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name,
                             @NonNull Context context, @NonNull AttributeSet attrs) {
        // Built on first use, so the factory can exist before any inflation happens; every later
        // call shares this one instance.
        if (inflater == null) {
            inflater = new SkinViewInflater();
        }
        // The first three boolean flags are fixed; only the last one varies, following
        // VectorEnabledTintResources.shouldBeUsed().
        return inflater.createView(parent, name, context, attrs, false,
                false, true, VectorEnabledTintResources.shouldBeUsed());
    }
}
