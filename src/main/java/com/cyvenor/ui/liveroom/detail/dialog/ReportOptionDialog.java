/*
 * Shows a list of report options over a transparent background, with animated entry and exit, and
 * reports taps to an OptionSelectListener. The constructor sets the layout and calls initView,
 * which finds the views, attaches the background, cancel and row listeners, and sets the adapter.
 * initView, onStart and dismiss each build a JoinPoint and hand a closure holding the dialog and
 * that JoinPoint to LibTryCatchRuntimeAspect.excuteWithTryCatch. Their work sits in the matching
 * static Body methods. dismiss only starts the exit animations, and
 * ReportOptionDismissAnimationListener completes the close through access$9100 once the fade ends.
 */
package com.cyvenor.ui.liveroom.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity.Data.Choosen;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReportOptionDialog extends Dialog  {

    /**
     * Static descriptions of the three wrapped methods. The static initializer fills them before
     * any instance exists.
     */
    private static JoinPoint.StaticPart initViewPoint = null;
    private static JoinPoint.StaticPart onStartPoint = null;
    private static JoinPoint.StaticPart dismissPoint = null;

    public interface OptionSelectListener {
        void onOptionClick(int position, Choosen this_option);

        void onCancelClick();
    }

    /**
     * Set in initViewBody and read directly by the listeners and the animations, so both stay null
     * until initView has run.
     */
    MGRecyclerView recyclerView;
    View emptyBackground;
    private Context context;
    private LayoutInflater inflater;

    private List<Choosen> options;

    /**
     * Decides on its own whether a background tap dismisses. setCancelable stores the flag here
     * and never reaches Dialog.setCancelable.
     */
    boolean cancelable = false;

    /**
     * May be null; every reader checks it before calling.
     */
    OptionSelectListener optionListener;

    static {
        initJoinPoints();
    }

    // Registers the join points of the methods wrapped by the try/catch aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("ReportOptionDialog.java", ReportOptionDialog.class);
        initViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initView", "com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog", "", "", "", "void"), 51);
        onStartPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onStart", "com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog", "", "", "", "void"), 97);
        dismissPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "dismiss", "com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog", "", "", "", "void"), 105);
    }

    /**
     * dismiss() is overridden to animate, so the real Dialog.dismiss is reached only through
     * super$dismiss; the dismiss animation listener calls this once the fade-out has ended.
     */
    static void access$9100(ReportOptionDialog dialog) {
        dialog.super$dismiss();
    }

    public ReportOptionDialog(@NonNull Context context, @NonNull List<Choosen> options) {
        super(context, R.style.MGTransparentDialog);

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.options = options;
        // Layout and view ids come from other R classes than the theme, so the views looked up in
        // initViewBody must exist in this layout.
        setContentView(com.rallerel.imgo.activity.R.layout.dialog_fantuan_report_option);
        // Both calls go to the overrides below, so cancelable ends up true; only
        // setCanceledOnTouchOutside also updates Dialog itself.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Must come after setContentView, because initViewBody looks its views up in that layout.
        initView();
    }

    static final void initViewBody(ReportOptionDialog dialog, JoinPoint joinPoint) {
        dialog.emptyBackground = dialog.findViewById(com.rallerel.player.R.id.vEmptyBackground);
        dialog.recyclerView = (MGRecyclerView) dialog.findViewById(com.rallerel.imgo.activity.R.id.rvList);
        // The background listener dismisses only while cancelable is true, so setting the flag
        // later still takes effect.
        dialog.emptyBackground.setOnClickListener(new ReportOptionBackgroundClickListener(dialog));
        ((RelativeLayout) dialog.findViewById(com.rallerel.player.R.id.rlCancel))
                .setOnClickListener(new ReportOptionCancelClickListener(dialog));
        dialog.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(dialog.context));
        // The adapter is given the dialog so row clicks can reach optionListener; options is the
        // list passed to the constructor, not a copy.
        dialog.recyclerView.setAdapter(new ReportOptionAdapter(dialog, dialog.options, dialog.inflater));
    }

    @WithTryCatchRuntime
    private void initView() {
        try {
            // initView takes no arguments, so the JoinPoint carries none; the dialog is both this
            // and target.
            JoinPoint joinPoint = Factory.makeJP(initViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new ReportOptionInitViewClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void onStartBody(ReportOptionDialog dialog, JoinPoint joinPoint) {
        // The base onStart runs first. Then the background fades in while the list slides in,
        // which needs both views from initView.
        dialog.super$onStart();
        dialog.emptyBackground.startAnimation(AnimationUtils.loadAnimation(dialog.context, R.anim.fade_in));
        dialog.recyclerView.startAnimation(AnimationUtils.loadAnimation(dialog.context, R.anim.slide_in_up));
    }

    @Override
    @WithTryCatchRuntime
    protected void onStart() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onStartPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new ReportOptionStartClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // The dialog is only dismissed once the fade-out animation has finished.
    static final void dismissBody(ReportOptionDialog dialog, JoinPoint joinPoint) {
        // Only the background animation carries the listener, so the dialog closes when the fade
        // ends, whatever the length of the list's slide-out.
        Animation animation = AnimationUtils.loadAnimation(dialog.context, R.anim.fade_out);
        animation.setAnimationListener(new ReportOptionDismissAnimationListener(dialog));
        dialog.emptyBackground.startAnimation(animation);
        dialog.recyclerView.startAnimation(AnimationUtils.loadAnimation(dialog.context, R.anim.slide_out_down));
    }

    @WithTryCatchRuntime
    @Override
    public void dismiss() {
        try {
            JoinPoint joinPoint = Factory.makeJP(dismissPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, joinPoint};
            aspect.excuteWithTryCatch(new ReportOptionDismissClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Passing null makes both the cancel and row listeners do nothing.
     */
    public void setOptionListener(@Nullable OptionSelectListener listener) {
        optionListener = listener;
    }

    @Override
    public void setCancelable(boolean flag) {
        // Records the flag for background taps only; Dialog's own cancelable state is left as it
        // was.
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Updates Dialog and then overwrites cancelable, so whichever setter runs last decides
        // background taps. For example, setCancelable(false) followed by
        // setCanceledOnTouchOutside(true) leaves taps dismissing.
        super.setCanceledOnTouchOutside(cancel);
        this.cancelable = cancel;
    }

    /**
     * Lets a checked Throwable be rethrown without a throws clause, because the cast to T does
     * nothing after erasure.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static Body methods cannot use super on another instance, so this private bridge calls
     * the base dismiss that the override hides.
     */
    private void super$dismiss() {
        super.dismiss();
    }

    /**
     * The same bridge for onStart; onStartBody calls it before starting its animations.
     */
    private void super$onStart() {
        super.onStart();
    }
}
