/*
 * Replays a captured call to SuperPlayerManager.buildVodPlayData, unpacking nine positional slots:
 * manager, an int, three strings, router entity, URL entity, Disp and JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import org.aspectj.lang.JoinPoint;

public class SuperPlayerManagerBuildVodPlayDataInvoker extends aop.JoinPointInvoker {
    public SuperPlayerManagerBuildVodPlayDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Slot 1 is converted to a primitive int; the other slots are cast directly, so any
        // mismatch raises ClassCastException.
        return SuperPlayerManager.buildVodPlayData((SuperPlayerManager) args[0], aop.ArgConverter.intValue(args[1]), (String) args[2], (String) args[3], (String) args[4], (PlayerSourceRouterEntity) args[5], (PlayerUrlEntity) args[6], (PlayerSourceRouterEntity.Disp) args[7], (JoinPoint) args[8]);
    }
}
