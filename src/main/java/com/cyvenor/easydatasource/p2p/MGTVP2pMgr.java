/*
 * Adapts the IP2pMgr interface onto the EasyDataSourceManager singleton. A lazily created single
 * instance stores startup settings, initializes the native SDK once with a callback that logs
 * events and forwards log lines to ImgoP2pManager's callback, then pushes device identity
 * key/value pairs into the SDK's global config. Each ImgoP2pTask moves through a status cycle
 * driven here: createTask or createLiveTask builds a native player, records its hash and sets
 * status 1 when status was -1; runTask sets 0, pauseTask sets 1, and deleteTask destroys the
 * player and returns status to -1 with a null hash. Most task calls pass the task's hash to the
 * SDK and skip tasks whose original URL PublicUtil.notSupport rejects.
 */
package com.cyvenor.easydatasource.p2p;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.easydatasource.EasyDataSourceManager;
import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import com.cyvenor.easydatasource.log.LocalLog;
import com.cyvenor.easydatasource.util.PublicUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import app.util7.DeviceFactory;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;

public class MGTVP2pMgr implements IP2pMgr {

	public final String TAG = "MGTVP2pMgr";// log标签名
	public final String TOKEN = "YOUR_TOKEN";//请输入联调控中心的TOKEN

	/**
	 * Created on the first getInstance call and never cleared; unInit resets the fields but keeps
	 * this same instance.
	 */
	private static MGTVP2pMgr mInstance = null;
	private String mConfigPath = null;//必传项，需要指定P2P配置文件config.xml存放的路径
	private String mCachePath = null;//如果设置为"" 或者 null，则P2P SDK使用配置文件中的磁盘缓存目录
	private int mHttpport = 0;//如果mHttpport=0，则P2P SDK启动的本地地址可选端口由P2P SDK自行选择
	private int mMaxusespace = -1;//磁盘可用的最大空间，唯有大于0，才有效
	private int mMaxMemPercent = 1;//内存可用的最大空间，范围在静态内存池的1%~100% 之间，其它值，不合法
	/**
	 * Last seek second sent to the SDK. A repeat of the same second is dropped once and resets
	 * this to 0, so a third identical seek goes through: 5000 ms seeks to 5, 5500 ms is dropped,
	 * then 5000 ms seeks again.
	 */
	private int mTimepoint = 0;
	private String mConfig = null;

	/**
	 * Set only when initSDK returns a non-negative code; it guards against repeated init and
	 * decides whether unInit calls unInitSDK.
	 */
	private boolean mHasInit = false;
	private IP2pMgr.OnNotifyMsgListener mNotifyListener = null;
	/**
	 * Static list shared by all callers, alongside the single mNotifyListener. Copy-on-write lets
	 * onNotify iterate while listeners are added or removed on other threads.
	 */
	private static CopyOnWriteArrayList<OnNotifyMsgListener> mNotifyListenerList = new CopyOnWriteArrayList<OnNotifyMsgListener>();
	/**
	 * Registered with the SDK in init. Only onLogCallback does more than log to logcat.
	 */
	private OnEasyDataSourceCallBack callBack = new OnEasyDataSourceCallBack() {
		@Override
		public void onBufferPoolInfo(String strHash, String strInfo) {
			Log.d(TAG, "onBufferPoolInfo:" + strHash + "    " + strInfo);
		}

		@Override
		public void onLogCallback(int level, String log) {
			if(!TextUtils.isEmpty(log)){
				Log.d(TAG, "onLogCallback: level = " + level + "    log = " + log);
			}

			// Looked up on every log line, so a callback registered on ImgoP2pManager after init
			// still receives logs; the call is skipped while none is set.
			ImgoP2pCallBack imgoP2pCallBack = ImgoP2pManager.getInstance().getP2pCallBack();
			if (imgoP2pCallBack != null){
				imgoP2pCallBack.onLogCallback(level, log);
			}

		}

		@Override
		public void onPreTaskCallBack(String strHash, int result) {
			Log.d(TAG, "onPreTaskCallBack:" + strHash + "    callBackReason:" + result);
		}

		@Override
		public void onSegmentDownloadResult(String strHash, String ip, int errCode, int fileNO) {
			Log.d(TAG, "onSegmentDownloadResult:" + strHash + "    " + ip + "    " + errCode + "    " + fileNO);
		}
	};

	/**
	 * The cheap unsynchronized null check avoids locking on every call, and syncInit re-checks
	 * under the lock so concurrent first calls create one instance.
	 */
	public static MGTVP2pMgr getInstance(){
		if(mInstance == null){
			syncInit();
		}
		return mInstance;
	}

	private String getLocalUrl(String orgUrl, String ip, String port, String strHash) {
		if(orgUrl == null || ip == null || port == null || strHash == null || PublicUtil.notSupport(orgUrl)) {
			return orgUrl;
		}

		String url = orgUrl;
		try {
			StringBuilder sb = new StringBuilder("http://").append(ip).append(":").append(port).append("/yfhttpagent/");
			sb.append(strHash);
			if (PublicUtil.isM3u8(orgUrl)) {
				sb.append("/playlist.m3u8");
			}
			url = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Falls back to "1.0" when the package lookup throws.
	 */
	private String getVersionName(Context context) {
		String verName;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			verName = pi.versionName;
		} catch (Exception e) {
			verName = "1.0";
		}
		return verName;
	}

	/**
	 * The single listener is told first, then each non-null list entry, all with the same event,
	 * result and message.
	 */
	private void onNotify(int event, int result, String msg) {
		Log.d(TAG, String.format("[P2P-CallBack]0:Result(%1$s) Message(%2$s)", result, msg));
		if (mNotifyListener != null) {
			mNotifyListener.onNotify(event, result, msg);
		}

		Log.d(TAG, String.format("[P2P-CallBack1]1:Result(%1$s) Message(%2$s)", result, msg));
		for (OnNotifyMsgListener l : mNotifyListenerList) {
			if (l != null) {
				l.onNotify(event, result, msg);
			}
		}

	}

	/**
	 * mMaxMemPercent and mTimepoint keep their values. mMaxusespace becomes 0, which is not
	 * positive and so counts as no disk limit under the field's rule.
	 */
	private void resetData() {
		mConfigPath = null;
		mCachePath = null;
		mHttpport = 0;
		mMaxusespace = 0;
		mConfig = null;
	}

	/**
	 * Sends the whole JSON first, then each key as its own pair, with termid fixed rather than
	 * read from the JSON. JSONObject.get throws on a missing key, so pairs before that key are
	 * already applied, the rest are skipped, and the error is only logged.
	 */
	private void setGlobalConfigs(String config) {
		if (TextUtils.isEmpty(config)) {
			return;
		}
		setGlobalConfig(config);

		try {
			JSONObject configs = new JSONObject(config);

			setGlobalConfigPair("uuid", configs.get("uuid").toString());
			setGlobalConfigPair("did", configs.get("did").toString());
			setGlobalConfigPair("aver", configs.get("aver").toString());
			setGlobalConfigPair("termid", "9");
			setGlobalConfigPair("appid", configs.get("appid").toString());
			setGlobalConfigPair("mf", configs.get("mf").toString());
			setGlobalConfigPair("model", configs.get("model").toString());
			setGlobalConfigPair("os", configs.get("os").toString());
			setGlobalConfigPair("osver", configs.get("osver").toString());
			setGlobalConfigPair("channel", configs.get("channel").toString());
			setGlobalConfigPair("netType", configs.get("netType").toString());
		} catch (Exception e) {
			LocalLog.d(TAG, "error：" + e.toString());
		}
	}

    /**
     * Synchronized so two threads racing through getInstance cannot each construct an instance.
     */
    private static synchronized void syncInit() {
		if (mInstance == null) {
			mInstance = new MGTVP2pMgr();
		}
	}

    @Override
    public boolean hasInit(){
        return mHasInit;
    }

	@Override
	public synchronized int init(Config config, Context context) {
		if (config == null) {
			return -1;
		}

		if (mHasInit) {
			return 0;
		}

		mConfigPath = config.mConfigPath;
		mCachePath = config.mCachePath;
		mHttpport = config.mHttpport;
		mMaxusespace = config.mMaxusespace;
		mMaxMemPercent = config.mMaxMemPercent;
		mConfig = config.mConfig;
		int res = EasyDataSourceManager.instance().initSDK(mCachePath, mConfigPath, mMaxusespace, mMaxMemPercent, mConfig, callBack);
		if (checkResOk(res)) {
			mHasInit = true;
		}
		// Runs whatever res is. A failed init still leaves mHasInit false, so a later init call
		// retries initSDK.
		setGlobalConfig();
		LocalLog.d(TAG, "[MGTVP2pMgr init] res:" + res);
		return res;
	}

	@Override
	public synchronized void unInit() {
		// Fields are cleared before the SDK shutdown, and unInitSDK runs only if init succeeded.
		// The log shows the flag before it is cleared.
		resetData();
		if (mHasInit) {
			EasyDataSourceManager.instance().unInitSDK();
		}
		LocalLog.d(TAG, "[MGTVP2pMgr unInit] mHasInit:" + mHasInit);
		mHasInit = false;
	}

	@Override
	public String getVersion() {
		return EasyDataSourceManager.instance().getSdkVersion();
	}

	@Override
	public void enableP2pDownload(boolean enable) {
		LocalLog.d(TAG, "[MGTVP2pMgr enableP2pDownload] enable: " + enable);
		EasyDataSourceManager.instance().enableP2PDownload(enable);
	}

	@Override
	public void enableP2pUpload(boolean enable) {
		LocalLog.d(TAG, "[MGTVP2pMgr enableP2pUpload] enable: " + enable);
		EasyDataSourceManager.instance().enableP2PUpload(enable);
	}

    public void enableLogCallback(boolean enable){
		EasyDataSourceManager.instance().enableLogCallback(enable);
    }

	@Override
	public void setPlaySpeed(int playSpeed){
            // Converts a percentage to a rate factor with float division: 150 gives 1.5f and 125
            // gives 1.25f. The rate is applied to the SDK's current task hash, not to a specific
            // ImgoP2pTask.
            float speed = (float)playSpeed / 100;
			LocalLog.d(TAG, "[MGTVP2pMgr setPlaySpeed] playSpeed: " + playSpeed + "  speed: " + speed);
			EasyDataSourceManager.instance().setPlaySpeed(EasyDataSourceManager.instance().getTaskHash(), speed);
    }

	@Override
    public int startLog() {
		return 0;
    }

	@Override
    public int stopLog(){
		return 0;
    }

	@Override
	public void CleanCache() {
    }

	@Override
	public void setPlayingTimepoint(ImgoP2pTask task, int timepoint, boolean bSeek) {
		// Acts only on created tasks that have a hash and only for real seeks; plain position
		// updates with bSeek false do nothing.
		if (task != null && task.getStatus() != -1) {
			if (task.getStrHash() != null && bSeek) {
				// Integer division truncates milliseconds to whole seconds, so 5999 becomes 5.
				int time = timepoint / 1000;
				if (mTimepoint == time) {
					LocalLog.d(TAG, "[MGTVP2pMgr setPlayingTimepoint] return timepoint: " + timepoint + ", time: " + time + "，bSeek: " + bSeek);
					mTimepoint = 0;
				} else {
					mTimepoint = time;
					LocalLog.d(TAG, "[MGTVP2pMgr setPlayingTimepoint] timepoint: " + timepoint + ", time: " + time + "，bSeek: " + bSeek);

					// If the native seek method cannot be linked, the error is printed instead of
					// crashing the player thread; mTimepoint already holds the new second.
					try {
						EasyDataSourceManager.instance().seekTask(task.getStrHash(), time);
					} catch (UnsatisfiedLinkError e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void SetVideoDuration(ImgoP2pTask task, int duration) {
		if (task != null && task.getStatus() != -1) {
			task.getStrHash();
		}
	}


	@Override
    public ImgoTaskInfo getTaskInfo(ImgoP2pTask task){
        if(task != null && task.getStatus() != -1 && task.getStrHash() != null && !PublicUtil.notSupport(task.mOrgUrl)) {
        	ImgoTaskInfo taskInfo = new ImgoTaskInfo();
        	EasyTaskInfo easyTaskInfo = new EasyTaskInfo();
			EasyDataSourceManager.instance().queryTaskInfo(task.getStrHash(), easyTaskInfo);
        	taskInfo.hash = easyTaskInfo.taskHash.getBytes();
        	taskInfo.status = (byte) easyTaskInfo.taskState;
        	taskInfo.taskType = easyTaskInfo.taskType;
        	taskInfo.cdnIp = easyTaskInfo.cdnIP;
            return taskInfo;
        }
        return null;
    }        

	@Override
	public int isTaskExist(ImgoP2pTask task) {
		if (task == null) {
			return -10001;
		}
		return 0;
	}

    @Override
    public void setTaskPlayingStatus(ImgoP2pTask task,boolean isPlaying) {
        if (task != null && task.getStatus() != -1) {
            if (task.getStrHash() != null) {
               LocalLog.d(TAG, "[MGTVP2pMgr setTaskPlayingStatus] isPlaying: " + isPlaying);
               if (isPlaying){
                   EasyDataSourceManager.instance().resumeP2PPlayer(task.getStrHash());
               }
            }
        }

    }

	@Override
	public int createTask(ImgoP2pTask task) {
		if(task == null) {
			return -1;
		}

		if (PublicUtil.notSupport(task.mOrgUrl)) {
			return 0;
		}

		// Nothing reassigns res, so success here rests on the hash being non-empty.
		int res = 0;
        int status = task.getStatus();
        if (status == -1) {
			// The key URL derived from video id and definition is what the SDK uses to identify
			// the content.
			task.mKeyUrl = PublicUtil.getKeyUrl(task.mVideoId, task.mDefinition);
			task.setStrHash(EasyDataSourceManager.instance().createP2PPlayer(task.mKeyUrl, task.mOrgUrl, task.dnsPro));
			if(!TextUtils.isEmpty(task.fileHash)){
				LocalLog.d(TAG, "[MGTVP2pMgr createTask] setIndexesFileHash:" + task.fileHash);
				EasyDataSourceManager.instance().setIndexesFileHash(task.getStrHash(), task.fileHash);
			}
			if(!TextUtils.isEmpty(task.pinfo)){
				LocalLog.d(TAG, "[MGTVP2pMgr createTask] setBackupUrlJson:" + task.pinfo);
				EasyDataSourceManager.instance().setBackupUrlJson(task.getStrHash(), task.pinfo);
			}
			if(!TextUtils.isEmpty(task.suuid)){
				LocalLog.d(TAG, "[MGTVP2pMgr createTask] setBusinessSuuid:" + task.suuid);
				EasyDataSourceManager.instance().setBusinessSuuid(task.getStrHash(), task.suuid);
			}
			// Sent unconditionally, unlike the string extras above, which are sent only when
			// non-empty.
			EasyDataSourceManager.instance().setBusinessType(task.getStrHash(), task.businessType);
        }
        LocalLog.d(TAG, "mOrgUrl:" + task.mOrgUrl);
        LocalLog.d(TAG, "mKeyUrl:" + task.mKeyUrl);
        LocalLog.d(TAG, "mStrHash:" + task.getStrHash());
        LocalLog.d(TAG, "mReferer:" + task.mReferer);
		LocalLog.d(TAG, "dnsPro:" + task.dnsPro);
        if (checkResOk(res) && !task.getStrHash().isEmpty()) {
            // Status 1 marks the task as created, which runTask, pauseTask and deleteTask require
            // through their status != -1 checks.
            task.setStatus(1);
			LocalLog.d(TAG, "[MGTVP2pMgr createTask] CreateTask hash:" + task.getStrHash());
            return 0;
        } else {
			LocalLog.d(TAG, "createTask failed. res"  +  res);
            return -1;
        }
	}

	@Override
	public int createLiveTask(ImgoP2pTask task) {
		if(task == null) {
			return -1;
		}

		if (PublicUtil.notSupport(task.mOrgUrl)) {
			return 0;
		}

		int res = 0;
		int status = task.getStatus();
		if (status == -1) {
			task.mKeyUrl = PublicUtil.getKeyUrl(task.mVideoId, task.mDefinition);
			task.setStrHash(EasyDataSourceManager.instance().createLiveTask(task.mKeyUrl, task.mOrgUrl, task.dnsPro, task.liveType));
			if(!TextUtils.isEmpty(task.fileHash)){
				LocalLog.d(TAG, "[MGTVP2pMgr createTask] setIndexesFileHash:" + task.fileHash);
				EasyDataSourceManager.instance().setIndexesFileHash(task.getStrHash(), task.fileHash);
			}
			if(!TextUtils.isEmpty(task.pinfo)){
				LocalLog.d(TAG, "[MGTVP2pMgr createTask] setBackupUrlJson:" + task.pinfo);
				EasyDataSourceManager.instance().setBackupUrlJson(task.getStrHash(), task.pinfo);
			}
			if(!TextUtils.isEmpty(task.suuid)){
				LocalLog.d(TAG, "[MGTVP2pMgr createTask] setBusinessSuuid:" + task.suuid);
				EasyDataSourceManager.instance().setBusinessSuuid(task.getStrHash(), task.suuid);
			}
			EasyDataSourceManager.instance().setBusinessType(task.getStrHash(), task.businessType);
		}
		LocalLog.d(TAG, "mOrgUrl:" + task.mOrgUrl);
		LocalLog.d(TAG, "mKeyUrl:" + task.mKeyUrl);
		LocalLog.d(TAG, "mStrHash:" + task.getStrHash());
		LocalLog.d(TAG, "mReferer:" + task.mReferer);
		LocalLog.d(TAG, "dnsPro:" + task.dnsPro);
		if (checkResOk(res) && !task.getStrHash().isEmpty()) {
			task.setStatus(1);
			LocalLog.d(TAG, "[MGTVP2pMgr createTask] CreateTask hash:" + task.getStrHash());
			return 0;
		} else {
			LocalLog.d(TAG, "createTask failed. res"  +  res);
			return -1;
		}
	}


	@Override
	public int runTask(ImgoP2pTask task) {
        int res = -1;
        if (task != null && task.getStatus() != -1) {
            if (task.getStrHash() != null) {
                if (PublicUtil.notSupport(task.mOrgUrl)) {
                    return 0;
                }
				res = EasyDataSourceManager.instance().runP2PPlayer(task.getStrHash(), task.cachePolicy, task.startDuration, task.endDuration);
                if(res == 0) {
					if (task.fileDuration > 0) {
						EasyDataSourceManager.instance().setFileDuration(task.getStrHash(), task.fileDuration);
					}
					if (task.priority > 0) {
						EasyDataSourceManager.instance().setPriority(task.getStrHash(), task.priority);
					}
					task.setStatus(0);
                }
                LocalLog.d(TAG, "[MGTVP2pMgr runTask] RunTask hash:" + task.getStrHash());
            }
        }
        return res;
	}
    
	@Override
	public void deleteTask(ImgoP2pTask task) {
        if (task != null && task.getStatus() != -1) {
            if (task.getStrHash() != null) {
                if (PublicUtil.notSupport(task.mOrgUrl)) {
                    return;
                }
                LocalLog.d(TAG, "[MGTVP2pMgr deleteTask] task.getStrHash():" + task.getStrHash());
				EasyDataSourceManager.instance().destoryP2PPlayer(task.getStrHash());
                task.setStatus(-1);
                task.setStrHash(null);
            }
        }
	}

	@Override
	public void pauseTask(ImgoP2pTask task) {
		if (task != null && task.getStatus() != -1) {
			if (task.getStrHash() != null) {
                if (PublicUtil.notSupport(task.mOrgUrl)) {
                    return;
                }
                LocalLog.d(TAG, "[MGTVP2pMgr pauseTask] task.getStrHash():" + task.getStrHash());
				EasyDataSourceManager.instance().pauseP2PPlayer(task.getStrHash());
				task.setStatus(1);
			}
		}		
	}
	
    @Override
    public long readData(ImgoP2pTask task, java.lang.String clientIP,
            byte abyte0[], long offset, long readSize,long[] totalFileSize, int[] contentMIMEIndex) {
        long recordLen = -1;
        if (task == null){
            return -10001L;
        }
        
		recordLen = EasyDataSourceManager.instance().readDataDirect(task.getStrHash(), clientIP, abyte0, offset, readSize, totalFileSize, contentMIMEIndex);
        if (recordLen == -31) {  //文件不存在
        	contentMIMEIndex[0] = 0;
        	return -555L;
        } else if (recordLen == -32) { //文件已下载完
        	contentMIMEIndex[0] = 0;
        	return -6L;
        } else if (recordLen == 0 && abyte0 != null) { //读取不到数据
        	contentMIMEIndex[0] = 1;
        	return -1L;
        }
        return recordLen;
    }
    
    @Override
    public int setDid(String did) {
        int res = 0;
        try {
        	EasyDataSourceManager.instance().setGlobalConfigPair("did", did);
        } catch (Throwable e) {
        	LocalLog.d(TAG, "did error：" + e.toString());
        }
        return res;
    }
    
    @Override
    public int setUuid(String uuid) {
        int res = 0;
        try {
        	EasyDataSourceManager.instance().setGlobalConfigPair("uuid", uuid);
        } catch (Throwable e) {
        	LocalLog.d(TAG, "uuid error：" + e.toString());
        }
        return res;
    }

	/**
	 * 用于第一次arrange后点击切获取数据请求
	 */
    public int shiftCachePolicy(String keyUrl, int cachePolicy, int startDuration, int endDuration) {
		// An empty key or a negative policy gives -10001; the durations are passed on unchecked.
		if(TextUtils.isEmpty(keyUrl) || cachePolicy < 0){
			LocalLog.d(TAG, "传入参数不可以为null");
			return -10001;
		}
		return EasyDataSourceManager.instance().shiftCachePolicy(keyUrl, cachePolicy, startDuration, endDuration);
    }

    /**
     * 直播上报网络指标
     */
	public void enableTrickleICE(boolean enable){
		EasyDataSourceManager.instance().enableTrickleICE(enable);
	}

    /**
     * Levels of 0 or below are ignored, so the SDK keeps its current level.
     */
    public void setLogLevel(int level){
		if(level > 0){
			EasyDataSourceManager.instance().setLogLevel(level);
		}
    }

    /**
     * 多点直播强杀
     */
    public int syncStopTask(String key){
		// An empty key gives -10001 without calling the SDK; otherwise the SDK's code is returned.
		if(TextUtils.isEmpty(key)){
			LocalLog.d(TAG, "传入参数不可以为null");
			return -10001;
		}
		return EasyDataSourceManager.instance().syncStopTask(key);
    }

	@Override
	public String getProxyUrl(ImgoP2pTask task) {
		String url = "";
		if (task != null && task.getStatus() != -1) {
			if (task.getStrHash() != null) {
				url = EasyDataSourceManager.instance().getLocalProxyPath(task.getStrHash(), getHttpport());
			}
		}
		return url;
	}

	// Pushes device and app identity values to the SDK's global config
	private void setGlobalConfig() {
		// All pairs share one try, so an exception from any getter stops the pairs after it; os is
		// fixed to "android" rather than queried.
		try {
			setGlobalConfigPair("uuid", DeviceInfo.getUuid());
			setGlobalConfigPair("termid", "9");
			setGlobalConfigPair("did", DeviceFactory.getInstance().getDid());
			setGlobalConfigPair("aver", DeviceInfo.getAppVersion());
			setGlobalConfigPair("appid", DeviceInfo.getAppId());
			setGlobalConfigPair("mf", DeviceInfo.getManufacturer());
			setGlobalConfigPair("model", DeviceInfo.getModel());
			setGlobalConfigPair("os", "android");
			setGlobalConfigPair("osver", DeviceInfo.getOsVersion());
			setGlobalConfigPair("channel", DeviceInfo.getChannel());
			setGlobalConfigPair("netType", "" + NetworkUtils.getCurrentNetworkType());
		} catch (Exception e) {
			LocalLog.d(TAG, "error：" + e.toString());
		}
	}

	/**
	 * Zero and any positive code count as success.
	 */
	private boolean checkResOk(int res) {
		return res >= 0;
	}

	@Override
	public int getHttpport() {
		return EasyDataSourceManager.instance().getHttpport();
	}

	public int setGlobalConfig(String config_json){
		return EasyDataSourceManager.instance().setGlobalConfig(config_json);
	}

	public int setGlobalConfigPair(String key, String value){
		return EasyDataSourceManager.instance().setGlobalConfigPair(key, value);
	}

	public void setAppScene(int scene){
		// Scene 0 is ignored; any other value is passed on.
		if(scene == 0){
			return;
		}
		EasyDataSourceManager.instance().setAppScene(scene);
	}

	@Override
	public void addNotifyListener(OnNotifyMsgListener l) {
		// Null is ignored, and a listener equal to one already present is not added twice.
		if (l == null) {
			return;
		}

		if (!mNotifyListenerList.contains(l)) {
			mNotifyListenerList.add(l);
		}
	}

	@Override
	public void removeNotifyListener(OnNotifyMsgListener l) {
		if (l == null) {
			return;
		}

		mNotifyListenerList.remove(l);
	}

	@Override
	public void setNotifyListener(OnNotifyMsgListener l) {
		// Replaces the single listener, and passing null clears it; the list from
		// addNotifyListener is unaffected.
		this.mNotifyListener = l;
	}

	@Override
	public int setSkipTime(ImgoP2pTask task, int skipInTime, int skipOutTime) {
		if(task == null){
			return -10001;
		}
		return 0;
	}

	@Override
	public int setEnablePcdn(boolean enbale) {
		return 0;
	}

	@Override
	public int setApkType(int apkType) {
		return 0;
	}
}
