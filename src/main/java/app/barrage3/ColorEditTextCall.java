/*
 * Wraps ColorManager.editTextBody as a JoinPointInvoker: slot 0 is the manager, slot 1 the
 * EditText and slot 2 the join point; invoke returns the body's result directly.
 */
package app.barrage3;

import android.widget.EditText;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ColorEditTextCall extends JoinPointInvoker {
    public ColorEditTextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ColorManager.editTextBody((ColorManager) this.args[0], (EditText) this.args[1], (JoinPoint) this.args[2]);
    }
}
