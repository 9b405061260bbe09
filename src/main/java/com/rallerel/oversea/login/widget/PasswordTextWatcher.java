/*
 * Keeps the password layout's look in step with its text. onTextChanged wraps each edit in a join
 * point and hands a TextChangedClosure to the try-catch aspect. onTextChangedBody then reads the
 * whole field text and switches between an empty style and a filled style. It shows the hint and
 * hides the cursor only while the field is empty, and passes the text on to the layout's listener.
 * Only onTextChanged does work; the other two callbacks are empty.
 */
package com.rallerel.oversea.login.widget;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import conversion.ArgConverter;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class PasswordTextWatcher implements TextWatcher {

    /**
     * Built once at class load by initStaticPart.
     */
    public static JoinPoint.StaticPart onTextChangedStaticPart;

    public final ImgoLoginPasswordLayout layout;

    static {
        initStaticPart();
    }

    public PasswordTextWatcher(ImgoLoginPasswordLayout layout) {
        this.layout = layout;
    }

    // Join point description used by the try-catch aspect
    public static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("ImgoLoginPasswordLayout.java", PasswordTextWatcher.class);
        onTextChangedStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onTextChanged", "com.rallerel.oversea.login.widget.PasswordTextWatcher",
                "java.lang.CharSequence:int:int:int", "s:start:before:count", "", "void"), 96);
    }

    // Body of onTextChanged, run through the aspect
    public static final void onTextChangedBody(PasswordTextWatcher watcher, CharSequence s, int start, int before, int count,
            JoinPoint joinPoint) {
        // 根据内容是否为空隐藏或显示提示
        String content = watcher.layout.getContentText();
        // Applies only when both views are present: an empty field gets 14sp regular type, any
        // text 19sp bold.
        if (null != watcher.layout.contentEdit && null != watcher.layout.eyeIcon) {
            if (TextUtils.isEmpty(content)) {
                watcher.layout.contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                watcher.layout.contentEdit.setTypeface(Typeface.DEFAULT);
            } else {
                watcher.layout.contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                watcher.layout.contentEdit.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        // The hint and the bold style switch on the same emptiness test, so the hint never shows
        // over entered text.
        watcher.layout.hintView.setVisibility(TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        // Matches the hidden cursor set in the constructor, so the cursor appears only once there
        // is text.
        watcher.layout.contentEdit.setCursorVisible(!TextUtils.isEmpty(content));

        // The listener gets the whole text from getContentText, not the changed span in s; start,
        // before and count are not used.
        if (null != watcher.layout.contentTextListener) {
            watcher.layout.contentTextListener.onContentTextChanged(content);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Bundles the four callback arguments, ints boxed through ArgConverter, into the join
            // point and the closure argument array.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(onTextChangedStaticPart, this, this,
                    new Object[]{s, ArgConverter.intObject(start), ArgConverter.intObject(before), ArgConverter.intObject(count)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, s, ArgConverter.intObject(start), ArgConverter.intObject(before), ArgConverter.intObject(count), joinPoint};
            aspect.excuteWithTryCatch(new TextChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever Throwable the aspect call lets out is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
