/*
 * Restyles the password layout's underline when the field gains or loses focus. onFocusChange
 * builds a join point and hands a FocusChangeClosure to the try-catch aspect. onFocusChangeBody
 * holds the styling: a thicker white line with focus, and a thin line in color_333333 without it.
 */
package com.rallerel.oversea.login.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import conversion.ArgConverter;
import joinpoint.JoinPointFactory;
import login.R;
import org.aspectj.lang.JoinPoint;
import app.util7.ScreenUtil;

class PasswordFocusListener implements View.OnFocusChangeListener {

    /**
     * Built once at class load by initStaticPart.
     */
    public static JoinPoint.StaticPart onFocusChangeStaticPart;

    public final ImgoLoginPasswordLayout layout;

    static {
        initStaticPart();
    }

    public PasswordFocusListener(ImgoLoginPasswordLayout layout) {
        this.layout = layout;
    }

    // Join point description used by the try-catch aspect
    public static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("ImgoLoginPasswordLayout.java", PasswordFocusListener.class);
        onFocusChangeStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onFocusChange", "com.rallerel.oversea.login.widget.PasswordFocusListener",
                "android.view.View:boolean", "v:hasFocus", "", "void"), 75);
    }

    // Body of onFocusChange, run through the aspect
    public static final void onFocusChangeBody(PasswordFocusListener listener, View v, boolean hasFocus, JoinPoint joinPoint) {
        // The height is 2 with focus and 0.5 without, passed through ScreenUtil.toPixelsFromDp2
        // with the view's context. setLayoutParams is needed for the new height to take effect.
        ViewGroup.LayoutParams lp = listener.layout.underline.getLayoutParams();
        lp.height = ScreenUtil.toPixelsFromDp2(v.getContext(), hasFocus ? 2f : 0.5f);
        listener.layout.underline.setLayoutParams(lp);

        // The color follows the same focus test as the height, so thickness and color always
        // change together.
        listener.layout.underline.setBackgroundColor(ContextCompat.getColor(v.getContext(), hasFocus ? R.color.white : R.color.color_333333));
    }

    @Override
    @WithTryCatchRuntime
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(onFocusChangeStaticPart, this, this, v, ArgConverter.booleanObject(hasFocus));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, v, ArgConverter.booleanObject(hasFocus), joinPoint};
            aspect.excuteWithTryCatch(new FocusChangeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever Throwable the aspect call lets out is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
