/*
 * Calls ImmersiveAdapter.updateImageBody with the adapter at args[0], the ImageView at args[1], a
 * boolean from args[2] via ArgConverter.booleanValue, and the JoinPoint at args[3]; returns null.
 */
package com.rallerel.oversea.immersive;

import android.widget.ImageView;
import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdapterImageViewCall extends JoinPointInvoker {
    public AdapterImageViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersiveAdapter.updateImageBody((ImmersiveAdapter) args[0], (ImageView) args[1], ArgConverter.booleanValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
