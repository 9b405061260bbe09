/*
 * A dialog offering a left and a right choice. The constructor applies a transparent style, loads
 * the layout and wires both texts to listeners; each listener reports to a WidgetCallback and then
 * dismisses the dialog. Showing the dialog fades the root view in from onStart. dismiss instead
 * fades the view out over 300 ms and closes the window only when RalnotixWidgetDialog$3 reports
 * that the animation has ended. Each wrapped method builds a JoinPoint from a static pointcut and
 * hands its arguments to LibTryCatchRuntimeAspect. The static methods with an AOP suffix hold the
 * actual logic.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.util7.AnimUtils;

public class RalnotixWidgetDialog extends Dialog {
    public static JoinPoint.StaticPart initViewsPointcut;
    public static JoinPoint.StaticPart onStartPointcut;
    public static JoinPoint.StaticPart dismissPointcut;

    public WidgetCallback callback;
    public Activity activity;
    public View rootView;
    public TextView leftText;
    public TextView rightText;

    static {
        // Fills the pointcuts once when the class loads; the JoinPoints built in every wrapped
        // method take them, so they must be set first.
        initJoinPoints();
    }

    /**
     * The callback may be null, since both click listeners check it before calling.
     */
    public RalnotixWidgetDialog(Activity activity, WidgetCallback callback) throws Throwable {
        super(activity, AppResources.StyleRes2.MGTransparentDialog);
        this.activity = activity;
        this.callback = callback;
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutRes2.layout_jbp_widget_pop);
        // Runs after setContentView so that findViewById finds the layout's views.
        initViews();
    }

    @WithTryCatchRuntime
    public void initViews() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(initViewsPointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new WidgetDialogInitViewsClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * If tv_left or tv_right is missing, its field stays null and setOnClickListener throws.
     * rootView is read later by onStart and dismiss.
     */
    public static final void initViewsAOP_1(RalnotixWidgetDialog dialog, JoinPoint joinPoint) {
        dialog.rootView = dialog.findViewById(AppResources.IdRes.rootView);
        dialog.leftText = dialog.findViewById(AppResources.IdRes.tv_left);
        dialog.rightText = dialog.findViewById(AppResources.IdRes.tv_right);
        dialog.rightText.setOnClickListener(new RightClickListener(dialog));
        dialog.leftText.setOnClickListener(new LeftClickListener(dialog));
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(onStartPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new WidgetDialogOnStartClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * super.onStart runs through a private helper because a static method cannot call super. The
     * fade-in is skipped if rootView was not found.
     */
    public static final void onStartAOP_4(RalnotixWidgetDialog dialog, JoinPoint joinPoint) {
        dialog.superOnStart();
        if (dialog.rootView != null) {
            dialog.rootView.startAnimation(AnimationUtils.loadAnimation(dialog.activity, AppResources.AnimRes.fade_in));
        }
    }

    @Override
    @WithTryCatchRuntime
    public void dismiss() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(dismissPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new DismissClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * rootView is used without a null check, so dismiss depends on initViews having found it.
     */
    public static final void dismissAOP_1(RalnotixWidgetDialog dialog, JoinPoint joinPoint) {
        // Fade out first; the dialog is really dismissed when the animation ends
        dialog.rootView.startAnimation(AnimUtils.fadeAnimation(1.0f, 0.0f, 300L, new RalnotixWidgetDialog$3(dialog)));
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixWidgetDialog.java", RalnotixWidgetDialog.class);
        initViewsPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initViews", "com.rallerel.oversea.ralnotix.pop.RalnotixWidgetDialog", "", "", "", "void"), 42);
        onStartPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onStart", "com.rallerel.oversea.ralnotix.pop.RalnotixWidgetDialog", "", "", "", "void"), 71);
        dismissPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "dismiss", "com.rallerel.oversea.ralnotix.pop.RalnotixWidgetDialog", "", "", "", "void"), 80);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the user's choice. The dialog dismisses itself after either call, so
     * implementations do not have to.
     */
    public interface WidgetCallback {
        void OnLeftClick();
        void onRightClick();
    }

    // Accessors for the click listeners and the dismiss animation callback
    public static WidgetCallback getCallback(RalnotixWidgetDialog dialog)  { return dialog.callback; }
    public static void callSuperDismiss(RalnotixWidgetDialog dialog)       { dialog.superDismiss(); }

    /**
     * Lets RalnotixWidgetDialog$3 close the window via Dialog.dismiss without going back through
     * the fade-out override.
     */
    private void superDismiss() {
        super.dismiss();
    }

    private void superOnStart() {
        super.onStart();
    }
}
