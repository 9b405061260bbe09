/*
 * Entry points the channel list uses to turn a RenderData row into a view type, a layout resource
 * and a render object, with specs looked up in ModuleRenderRegistry by view type. getRender packs
 * its arguments with a join point into a GetRenderClosure and passes the closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The closure calls createRender, which builds the
 * render by reflection.
 */
package com.cyvenor.ui.channel.common.module;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ModuleUtils {

    private static JoinPoint.StaticPart staticPart = null;

    static {
        // staticPart must exist before any getRender call, because every call builds its join
        // point from it.
        initStaticPart();
    }

    // Join point metadata for the woven getRender execution
    private static void initStaticPart() {
        Factory factory = new Factory("ModuleUtils.java", ModuleUtils.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getRender", "com.cyvenor.ui.channel.common.module.ModuleUtils",
                        "int:android.content.Context:com.rallerel.imgo.widget.CommonViewHolder:com.cyvenor.ui.channel.common.bean.RenderData",
                        "viewType:context:holder:data", "", "com.cyvenor.ui.channel.common.render.BaseRender"), 50);
    }

    public static int getItemViewType(RenderData data) {
        return ModuleRenderRegistry.resolveViewType(data);
    }

    @LayoutRes
    public static int getLayoutRes(int viewType) {
        ModuleSpec config = ModuleRenderRegistry.findConfig(viewType);
        // An unknown view type falls back to the error template layout instead of failing
        // inflation.
        return config == null ? R.layout.item_template_err : config.layoutRes;
    }

    @Nullable
    @WithTryCatchRuntime
    public static BaseRender getRender(int viewType, Context context, CommonViewHolder holder, RenderData data) {
        try {
            // The boxed view type and the other arguments are packed in the order
            // GetRenderClosure.run reads them back.
            JoinPoint joinPoint = Factory.makeJP(staticPart, null, null, new Object[]{Conversions.intObject(viewType), context, holder, data});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{Conversions.intObject(viewType), context, holder, data, joinPoint};
            return (BaseRender)aspect.excuteWithTryCatch(new GetRenderClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any throwable from the aspect call propagates unchanged, including checked ones,
            // without being wrapped.
            throw rethrow(throwable);
        }
    }

    static final BaseRender createRender(int viewType, Context context, CommonViewHolder holder, RenderData data, JoinPoint joinPoint) {
        ModuleSpec config = ModuleRenderRegistry.findConfig(viewType);
        // No spec, or a spec without a render class, gives null, and getRender can return that
        // null.
        if (config == null || config.renderClass == null) {
            return null;
        }
        try {
            // Every render class must have a public constructor taking (Context, CommonViewHolder,
            // RenderData) in exactly that order, or lookup fails.
            return config.renderClass.getConstructor(new Class[]{Context.class, CommonViewHolder.class, RenderData.class}).newInstance(new Object[]{context, holder, data});
        } catch (Exception exception) {
            // Reflection failures are printed and turned into a null render instead of being
            // thrown.
            exception.printStackTrace();
            return null;
        }
    }

    /** Whether the row holds a module of a type the channel page knows. */
    public static boolean isDataValid(@Nullable RenderData data) {
        return data != null && data.data != null && ModuleType.isSupport(data.data.moduleType);
    }

    public static boolean isRenderable(@Nullable RenderData data) {
        return ModuleRenderRegistry.isSpecialModule(data);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
