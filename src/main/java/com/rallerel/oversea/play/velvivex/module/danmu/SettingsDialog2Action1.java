/*
 * Closure for NBBarrageSettingsDialog$2.onProgressChangedBody; run casts the ProgressBar at
 * state[1] and unboxes the int at state[2] with ArgConverter. It forwards them with the object at
 * state[0] and the join point.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.widget.ProgressBar;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SettingsDialog2Action1 extends JoinPointInvoker {

    public SettingsDialog2Action1(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        NBBarrageSettingsDialog$2.onProgressChangedBody((NBBarrageSettingsDialog$2)state[0], (ProgressBar) state[1], ArgConverter.unboxInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
