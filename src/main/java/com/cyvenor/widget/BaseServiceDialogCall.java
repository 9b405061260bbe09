/*
 * Around-advice closure that ignores its run arguments, unpacks its captured state array and
 * forwards the dialog, a value passed through Conversions.h, the view, the player and the join
 * point to BaseServiceDialog.bindSystemVolumeBarAroundBody, then returns null.
 */
package com.cyvenor.widget;

import android.view.View;

import com.rallerel.player.widget.ImgoPlayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseServiceDialogCall extends AroundClosure {
    public BaseServiceDialogCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BaseServiceDialog.bindSystemVolumeBarAroundBody((BaseServiceDialog)state[0], Conversions.h(state[1]), (View)state[2], (ImgoPlayer)state[3], (JoinPoint)state[4]);
        return null;
    }
}
