/*
 * Drives a LivePlayerReportAction through one playback attempt in a fixed order of stages: start,
 * startGetVideoUrl, getVideoUrlSuccess, startInitPlayer, endInitPlayer, hasStartPlaySuccess, then
 * reportCompleteSuccess or reportCompleteFailure. Each stage stops a timer and records it as a
 * node only when that stop succeeded. startGetVideoUrl and endInitPlayer also start the next timer
 * from the stopped timer's end, so those stages share a boundary. Calls out of order leave a node
 * out instead of failing.
 */
package com.cyvenor.live.liveplay.utils;

/**
 * 播放数据上报业务封装
 */

public class LivePlayerReportHelper {

    /*事件名称*/
    public static final String EVENT_LIVEPLAYER = "liveplayer";
    public static final String EVENT_PAGE_VIEW = "PageView";
    public static final String EVNET_LIVING_PLAYING = "LivePlaying";

    public static final String PAGE_NAME_LIVE = "live";
    public static final String PAGE_NAME_LIVE_SHOW = "liveshow";

    /*进入类型，直接点击进入和返回上一级*/
    public static final String ENTER_TYPE_DIRECT = "direct";
    public static final String ENTER_TYPE_BACK = "back";

    public static final int SUCCESS_TYPE_FAILURE    = -1;/*失败*/
    public static final int SUCCESS_TYPE_NORMAL    = 0;//成功接口
    public static final int SUCCESS_TYPE_OFFLINE    = 1;//点播成功接口
    public static final int SUCCESS_TYPE_NEED_VIP    = 2;//付费限制
    public static final int SUCCESS_TYPE_EXIT_TOO_QUICK  = 3;//退出太快
    public static final int SUCCESS_TYPE_EXIT_AD   = 6;//时间轴返回广告成功接口

    private final boolean mIsReportAll;//是否上报详细信息

    private final LivePlayerReportAction mLivePlayerReportAction;

    /**
     * Read only by the seven-argument startGetVideoUrl, which reports it as switch_room.
     */
    private boolean mIsSwtichRoom = false;//是否切换房间，默认为否

    public LivePlayerReportHelper(){
        mIsReportAll = true;
        mLivePlayerReportAction = new LivePlayerReportAction();
    }

    public boolean isSwtichRoom() {
        return mIsSwtichRoom;
    }

    public void setSwtichRoom(boolean swtichRoom) {
        mIsSwtichRoom = swtichRoom;
    }

    /**
     * startReport clears the direct flag, so it is set afterwards; false simply keeps the reset
     * value.
     */
    public void start(boolean isEnterDirect) {
        if(mLivePlayerReportAction != null) {
            mLivePlayerReportAction.startReport();
            if(isEnterDirect) {
                mLivePlayerReportAction.setDirectEnter(true);
            }
            mLivePlayerReportAction.getStartCounter().startCount();
        }
    }

    public void startGetVideoUrl(boolean networkState,String pageName,String pageId) {
        if(mLivePlayerReportAction != null) {
            // Stops first so the URL timer can begin at the start timer's end. If start never ran,
            // the stop fails, the URL timer starts at the current time, and no INFO or START node
            // is added.
            boolean stop = mLivePlayerReportAction.getStartCounter().stopCount();
            mLivePlayerReportAction.getGetUrlCounter().startCount(mLivePlayerReportAction.getStartCounter());
            if(stop) {
                mLivePlayerReportAction.addNode(LivePlayerReportAction.INFO,
                        LivePlayerReportAction.getInfoNode(networkState,
                                mLivePlayerReportAction.isDirectEnter(),
                                pageName, pageId));
                mLivePlayerReportAction.addNode(LivePlayerReportAction.START,
                        LivePlayerReportAction.getNode(mLivePlayerReportAction.getStartCounter()));
            }
        }
    }

    /**
     * Same as the five-argument version, but the INFO node also carries the switch-room flag and
     * the current and switched definitions.
     */
    public void startGetVideoUrl(boolean networkState,String pageName,String pageId,String curDef,String switchDef) {
        if(mLivePlayerReportAction != null) {
            boolean stop = mLivePlayerReportAction.getStartCounter().stopCount();
            mLivePlayerReportAction.getGetUrlCounter().startCount(mLivePlayerReportAction.getStartCounter());
            if(stop) {
                mLivePlayerReportAction.addNode(LivePlayerReportAction.INFO,
                        LivePlayerReportAction.getInfoNode(networkState,
                                mLivePlayerReportAction.isDirectEnter(),
                                pageName, pageId,
                                isSwtichRoom(), curDef,switchDef));
                mLivePlayerReportAction.addNode(LivePlayerReportAction.START,
                        LivePlayerReportAction.getNode(mLivePlayerReportAction.getStartCounter()));
            }
        }
    }

    public void getVideoUrlSuccess(String url) {
        if(mLivePlayerReportAction == null) {
            return;
        }
        // The node also carries the URL's host and its format suffix.
        boolean stop = mLivePlayerReportAction.getGetUrlCounter().stopCount();
        if(stop) {
            mLivePlayerReportAction.addNode(LivePlayerReportAction.GET_VIDOE_URL,
                     LivePlayerReportAction.getVideoUrlNode(url,
                    mLivePlayerReportAction.getGetUrlCounter()));
        }
    }

    public void startInitPlayer() {
        if(mLivePlayerReportAction != null) {
            mLivePlayerReportAction.getPrepareCounter().startCount();
        }
    }

    public void endInitPlayer() {
        if(mLivePlayerReportAction != null) {
            boolean stop = mLivePlayerReportAction.getPrepareCounter().stopCount();
            // The start-play timer begins at the moment the prepare timer ended.
            mLivePlayerReportAction.getStarPlayCounter().startCount(mLivePlayerReportAction.getPrepareCounter());
            if(stop) {
                mLivePlayerReportAction.addNode(LivePlayerReportAction.INIT_PLAYER,
                        LivePlayerReportAction.getNode(mLivePlayerReportAction.getPrepareCounter()));
            }
        }
    }
    /**
     * Adds the result node, then sends and closes the report; any node added after this is ignored
     * until the next start.
     */
    private void reportComplete(int success,long st,long et) {
        if(mLivePlayerReportAction != null) {
            mLivePlayerReportAction.getGetUrlCounter().isStartYet();
            mLivePlayerReportAction.addNode(LivePlayerReportAction.PLAY_RESULT,
                    LivePlayerReportAction.getResultNode(success,st,et));
            mLivePlayerReportAction.completeReport();
        }
    }

    public void reportCompleteSuccess() {
        if(mLivePlayerReportAction != null) {
            // Total time runs from the start timer's start to the start-play timer's end; if
            // hasStartPlaySuccess never stopped that timer, the end is -1 and timecost clamps to
            // 0.
            reportComplete(SUCCESS_TYPE_NORMAL, mLivePlayerReportAction.getStartCounter().getStartTime(),
                    mLivePlayerReportAction.getStarPlayCounter().getEndTime());
        }

    }

    public void reportCompleteFailure(int failureType) {
        if(mLivePlayerReportAction != null) {
            long start = mLivePlayerReportAction.getStartCounter().getStartTime();
            long end   = System.currentTimeMillis();
            // If start never ran, start becomes the current time, so timecost is 0.
            start = start > 0 ? start : end;
            reportComplete(failureType, start,end);
        }
    }

    public void hasStartPlaySuccess() {
        if(mLivePlayerReportAction == null) {
            return;
        }
        boolean stop = mLivePlayerReportAction.getStarPlayCounter().stopCount();
        if(stop) {
            mLivePlayerReportAction.addNode(LivePlayerReportAction.START_PLAY,
                    LivePlayerReportAction.getNode(mLivePlayerReportAction.getStarPlayCounter()));
        }
    }

    public void addEvent(int what) {
        if(mLivePlayerReportAction != null) {
            mLivePlayerReportAction.addEvent(what);
        }
    }

    public void addEvent(String what) {
        if(mLivePlayerReportAction != null) {
            mLivePlayerReportAction.addEvent(what);
        }
    }
}
