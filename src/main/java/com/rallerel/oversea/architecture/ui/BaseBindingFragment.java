/*
 * Base fragment whose view is the root of a ViewBinding inflated in onCreateView, falling back to
 * BaseFragment's view when inflation gives null.
 */
package com.rallerel.oversea.architecture.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rallerel.oversea.architecture.utils.ViewBindingUtil;

/**
 * 基于ViewBinding的Fragment
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment{
    
    public VB binding;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ViewBindingUtil.inflateWithGenericAndAttach(this, inflater, container, false);
        if( binding != null ){
            return binding.getRoot();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public final int obtainLayoutResourceId() {
        return -1;
    }
    
}
