/*
 * Calls createDialogView$xweb_release with this.args, in order the MoreHalfScreenDialog, a
 * LayoutInflater, the container ViewGroup, the saved Bundle and the AspectJ JoinPoint. invoke
 * ignores its own parameter and returns whatever that call returns.
 */
package app.xweb.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import aop.JoinPointInvoker;

import com.rallerel.oversea.xweb.widget.MoreHalfScreenDialog;

import org.aspectj.lang.JoinPoint;

public class HalfScreenFragmentCall extends JoinPointInvoker {
    public HalfScreenFragmentCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        MoreHalfScreenDialog dialog = (MoreHalfScreenDialog) this.args[0];
        LayoutInflater inflater = (LayoutInflater) this.args[1];
        ViewGroup container = (ViewGroup) this.args[2];
        Bundle savedInstanceState = (Bundle) this.args[3];
        JoinPoint joinPoint = (JoinPoint) this.args[4];
        return MoreHalfScreenDialog.createDialogView$xweb_release(dialog, inflater, container, savedInstanceState, joinPoint);
    }
}
