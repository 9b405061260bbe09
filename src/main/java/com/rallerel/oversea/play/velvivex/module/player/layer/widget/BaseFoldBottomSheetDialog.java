/*
 * Builds a bottom sheet dialog set to half the screen height minus 20dp, full width and anchored
 * at the bottom. The constructor lets the subclass inflate its content first, then configWindow
 * runs applyWindowConfig through a try/catch aspect. That step sizes the constraint_root view and
 * the window and sets the sheet's peek height to the same value. It also registers
 * DismissOnHiddenCallback, so dragging the sheet hidden dismisses the dialog.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import app.res.ResourceIds;
import app.core.AppContext;
import app.util7.ScreenUtil;

import org.aspectj.lang.JoinPoint;

/**
 * 公用 Dialog 底层 (可折叠BottomSheetDialog)
 */
public abstract class BaseFoldBottomSheetDialog extends BottomSheetDialog {

    public BaseFoldBottomSheetDialog(@NonNull Context context) {
        this(context, ResourceIds.StyleIds.foldBottomSheet);
    }

    public BaseFoldBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
        // initView must run before configWindow, because applyWindowConfig looks up
        // constraint_root in the dialog and needs the subclass's content view to be set by then.
        initView(context);
        configWindow(context);
    }


    public abstract void initView(Context context);

    @WithTryCatchRuntime
    public void configWindow(Context context) {
        // 通过切面以 try/catch 方式执行 applyWindowConfig
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(joinPointConfigWindow, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The arguments follow applyWindowConfig's parameter order: dialog, context, join
            // point.
            Object[] args = {this, context, joinPoint};
            aspect.excuteWithTryCatch(new ConfigWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect pass on unchanged, checked ones included, without a
            // throws clause.
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart joinPointConfigWindow;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BaseFoldBottomSheetDialog.java", BaseFoldBottomSheetDialog.class);
        // Describes configWindow's signature for the join point that each call builds.
        joinPointConfigWindow = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "configWindow", "com.rallerel.oversea.play.velvivex.module.player.layer.widget.BaseFoldBottomSheetDialog", "android.content.Context", "context", "", "void"), 42);
    }

    public static final void applyWindowConfig(BaseFoldBottomSheetDialog dialog, Context context, JoinPoint joinPoint) {
        Window window = dialog.getWindow();
        if (window != null) {
            View bottomSheet = window.findViewById(ResourceIds.ViewIds.design_bottom_sheet);

            // Example: a 2000 px screen where 20dp is 60 px at density 3 gives 2000 / 2 - 60 = 940
            // px. The root view, the peek height and the window height all use this value.
            int windowHeight = ScreenUtil.getScreenHeight(AppContext.getContext()) / 2 - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 20.0f);

            ViewGroup.LayoutParams layoutParams = dialog.findViewById(ResourceIds.ViewIds.constraint_root).getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = windowHeight;
            dialog.findViewById(ResourceIds.ViewIds.constraint_root).setLayoutParams(layoutParams);

            if (bottomSheet != null) {
                // Because the peek height equals the window height, the collapsed sheet already
                // shows all of its content.
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(windowHeight);
                BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(new DismissOnHiddenCallback(dialog));
            }
            // Drops the translucent status bar and lets the window draw the system bar backgrounds
            // itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    // 不声明即抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
