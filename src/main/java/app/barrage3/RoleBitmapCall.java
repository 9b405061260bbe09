/*
 * Wraps RoleManager.bitmapBody as a JoinPointInvoker: slot 0 is the manager, slot 1 a String, slot
 * 2 a Bitmap and slot 3 the join point; invoke returns null.
 */
package app.barrage3;

import android.graphics.Bitmap;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RoleBitmapCall extends JoinPointInvoker {
    public RoleBitmapCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        RoleManager.bitmapBody((RoleManager) this.args[0], (String) this.args[1], (Bitmap) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
