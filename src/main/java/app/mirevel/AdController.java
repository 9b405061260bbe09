/*
 * Event codes plus a varargs dispatch method and a player accessor; callers pass event-specific
 * arguments, for example PatchAdScheduler sends a time entry with EVENT_SHOW.
 */
package app.mirevel;

import app.ads2.BaseAdPlayer;

public interface AdController {
    public static final int EVENT_SHOW = 1;
    public static final int EVENT_FOCUS = 2;//聚焦广告
    public static final int EVENT_PREPARE = 3;//准备广告资源
    public static final int EVENT_SKIP = 4;
    public static final int EVENT_EXPIRE = 5;
    public static final int EVENT_SEEK = 6;//seek视频
    public static final int EVENT_HIDE = 7;//隐藏pasteAd

    void dispatchEvent(int eventId, Object... params);
    BaseAdPlayer getPlayer();
}
