/*
 * Join point adapter: invoke ignores its parameter, passes the stored ViewGroup, View and
 * JoinPoint to ViewUtils.addViewIfDetached, and always returns null.
 */
package app.brightness;

import android.view.View;
import android.view.ViewGroup;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.utils.ViewUtils;

import org.aspectj.lang.JoinPoint;

public class ViewAddInvoker extends JoinPointInvoker {
    public ViewAddInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ViewUtils.addViewIfDetached((ViewGroup) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
