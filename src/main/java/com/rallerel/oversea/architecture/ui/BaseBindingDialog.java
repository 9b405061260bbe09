/*
 * Base dialog whose content view is the root of a ViewBinding inflated in onCreate through
 * ViewBindingUtil with the dialog's own inflater.
 */
package com.rallerel.oversea.architecture.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oversea.architecture.utils.ViewBindingUtil;

/**
 * 基于ViewBinding的Dialog
 */
public abstract class BaseBindingDialog<VB extends ViewBinding> extends Dialog {

    public VB binding;

    public BaseBindingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseBindingDialog(@NonNull Context context) {
        // Theme id 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    /**
     * Returns null until onCreate has run; onCreate calls getRoot without a check, so inflation
     * must give a binding.
     */
    public VB getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
