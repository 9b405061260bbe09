/*
 * Calls commitDialog$xweb_release with this.args, expecting the MoreHalfScreenDialog, a
 * FragmentManager, a data string and the AspectJ JoinPoint in that order; invoke ignores its
 * parameter and returns null.
 */
package app.xweb.dialog;

import androidx.fragment.app.FragmentManager;

import aop.JoinPointInvoker;

import com.rallerel.oversea.xweb.widget.MoreHalfScreenDialog;

import org.aspectj.lang.JoinPoint;

public class HalfScreenShowCall extends JoinPointInvoker {
    public HalfScreenShowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        MoreHalfScreenDialog dialog = (MoreHalfScreenDialog) this.args[0];
        FragmentManager manager = (FragmentManager) this.args[1];
        String data = (String) this.args[2];
        JoinPoint joinPoint = (JoinPoint) this.args[3];
        MoreHalfScreenDialog.commitDialog$xweb_release(dialog, manager, data, joinPoint);

        return null;
    }
}
