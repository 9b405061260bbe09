/*
 * Calls the static applyGradient of ColorManager's nested LinearGradientFontSpan with the span, an
 * android TextPaint and the JoinPoint from state slots 0 to 2.
 */
package app.barrage3;

import android.text.TextPaint;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import org.aspectj.lang.JoinPoint;

public class LinearGradientSpanVoidCall extends weaving.JoinPointInvoker {
    public LinearGradientSpanVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ColorManager.LinearGradientFontSpan.applyGradient((ColorManager.LinearGradientFontSpan) state[0], (TextPaint) state[1], (JoinPoint) state[2]);
        // The call has no result, so run returns null.
        return null;
    }
}
