/*
 * Join point adapter: invoke ignores its parameter, calls ViewUtils.isViewAttachedInternal with
 * the stored ViewGroup, View and JoinPoint, and boxes the result through ArgConverter.box.
 */
package app.brightness;

import android.view.View;
import android.view.ViewGroup;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.utils.ViewUtils;

import org.aspectj.lang.JoinPoint;

public class ViewChildCheckInvoker extends JoinPointInvoker {
    public ViewChildCheckInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.box(ViewUtils.isViewAttachedInternal((ViewGroup) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]));
    }
}
