/*
 * Replays a captured call to SuperPlayerManager.playMediaItem, unpacking seven positional slots:
 * manager, view, an int, two strings, media item and JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;
import org.aspectj.lang.JoinPoint;

public class SuperPlayerManagerPlayMediaItemInvoker extends aop.JoinPointInvoker {
    public SuperPlayerManagerPlayMediaItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // The int slot is converted, the rest are cast; exceptions from playback setup propagate
        // through throws Throwable.
        SuperPlayerManager.playMediaItem((SuperPlayerManager) args[0], (SuperPlayerView) args[1], aop.ArgConverter.intValue(args[2]), (String) args[3], (String) args[4], (RalnotixMediaItem) args[5], (JoinPoint) args[6]);
        return null;
    }
}
