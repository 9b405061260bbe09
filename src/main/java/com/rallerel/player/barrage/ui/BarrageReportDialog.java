/*
 * Shows a panel asking the user to confirm a barrage report, with the text given to newInstance on
 * display and confirm or cancel clicks passed to a ReportDialogListener. The text goes from
 * newInstance into the arguments bundle, then into the content field in onAttach, and onto the
 * TextView in onCreateView. newInstance and each lifecycle method build an AspectJ JoinPoint from
 * a static part made once in the static initializer. Each then passes its arguments and that join
 * point to LibTryCatchRuntimeAspect.excuteWithTryCatch through a closure, and the static *Body
 * method of the same name holds the step's logic with the dialog passed explicitly. Window
 * placement, animation and the cancel controls follow PlayerCenter's state checks.
 */
package com.rallerel.player.barrage.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallerel.player.R;
import com.rallerel.player.center.PlayerCenter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Objects;

public class BarrageReportDialog extends DialogFragment {

    /**
     * Callbacks for the two buttons; the shown click handlers never dismiss the dialog, so the
     * listener decides whether to close it.
     */
    public interface ReportDialogListener {

        void onConfirm();

        void onCancel();
    }

    public static final String CLASS_NAME = "com.rallerel.player.barrage.ui.BarrageReportDialog";

    /**
     * Argument key written in createInstance and read in attachBody; both sides must use this same
     * constant.
     */
    private static final String KEY_CONTENT = "com.rallerel.player.barrage.ui.BarrageReportDialog.KEY_CONTENT";

    /**
     * These are assigned by initJoinPoints from the static block below; field initializers run in
     * textual order, so the block must stay after these declarations or the null initializers
     * would wipe the values.
     */
    private static JoinPoint.StaticPart newInstanceJoinPoint = null;

    private static JoinPoint.StaticPart onAttachJoinPoint = null;

    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;

    private static JoinPoint.StaticPart configWindowJoinPoint = null;

    /**
     * Not kept in the arguments bundle, so a fragment the framework recreates has no listener
     * until setListener is called again; the click handlers check for null.
     */
    ReportDialogListener listener;

    /**
     * Null until attachBody copies it from the arguments; onAttach runs before onCreateView, so
     * the TextView sees the value.
     */
    private String content;

    static {
        initJoinPoints();
    }

    /**
     * Makes one static part per wrapped method, recording its name, class, parameter types and
     * names, and return type; the numeric arguments are passed on as given.
     */
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("BarrageReportDialog.java", BarrageReportDialog.class);
        newInstanceJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "newInstance", CLASS_NAME, "java.lang.String", "content", "", CLASS_NAME), 44);
        onAttachJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onAttach", CLASS_NAME, "android.content.Context", "context", "", "void"), 54);
        onCreateJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onCreate", CLASS_NAME, "android.os.Bundle", "savedInstanceState", "", "void"), 64);
        onCreateViewJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onCreateView", CLASS_NAME, "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 77);
        configWindowJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("2", "configWindow", CLASS_NAME, "", "", "", "void"), 125);
    }

    /**
     * Content goes into the arguments Bundle, not a field, so it survives the fragment being
     * destroyed and restored; a null content is stored and later shown as empty text.
     */
    final static BarrageReportDialog createInstance(String content, JoinPoint joinPoint) {
        BarrageReportDialog dialog = new BarrageReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The only path that sets arguments; a dialog made with the bare constructor has no bundle, so
     * content stays null. The aspect's result is cast back to the dialog, and any Throwable is
     * rethrown unchanged.
     */
    @WithTryCatchRuntime
    public static BarrageReportDialog newInstance(String content) {
        try {
            JoinPoint makeJP = Factory.makeJP(newInstanceJoinPoint, null, null, content);
            return (BarrageReportDialog) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new ReportDialogNewInstanceClosure(new Object[]{content, makeJP}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Runs the real Fragment.onAttach first through super$onAttach, since a static method cannot
     * use super; with a null bundle, content is left as it was.
     */
    final static void attachBody(BarrageReportDialog dialog, Context context, JoinPoint joinPoint) {
        dialog.super$onAttach(context);
        Bundle bundle = dialog.getArguments();
        if (bundle != null) dialog.content = bundle.getString(KEY_CONTENT);
    }

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        try {
            JoinPoint makeJP = Factory.makeJP(onAttachJoinPoint, this, this, context);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new ReportDialogOnAttachClosure(new Object[]{this, context, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * setStyle has to run here, before the Dialog is created, or the frameless style and
     * MGTransparentDialog theme would not apply; cancelable is set again on the Dialog in
     * onCreateView.
     */
    final static void createBody(BarrageReportDialog dialog, Bundle savedInstanceState, JoinPoint joinPoint) {
        dialog.super$onCreate(savedInstanceState);
        dialog.setCancelable(true);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new ReportDialogOnCreateClosure(new Object[]{this, savedInstanceState, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Chooses the window animation, inflates and wires the panel, then applies the window layout
     * through configWindow before returning the view.
     */
    final static View createViewBody(BarrageReportDialog dialog, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        dialog.getDialog().setCancelable(true);
        dialog.getDialog().setCanceledOnTouchOutside(true);
        // configWindowBody makes the same check, so the slide-from-right animation goes with the
        // END-aligned, wrap-width window and the fade with the centred full-width one.
        if (PlayerCenter.isStateZeroOrOne()) {
            Objects.requireNonNull(dialog.getDialog().getWindow()).setWindowAnimations(R.style.dialog_right);
        } else {
            Objects.requireNonNull(dialog.getDialog().getWindow()).setWindowAnimations(R.style.dialog_fade);
        }
        // attachToRoot is false because the fragment adds the returned view itself.
        final View view = inflater.inflate(R.layout.layout_player_barrage_report_confirm_panel_new, container, false);
        TextView contentTv = view.findViewById(R.id.barrage_report_confirm_panel_tv_content);
        TextView confirmButton = view.findViewById(R.id.barrage_report_confirm_panel_tv_confirm_button);
        TextView cancelButton = view.findViewById(R.id.tv_btn_cancel);
        contentTv.setText(dialog.content);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.listener != null) dialog.listener.onConfirm();
            }
        });
        // Only in states two or three is the cancel button made visible and wired; otherwise its
        // visibility comes from the layout and it has no click handler.
        if (PlayerCenter.isStateTwoOrThree()) {
            // Deferred with post so it runs after onCreateView returns and the view has been
            // added; run at once, getLayoutParams could still be null.
            view.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.setLayoutParams(params);
                }
            });
            View.OnClickListener cancelClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.listener != null) dialog.listener.onCancel();
                }
            };
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(cancelClickListener);
            // Clicks on the root that no clickable child takes also call onCancel, so tapping the
            // empty area acts like the cancel button.
            view.setOnClickListener(cancelClickListener);
        }
        dialog.configWindow();
        return view;
    }

    @Nullable
    @Override
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint makeJP = Factory.makeJP(onCreateViewJoinPoint, this, this, new Object[]{});
            return (View) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new ReportDialogOnCreateViewClosure(new Object[]{this, inflater, container, savedInstanceState, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * With no window it returns at once and the dialog keeps its default layout.
     */
    final static void configWindowBody(BarrageReportDialog dialog, JoinPoint joinPoint) {
        Window window = dialog.getDialog().getWindow();
        if (window == null) {
            return;
        }

        // 背景和内部padding设置
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        // 根据播放器状态，从右侧滑出或居中显示
        WindowManager.LayoutParams lp = window.getAttributes();
        if (PlayerCenter.isStateZeroOrOne()) {
            lp.gravity = Gravity.END;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Height is full screen in every state; with END gravity and wrap width this gives a
        // full-height strip on the right edge.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // 全屏和刘海屏支持
        int mUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View mDecorView = window.getDecorView();
        // The decor view's current flags are ORed in, so flags set elsewhere are kept rather than
        // replaced.
        mUiFlags |= mDecorView.getSystemUiVisibility();
        mUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mUiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        mUiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        mUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

        // layoutInDisplayCutoutMode exists from API 28; SHORT_EDGES lets the window draw into a
        // cutout on the short edges. The attributes are read again, so the gravity and size set
        // above are kept.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp1);
        }
        // Applied once all flags are combined; IMMERSIVE_STICKY hides system bars again after the
        // user swipes them in.
        mDecorView.setSystemUiVisibility(mUiFlags);
    }

    @WithTryCatchRuntime
    private void configWindow() {
        try {
            JoinPoint makeJP = Factory.makeJP(configWindowJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new ReportDialogConfigWindowClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The handlers read the field at click time, so it may be set before or after showing and the
     * latest value wins.
     */
    public void setListener(ReportDialogListener listener) {
        this.listener = listener;
    }

    // 不声明受检异常，直接抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static body methods a way to call the Fragment superclass, which they cannot reach
     * with super.
     */
    private void super$onAttach(Context context) {
        super.onAttach(context);
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
