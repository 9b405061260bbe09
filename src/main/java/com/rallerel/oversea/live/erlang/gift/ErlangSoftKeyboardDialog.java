/*
 * Runs a bottom-anchored dialog with a number box for entering a count. Showing it resets the
 * stored value, sizes the window and asks for the soft keyboard. The confirm button stores the
 * clamped typed count and closes the dialog, and the keyboard being hidden closes it too.
 * Construction inflates the layout and, when a host activity can be found, attaches a
 * keyboard-visibility detector to that activity's content view. Each step builds an AspectJ join
 * point and is handed to LibTryCatchRuntimeAspect, and the static aroundBody methods below hold
 * each step's work.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;
import app.core.AppContext;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.KeyboardVisibilityDetector;
import org.aspectj.lang.JoinPoint;
import app.util7.StringUtils2;

import java.lang.ref.WeakReference;

import res.AppResources;

/**
 * 自定义软键盘弹窗
 * 用于礼物数量输入等场景
 */
public class ErlangSoftKeyboardDialog extends Dialog {


    /**
     * Delays in milliseconds for postDelayed; show uses both, so the keyboard is requested at once
     * and again 150 ms later.
     */
    public static final int INPUT_DELAY_NONE = 0;
    public static final int INPUT_DELAY_LONG = 150;

    /**
     * One static join-point descriptor per wrapped method, all ten filled by initJoinPoints from
     * the static initializer; each wrapped method reads its own descriptor, so they are set before
     * any instance can exist.
     */
    public static JoinPoint.StaticPart joinPointInitView;
    public static JoinPoint.StaticPart joinPointInitListener;
    public static JoinPoint.StaticPart joinPointConfigWindow;
    public static JoinPoint.StaticPart joinPointShow;
    public static JoinPoint.StaticPart joinPointDismiss;
    public static JoinPoint.StaticPart joinPointDetach;
    public static JoinPoint.StaticPart joinPointShowInput;
    public static JoinPoint.StaticPart joinPointHideInput;
    public static JoinPoint.StaticPart joinPointGetInputValue;
    public static JoinPoint.StaticPart joinPointGetValueFromDialog;

    /**
     * Null until initView runs; every body that touches the edit checks for null first.
     */
    public EditText numberEdit;
    /**
     * Set to -1 by each show; the confirm button overwrites it with getInputValue's result, which
     * is 1 to 999, or -1 when the box is empty or missing.
     */
    public int confirmedValue;
    /**
     * Stays null when no activity is found from the decor view, and then ShowInputRunnable and
     * detach skip all listener work.
     */
    public KeyboardVisibilityDetector inputHelper;
    /**
     * True while the detector's listener is registered by ShowInputRunnable, and cleared again by
     * detach, so the listener is added at most once between detaches.
     */
    public boolean inputPending;

    /**
     * May be null; told true at the end of show and false at the end of dismiss.
     */
    public final VisibilityListener visibilityListener;

    public interface VisibilityListener {
        void onDialogVisible(boolean visible);
    }

    public ErlangSoftKeyboardDialog(@NonNull Context context, VisibilityListener listener) {
        super(context, AppResources.StyleIds.MGLiveTransparentDialog);
        // The wrapped helpers declare Throwable, so the try block with rethrow lets the
        // constructor pass any failure up without declaring a checked exception.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(AppResources.StyleIds.inputDialogAnim);
            }
            visibilityListener = listener;
            initView();
            initListener();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Accessors used by ConfirmClickListener and ShowInputRunnable
    public static int setConfirmedValue(ErlangSoftKeyboardDialog dialog, int value) {
        dialog.confirmedValue = value;
        return value;
    }

    public static int readInputValue(ErlangSoftKeyboardDialog dialog) {
        return dialog.getInputValue();
    }

    public static EditText getNumberEdit(ErlangSoftKeyboardDialog dialog) {
        return dialog.numberEdit;
    }

    public static KeyboardVisibilityDetector getInputHelper(ErlangSoftKeyboardDialog dialog) {
        return dialog.inputHelper;
    }

    public static boolean isInputPending(ErlangSoftKeyboardDialog dialog) {
        return dialog.inputPending;
    }

    public static boolean setInputPending(ErlangSoftKeyboardDialog dialog, boolean pending) {
        dialog.inputPending = pending;
        return pending;
    }

    // Each woven method runs its body through LibTryCatchRuntimeAspect
    @WithTryCatchRuntime
    private void initView() throws Throwable {
        // Pattern shared by all wrapped methods: build a join point for this call, pack this and
        // the join point into a state array, and hand a closure over that array to the aspect's
        // excuteWithTryCatch.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointInitView, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.excuteWithTryCatch(new SoftKeyboardInitViewCall(state).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void initListener() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointInitListener, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.excuteWithTryCatch(new SoftKeyboardInitListenerCall(state).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void configWindow() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointConfigWindow, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.excuteWithTryCatch(new SoftKeyboardConfigWindowCall(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    @WithTryCatchRuntime
    public void show() {
        // The override cannot let its static body call super.show directly, so the body reaches
        // Dialog.show through superShow.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointShow, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new SoftKeyboardShowCall(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void dismiss() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointDismiss, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new SoftKeyboardDismissCall(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void detach() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointDetach, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new SoftKeyboardDetachCall(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showInput(int delay) throws Throwable {
        // The delay is boxed twice, once as the join point's argument and once in the middle slot
        // of the three-slot state array.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(joinPointShowInput, this, this, ArgConverter.intObject(delay));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, ArgConverter.intObject(delay), joinPoint};
        aspect.excuteWithTryCatch(new SoftKeyboardShowInputCall(state).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void hideInput() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointHideInput, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.excuteWithTryCatch(new SoftKeyboardHideInputCall(state).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private int getInputValue() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointGetInputValue, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The aspect returns an Object, which ArgConverter.intValue unboxes to the clamped
            // count or -1.
            return ArgConverter.intValue(aspect.excuteWithTryCatch(new SoftKeyboardGetInputValueCall(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public int getValueFromDialog() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointGetValueFromDialog, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return ArgConverter.intValue(aspect.excuteWithTryCatch(new SoftKeyboardGetValueCall(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Inflates the input layout, keeps the number box for later reads, and wires the confirm
     * button to ConfirmClickListener.
     */
    public static final void initView_aroundBody0(ErlangSoftKeyboardDialog self, JoinPoint joinPoint) {
        self.setContentView(AppResources.LayoutIds.erlang_dialog_gift_input_layout);
        self.numberEdit = self.findViewById(AppResources.ViewIds.gift_number_edit);
        View confirmBtn = self.findViewById(AppResources.ViewIds.confirm_button);
        confirmBtn.setOnClickListener(new ConfirmClickListener(self));
    }

    public static final void initListener_aroundBody2(ErlangSoftKeyboardDialog self, JoinPoint joinPoint) {
        // The detector watches the host activity's content view, found through the dialog's decor
        // view, rather than any view of the dialog itself.
        Activity activity = ErlangSceneLiveUtils.getActivityFromView(self.getWindow().getDecorView());
        if (activity != null) {
            View contentView = activity.findViewById(android.R.id.content);
            KeyboardHelper helper = new KeyboardHelper(contentView, self);
            self.inputHelper = helper;
        }
    }

    /**
     * Full width, content height and bottom gravity; show applies this only after Dialog.show has
     * run.
     */
    public static final void configWindow_aroundBody4(ErlangSoftKeyboardDialog self, JoinPoint joinPoint) {
        Window window = self.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public static final void show_aroundBody6(ErlangSoftKeyboardDialog self, JoinPoint joinPoint) throws Throwable {
        // Dialog.show runs first, then the value is reset to -1 and the box cleared so a count
        // from a previous opening is not reported again.
        self.superShow();
        self.confirmedValue = -1;
        if (self.numberEdit != null) {
            self.numberEdit.setText("");
        }
        self.configWindow();
        self.showInput(INPUT_DELAY_NONE);
        // The second request runs 150 ms after the first; the pending flag keeps its runnable from
        // registering the listener a second time.
        self.showInput(INPUT_DELAY_LONG);
        VisibilityListener listener = self.visibilityListener;
        if (listener != null) {
            listener.onDialogVisible(true);
        }
    }

    public static final void dismiss_aroundBody8(ErlangSoftKeyboardDialog self, JoinPoint joinPoint) throws Throwable {
        // The keyboard is hidden before Dialog.dismiss, while the dialog is still showing and the
        // edit's window token is read from a live window.
        self.hideInput();
        self.superDismiss();
        VisibilityListener listener = self.visibilityListener;
        if (listener != null) {
            listener.onDialogVisible(false);
        }
    }

    public static final void detach_aroundBody10(ErlangSoftKeyboardDialog self, JoinPoint joinPoint) {
        // Removes the listener only if it was registered, and clears the flag so a later show can
        // register it again.
        if (self.inputHelper != null && self.inputPending) {
            self.inputPending = false;
            self.inputHelper.removeListener();
        }
    }

    public static final void showInput_aroundBody12(ErlangSoftKeyboardDialog self, int delay, JoinPoint joinPoint) {
        // Without the edit there is nothing to focus or type into, so nothing is posted.
        if (self.numberEdit == null) {
            return;
        }
        if (!self.numberEdit.isFocused()) {
            // Focus is taken before the request so the later showSoftInput call targets a focused
            // view.
            self.numberEdit.requestFocus();
        }
        // Posting on the edit queues a ShowInputRunnable on the UI thread after delay
        // milliseconds.
        self.numberEdit.postDelayed(new ShowInputRunnable(self), delay);
    }

    public static final void hideInput_aroundBody14(ErlangSoftKeyboardDialog self, JoinPoint joinPoint) {
        if (self.numberEdit == null) {
            return;
        }
        // The input method service is taken from the app context rather than the dialog's context;
        // HIDE_NOT_ALWAYS is passed as the hide flag.
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(self.numberEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Traces: empty text gives -1; "42" gives 42; "0" or "-5" give 1; "5000" gives 999; "abc" or a
     * value too large for an int fail to parse and give 1.
     */
    public static final int getInputValue_aroundBody16(ErlangSoftKeyboardDialog self, JoinPoint joinPoint) {
        EditText editText = self.numberEdit;
        if (editText == null) {
            return -1;
        }
        String text = editText.getText().toString();
        if (StringUtils2.isEmptyText(text)) {
            return -1;
        }
        // Starts at 1, so any parse failure falls back to a count of 1 instead of -1.
        int parsed = 1;
        try {
            parsed = Integer.parseInt(text);
        } catch (Exception e) {
        }
        if (parsed < 1) {
            parsed = 1;
        }
        if (parsed > 999) {
            parsed = 999;
        }
        return parsed;
    }

    /**
     * Returns the stored value as is: -1 after a show until confirm is pressed, and -1 also if
     * confirm was pressed on an empty box.
     */
    public static final int getValueFromDialog_aroundBody18(ErlangSoftKeyboardDialog self, JoinPoint joinPoint) {
        return self.confirmedValue;
    }

    /**
     * Holds the dialog through a WeakReference, so the detector, which lives on the activity's
     * content view, does not keep the dialog strongly reachable; when the keyboard hides while the
     * dialog is showing, it calls the overridden dismiss, which runs the full dismiss sequence and
     * notifies the listener.
     */
    public static class KeyboardHelper extends KeyboardVisibilityDetector {
        public final WeakReference<ErlangSoftKeyboardDialog> dialogRef;
        public KeyboardHelper(View view, ErlangSoftKeyboardDialog dialog) {
            super(view);
            dialogRef = new WeakReference<ErlangSoftKeyboardDialog>(dialog);
        }
        @Override
        public void onKeyboardShown() {
        }
        @Override
        public void onKeyboardHidden() {
            if (dialogRef.get() != null && dialogRef.get().isShowing()) {
                dialogRef.get().dismiss();
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These two reach Dialog's own show and dismiss; calling show or dismiss from the static
     * bodies would re-enter the wrapped overrides.
     */
    private void superDismiss() {
        super.dismiss();
    }

    private void superShow() {
        super.show();
    }

    static {
        // Runs once at class load, so every descriptor is set before the first join point is
        // built.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        // Each static part records a method-execution kind plus the method's name, declaring type,
        // parameter type and name (only showInput has one) and return type.
        JoinPointFactory factory = new JoinPointFactory("ErlangSoftKeyboardDialog.java", ErlangSoftKeyboardDialog.class);
        joinPointInitView = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "initView", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "", "", "", "void"), 57);
        joinPointInitListener = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "initListener", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "", "", "", "void"), 73);
        joinPointConfigWindow = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "configWindow", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "", "", "", "void"), 85);
        joinPointShow = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "show", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "", "", "", "void"), 98);
        joinPointDismiss = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "dismiss", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "", "", "", "void"), 114);
        joinPointDetach = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "detach", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "", "", "", "void"), 126);
        joinPointShowInput = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "showInput", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "int", "delayTime", "", "void"), 137);
        joinPointHideInput = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "hideInput", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "", "", "", "void"), 164);
        joinPointGetInputValue = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "getInputValue", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "", "", "", "int"), 179);
        joinPointGetValueFromDialog = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getValueFromDialog", "com.rallerel.oversea.live.erlang.gift.ErlangSoftKeyboardDialog", "", "", "", "int"), 212);
    }
}
