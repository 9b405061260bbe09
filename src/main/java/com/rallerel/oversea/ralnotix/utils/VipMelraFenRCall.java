/*
 * Calls NBVipAndMelraFenHelper.showMovieTicketDialogAdvice with the constructor's helper instance,
 * VideoPlayInfo and JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.utils;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import video.model.VideoPlayInfo;

public class VipMelraFenRCall extends JoinPointInvoker {
    public VipMelraFenRCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBVipAndMelraFenHelper.showMovieTicketDialogAdvice((NBVipAndMelraFenHelper) this.args[0], (VideoPlayInfo) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
