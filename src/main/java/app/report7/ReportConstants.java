/*
 * Holds report keys and values plus three static reporters that post event extras through the
 * MGDCManager singleton. DeeplinkReporter posts a cost only when it falls inside a fixed window.
 * PlayLoadedReporter and PlayDurationReporter each keep one static params map per play flow.
 * startReport resets the data source and opens the map, putParam adds to it, stage methods update
 * the data source, and endReport posts the map and drops it. Because each map is static, each
 * reporter collects one flow at a time.
 */
package app.report7;

import android.util.Log;

import com.rallerel.oversea.report.MGDCManager;

import java.util.HashMap;
import java.util.Map;

public class ReportConstants {

	public static final String TAG = "ApmReporter";

	public static final String KEY_VIDEO_ID = "video_id";

	public static final String KEY_REQ_STATE = "req_state";
	public static final String REQ_STATE_1 = "1";
	public static final String REQ_STATE_2 = "2";
	public static final String REQ_STATE_3 = "3";
	public static final String REQ_STATE_4 = "4";
	public static final String REQ_STATE_0 = "0";


	public static final String KEY_PLAY_TYPE = "play_type";
	public static final String PLAY_TYPE_1 = "1";
	public static final String PLAY_TYPE_2 = "2";
	public static final String PLAY_TYPE_3 = "3";




	public static class DeeplinkReporter {

		/**
		 * Exclusive upper bound on an accepted cost: 15 * 1000 = 15000.
		 */
		public static final int MAX_COST_MS = 15 * 1000;

		public static void reportCost(String eventId,final long costTime) {
			reportCostWithMod(eventId,costTime,0);
		}

		public static void reportCostWithMod(String eventId,final long costTime,int modId) {
			// The cost must be strictly between 0 and 15000: 0 or 15000 is only logged, while
			// 14999 is posted with app_d and mod_id.
			if (costTime > 0 && costTime < MAX_COST_MS) {
				Map<String, Object> values = new HashMap<>();
				values.put("app_d", costTime);
				values.put("mod_id", modId);
				MGDCManager.getInstance().postEventExtras(eventId,values);
			} else {
				Log.e(TAG, "reportDeeplinkCost costTime:" + costTime);
			}
		}


		public static void reportVV(String eventId,final long costTime,int vvType) {
			// Same window as reportCostWithMod, with mod_id set to 0.
			reportVVWithMod(eventId,costTime,vvType,0);
		}

		public static void reportVVWithMod(String eventId,final long costTime,int vvType,int modId) {
			if (costTime > 0 && costTime < MAX_COST_MS) {
				Map<String, Object> values = new HashMap<>();
				values.put("app_d", costTime);
				values.put("vod_vv_type", vvType);
				values.put("mod_id", modId);
				MGDCManager.getInstance().postEventExtras(eventId,values);
			} else {
				Log.e(TAG, "reportDeeplinkVV costTime:" + costTime);
			}
		}


	}

	/**
	 * 播放流程点上报：play_loaded
	 */
	public static class PlayLoadedReporter {
		/**
		 * Null outside a startReport to endReport span, during which putParam drops values.
		 */
		public static Map<String, Object> params;

		public static void putParam(String key, String value) {
			if (params != null) {
				params.put(key, value);
			}
		}

		public static void setVideoId(String value) {
			putParam(KEY_VIDEO_ID, value);
		}

		/**
		 * 上报中断状态
		 */
		public static void reportInterrupted() {
			// Stage methods pass false where startReport passes true, and leave params untouched.
			MGDCManager.getInstance().updateDSourceWithReset("play_loaded","play_loaded_interupted",false);
		}

		/**
		 * 上报广告状态
		 */
		public static void reportAd() {
			MGDCManager.getInstance().updateDSourceWithReset("play_loaded","play_loaded_ad",false);
		}

		/**
		 * 上报就绪状态
		 */
		public static void reportReady() {
			MGDCManager.getInstance().updateDSourceWithReset("play_loaded","play_loaded_ready",false);
		}

		/**
		 * end Report
		 */
		public static void endReport() {
			// Posts only when a flow was started; clearing and nulling the map makes later
			// putParam calls no-ops until the next startReport.
			if (params != null) {
				MGDCManager.getInstance().postEventExtras("play_loaded",params);
				params.clear();
				params = null;
			}
		}


		/**
		 * begin Report
		 */
		public static void startReport() {
			MGDCManager.getInstance().updateDSourceWithReset("play_loaded","play_loaded_start",true);
			// A new map replaces any earlier one, so values from an unfinished flow are discarded.
			params = new HashMap<>();
		}
	}

	/**
	 * 播放流程点上报：play_duration
	 */
	public static class PlayDurationReporter {
		public static Map<String, Object> params;

		public static void putParam(String key, String value) {
			if (params != null) {
				params.put(key, value);
			}
		}

		public static void setPlayType(String value) {
			putParam(KEY_PLAY_TYPE, value);
		}

		public static void setVideoId(String value) {
			putParam(KEY_VIDEO_ID, value);
		}


		/**
		 * 广告阶段
		 */
		public static void reportAd() {
			MGDCManager.getInstance().updateDSourceWithReset("play_duration","play_ad",false);
		}

		/**
		 * 中断阶段
		 */
		public static void reportInterrupted() {
			MGDCManager.getInstance().updateDSourceWithReset("play_duration","play_interupted",false);
		}

		/**
		 * 就绪阶段
		 */
		public static void reportReady() {
			MGDCManager.getInstance().updateDSourceWithReset("play_duration","play_ready",false);
		}

		/**
		 * start Report
		 */
		public static void startReport() {
			MGDCManager.getInstance().updateDSourceWithReset("play_duration","play_start",true);
			params = new HashMap<>();
		}

		/**
		 * end Report
		 */
		public static void endReport() {
			// Posts before checking params, so it posts even when no startReport opened a map;
			// only the cleanup is guarded.
			MGDCManager.getInstance().postEventExtras( "play_duration" , params);
			if (params != null) {
				params.clear();
				params = null;
			}
		}
	}

}
