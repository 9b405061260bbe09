/*
 * Wraps RoleManager.bitmapLookupBody as a JoinPointInvoker: slot 0 is the manager, slot 1 a Bitmap
 * and slot 2 the join point; the body's result is returned directly.
 */
package app.barrage3;

import android.graphics.Bitmap;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RoleBitmapLookupCall extends JoinPointInvoker {
    public RoleBitmapLookupCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return RoleManager.bitmapLookupBody((RoleManager) this.args[0], (Bitmap) this.args[1], (JoinPoint) this.args[2]);
    }
}
