/*
 * Base activity that takes its content view from a ViewBinding inflated by ViewBindingUtil for
 * this activity. onCreate inflates the binding, sets its root as content when non-null, then calls
 * the onViewInitialized hook for subclasses. onInitializeUI cannot be overridden and only hands an
 * OnInitializeUIAdvice to the try-catch aspect, whose proceed runs runOnInitializeUI; the static
 * part built at class load describes that method for each join point.
 */
package com.rallerel.oversea.architecture.ui;

import aspectreflect.JoinPointFactory;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oversea.architecture.utils.ViewBindingUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

/**
 * 基于ViewBinding的Activity
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {

    public static JoinPoint.StaticPart onInitializeUIStaticPart;

    public VB binding;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("BaseBindingActivity.java", BaseBindingActivity.class);
        onInitializeUIStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onInitializeUI", "com.rallerel.oversea.architecture.ui.BaseBindingActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 30);
    }

    // Body of onInitializeUI, run by the try-catch aspect; intentionally empty.
    public static final void runOnInitializeUI(BaseBindingActivity activity, Bundle bundle, JoinPoint joinPoint) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflation gives null, no content view is set, yet onViewInitialized still runs and
        // sees a null binding.
        binding = ViewBindingUtil.inflateWithGeneric(this, LayoutInflater.from(this));
        if (binding !=null ){
            setContentView(binding.getRoot());
        }
        onViewInitialized(savedInstanceState);
    }
    
    @WithTryCatchRuntime
    @Override
    public final void onInitializeUI(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onInitializeUIStaticPart, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The args order (activity, bundle, join point) must match the casts in
            // OnInitializeUIAdvice.proceed.
            aspect.excuteWithTryCatch(new OnInitializeUIAdvice(args).linkJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any Throwable, checked ones included, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    public void onViewInitialized(Bundle bundle) {
    }

    @Override
    public final int obtainLayoutResourceId() {
        return -1;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
