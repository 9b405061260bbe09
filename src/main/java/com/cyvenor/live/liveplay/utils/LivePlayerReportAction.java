/*
 * Collects one live-playback report as a map of named nodes plus a list of timestamped player
 * events, and hands the map to ReportUtil. startReport opens or clears the map and list and resets
 * the four stage timers in Counters. addNode and addEvent record only while a report is open, and
 * completeReport puts the event list under PLAYER_EVENTS, sends the map and closes the report.
 * Static helpers build the node maps, and LivePlayerTimeCount holds one stage's start and end
 * times in milliseconds, with -1 meaning unset.
 */
package com.cyvenor.live.liveplay.utils;

import android.text.TextUtils;

import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.utils.StringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播播放数据上报,存放播放过程中的数据
 */

public class LivePlayerReportAction {

	private static final String TAG = "LivePlayerReportAction";

	public static final String INFO = "0_info";

	/**
	 * 从调用Activity#onCreate到调用播放器的init，只算到MGSIMPLEVIDEO_EVENT_START                                 1_start字段
	 */
	public static final String START = "1_start";

	public static final String GET_VIDOE_URL = "2_getVideoUrl";

	public static final String INIT_PLAYER = "3_initPlayer";

	/**
	 * 播放器事件列表
	 */
	public static final String PLAYER_EVENTS = "4_playerEvents";

	public static final String EVENT_BUFFERING_UPDATE="BUFFERING_UPDATE";
	public static final String EVENT_VIDEO_SIZE_CHANGED="VIDEO_SIZE_CHANGED";
	public static final String EVENT_ERROR ="ERROR";
	public static final String EVENT_SEEK_COMPLETE ="SEEK_COMPLETE";

	/**
	 * 从收到onPrepare消息到Start(播放被暂停过)或者MGSIMPLEVIDEO_EVENT_VIDEO_RENDERING_START消息（播放被暂停过）
	 */
	public static final String START_PLAY = "5_startPlay";

	/**
	 * 直播播放情况
	 */
	public static final String PLAY_RESULT = "6_result";
	/**
	 * Created once and reused; each startReport resets the timers instead of replacing them.
	 */
	private final Counters mCounters = new Counters();

	private Map<String, Object> mDetails;
	private List<Map<String, Object>> mEventList;
    private boolean mIsDirectEnter = false;

	/**
	 * The first call allocates the containers; later calls clear them, so any data from an
	 * unfinished report is discarded.
	 */
	public void startReport() {
		synchronized (this) {
			if (null == mDetails) {
				mDetails = new HashMap<String, Object>();
				mEventList = new ArrayList<Map<String, Object>>();
			} else {
				mDetails.clear();
				mEventList.clear();
			}
			if (null != mCounters) {
				mCounters.resetCouters();
			}
            mIsDirectEnter = false;
		}
	}

    public boolean isDirectEnter() {
        return mIsDirectEnter;
    }

    public void setDirectEnter(boolean enter){
        this.mIsDirectEnter = enter;
    }

    /**
     * Callers must hold the lock. The value is dropped silently when no report is open.
     */
    private void addNodeNoLock(String name, Object value) {
		if (null == mDetails) {
			return;
		}
		mDetails.put(name, value);
	}

	public void addNode(String name, Map<String, Object> value) {
		// Empty names are rejected. The open-report check runs before locking, and addNodeNoLock
		// repeats it under the lock.
		if (null == mDetails || StringUtil.isNullorEmpty(name) || null == name) {
			return;
		}
		synchronized (this) {
			addNodeNoLock(name, value);
		}
	}

	public void addEvent(Map<String, Object> value) {
		if (null == mEventList || null == value) {
			return;
		}
		synchronized (this) {
			// Checked again under the lock because resetReport or completeReport can set the list
			// to null between the two checks.
			if (null == mEventList) {
				return;
			}
			mEventList.add(value);
		}
	}

	/**
	 * Drops the collected data without sending it; the timers are not reset here.
	 */
	public void resetReport() {
		synchronized (this) {
			mDetails = null;
			mEventList = null;
            mIsDirectEnter = false;
		}
	}

	/**
	 * Sends only if a report was open, but always closes it, so later addNode and addEvent calls
	 * are ignored until the next startReport.
	 */
	public void completeReport() {
		synchronized (this) {
			if (null != mDetails) {
				if (null != mEventList) {
					// The list is put into the map as the same object, not a copy.
					addNodeNoLock(PLAYER_EVENTS, mEventList);
				}
				ReportUtil.instance().reportLivePlayerAction(mDetails);
			}
			mDetails = null;
			mEventList = null;
            mIsDirectEnter = false;
		}
	}


	/**
	 * 从调用Activity#onCreate到调用播放器的init，只算到MGSIMPLEVIDEO_EVENT_START
	 */
	public LivePlayerTimeCount getStartCounter() {
		return mCounters.mStartCounter;
	}

	public LivePlayerTimeCount getGetUrlCounter() {
		return mCounters.mGetUrlCounter;
	}

	/**
	 * 从init方法调用到接受到OnPrepare消息
	 */
	public LivePlayerTimeCount getPrepareCounter() {
		return mCounters.mPrepareCounter;
	}

	/**
	 * 从收到onPrepare消息到Start(播放被暂停过)或者MGSIMPLEVIDEO_EVENT_VIDEO_RENDERING_START消息（播放被暂停过）
	 */
	public LivePlayerTimeCount getStarPlayCounter() {
		return mCounters.mStarPlayerCounter;
	}

	public void addEvent(int event) {
		addEvent(getEventName(event));
	}

	public void addEvent(String eventName) {
		addEvent(getEvent(eventName, System.currentTimeMillis()));
	}

	/**
	 * The time is stored as a decimal string, for example 12345 becomes "12345".
	 */
	private static Map<String, Object> getEvent(String eventName, long time) {
		final Map<String, Object> eventDetail = new HashMap<String,Object>();
		eventDetail.put("event", eventName);
		eventDetail.put("et", time + "");
		return eventDetail;
	}

	/**
	 * Codes not listed become "EVENT_" plus the code, for example 801 becomes "EVENT_801".
	 */
	private static String getEventName(int event) {
		String eventName = null;
		switch (event) {

			case 701://播放时，开始加载更多数据用于播放，这意味着视频会暂停
				eventName = "BUFFERING_START";
				break;
			case 702://如果之前暂停了其播放，然后下载了足够多的数据，以重新开始播放，这就意味着视频不会暂停。这些事件总是一对出现。
				eventName = "BUFFERING_END";
				break;
			case 3://第一帧视频渲染开始
				eventName = "VIDEO_RENDERING_START";
				break;
			case 10001:
				eventName = "VIDEO_ROTATION_CHANGED";
				break;
			case 10002:
				eventName = "AUDIO_RENDERING_START";
				break;
			default:
				eventName = "EVENT_" + event;
				break;
		}
		return eventName;
	}

	/**
	 * 获取st与et   eg. {"st":"1233123231","et":"1233123231"}
	 */
	public static Map<String, Object> getNode(long st, long et) {
		// st and et are strings and timecost is a long clamped at zero, for example st 1000 and et
		// 1250 give timecost 250.
		final Map<String, Object> nodeMap = new HashMap<String,Object>();
		nodeMap.put("st", "" + st);
		nodeMap.put("et", "" + et);
		nodeMap.put("timecost", getCostTime(st, et));
		return nodeMap;
	}

	/**
	 * A timer that never stopped still has et -1, which clamps timecost to 0.
	 */
	public static Map<String, Object> getNode(LivePlayerTimeCount tc) {
		final long st = tc.getStartTime();
		final long et = tc.getEndTime();
		return getNode(st, et);
	}

	private static boolean endWith(String target, String needle) {
		if (TextUtils.isEmpty(target) || TextUtils.isEmpty(needle)) {
			return false;
		}
		// Compares the tail case-insensitively; a needle longer than the target gives a negative
		// offset, and regionMatches then returns false.
		return target.regionMatches(true, target.length() - needle.length(), needle, 0, needle.length());
	}

	/**
	 * For example "a.M3U8" gives "m3u8", while a URL with a query string after the suffix gives
	 * "other".
	 */
	private static String getFormatSuffix(String url) {
		String formatSuffix = "other";
		if (TextUtils.isEmpty(url)) {
			return formatSuffix;
		}

		if (endWith(url, "m3u8")) {
			return "m3u8";
		}

		if (endWith(url, "flv")) {
			return "flv";
		}
		return formatSuffix;
	}

	public static Map<String, Object> getVideoUrlNode(String url, LivePlayerTimeCount tc) {
		String domain = "";
		if (!TextUtils.isEmpty(url)) {
			try {
				// A malformed URL throws and leaves domain as ""; a URI with no host makes getHost
				// return null.
				URI uri = URI.create(url);
				domain = uri.getHost();
			} catch (Exception e) {
					/*do nothing*/
			}
		}
		final Map<String, Object> nodemap = getNode(tc);
		nodemap.put("domain", domain);
		nodemap.put("format", getFormatSuffix(url));
		return nodemap;
	}

    public static Map<String, Object> getInfoNode(boolean networkState,boolean isEnterDirect,String pageName,String pageId)
    {
        final Map<String, Object> nodemap = new HashMap<String,Object>();
        // net is 1 when networkState is false and 0 when it is true.
        nodemap.put("net", !networkState?1:0);
        String enterType = isEnterDirect ? LivePlayerReportHelper.ENTER_TYPE_DIRECT : LivePlayerReportHelper.ENTER_TYPE_BACK;
        nodemap.put("enter_type",enterType);
        nodemap.put("page_name",pageName);
        nodemap.put("page_id",pageId);
        return nodemap;
    }

    public static Map<String, Object> getInfoNode(boolean networkState,boolean isEnterDirect,String pageName,String pageId,
                                                  boolean isSwitchRoom,String curDef,String switchDef)
    {
        final Map<String, Object> nodemap = getInfoNode(networkState,isEnterDirect,pageName,pageId);
        nodemap.put("switch_room",isSwitchRoom?"1":"0");
        nodemap.put("current_def",curDef);
        nodemap.put("switch_def",switchDef);
        return nodemap;
    }

    public static Map<String, Object> getResultNode(int success,long st,long et)
    {
        final long timecost = getCostTime(st, et);
        final Map<String, Object> nodemap = new HashMap<String,Object>();
        nodemap.put("success", "" + success);
       nodemap.put("timecost", timecost);
        return nodemap;
    }

	/**
	 * Negative spans clamp to 0, for example st 500 and et 400 give 0.
	 */
	public static long getCostTime(long st, long et) {
		final long timecost = et - st;
		return timecost >= 0 ? timecost : 0;
	}

	/**
	 * Times one stage under its own lock; -1 in either time field means not yet recorded.
	 */
	public static class LivePlayerTimeCount {

		//开启的次数，如果超过1次，则需要打日志出来
		private long mCountTimes = 0;
		// 开始计时的时间
		private long mStartTime = -1;
		// 结束计时的时间
		private long mEndTime = -1;

		private final String mTag;

		public LivePlayerTimeCount(String tag) {
			mTag = tag;
		}

		private void resetCounterNoLock() {
			mCountTimes = 0;
			mStartTime = -1;
			mEndTime = -1;
		}

		public void resetCounter() {
			synchronized (this) {
				resetCounterNoLock();
			}
		}

		/**
		 * Only the first start sets the start time; repeated starts are counted and logged but
		 * keep the original time.
		 */
		private void startCountNoLock(final long startTime) {
			if (0 == mCountTimes) {
				mStartTime = startTime;
			}
			mCountTimes++;
			if (mCountTimes > 1) {
				Logger.w("Oh, Event:" + mTag + " call this more than once");
			}
		}

		/**
		 * Stopping without a start resets the timer and returns false, so callers skip the node; a
		 * second stop overwrites the end time.
		 */
		private boolean stopCountNoLock(final long endTime) {
			if (mStartTime < 0) {
				//之前没有开始就停止了，或者根本没有开始，则异常
				resetCounterNoLock();
				return false;
			}
			mEndTime = endTime;
			return true;
		}

		public void startCount() {
			synchronized (this) {
				startCountNoLock(System.currentTimeMillis());
			}
		}

		/**
		 * Starts this stage at the previous timer's end so consecutive stages share a boundary; if
		 * that timer has no end, it falls back to now.
		 */
		public void startCount(LivePlayerTimeCount stopTimeCount) {
			synchronized (this) {
				long startTime = stopTimeCount.getEndTime();
				if (startTime < 0) {
					startTime = System.currentTimeMillis();
				}
				startCountNoLock(startTime);
			}
		}

		public boolean stopCount() {
			synchronized (this) {
				return stopCountNoLock(System.currentTimeMillis());
			}
		}

		public long getStartTime() {
			return mStartTime;
		}

		public long getEndTime() {
			return mEndTime;
		}

		/**
		 * Uses > 0, while stopCount treats only negative start times as unset.
		 */
		public boolean isStartYet() {
			return mStartTime > 0;
		}
	}

	public static class Counters {
		//点击进入播放器界面到调用播放器的init方法
		public final LivePlayerTimeCount mStartCounter = new LivePlayerTimeCount(START);

		public final LivePlayerTimeCount mGetUrlCounter = new LivePlayerTimeCount(GET_VIDOE_URL);

		//从init方法调用到接受到OnPrepare消息
		public final LivePlayerTimeCount mPrepareCounter = new LivePlayerTimeCount(INIT_PLAYER);

		//从收到onPrepare消息到Start(播放被暂停过)或者MGSIMPLEVIDEO_EVENT_VIDEO_RENDERING_START消息（播放被暂停过）
		public final LivePlayerTimeCount mStarPlayerCounter = new LivePlayerTimeCount(START_PLAY);

		/**
		 * Each timer is reset under its own lock, not as one atomic step.
		 */
		public void resetCouters() {
			mStartCounter.resetCounter();
			mGetUrlCounter.resetCounter();
			mPrepareCounter.resetCounter();
			mStarPlayerCounter.resetCounter();
		}
	}
}
