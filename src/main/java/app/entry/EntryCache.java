/*
 * Caches, per name, the JSON returned by a GET to the dynamic entry endpoint and passes it to the
 * listeners registered under that name. fetch registers the caller, answers at once from an entry
 * whose data is non-empty and under 30 seconds old, returns without a new request while the
 * entry's tagged request is still running, and otherwise sends one and resets the entry with its
 * tag. The network callback then calls storeResult or storeError, which fill or drop the entry and
 * notify, then clear, that name's listeners. The listener map is guarded by locking on itself,
 * while the entry map has no lock and its callers are marked for the main thread.
 */
package app.entry;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import json.JsonUtils;
import app.log4.LogController;
import app.util2.ExecutorTaskCache;
import app.util2.LogUtils;
import app.util7.DeviceInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ThreadManager;
import com.mirevio.vipcommon.dto.SubImgoHttpParams;
import com.cyvenor.task.http.HttpParams;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 动态入口数据本地缓存
 *
 */
public class EntryCache {
       public static final String TAG = "b";

	 /** 动态入口缓存超时, 30秒 */
	public static final int CACHE_TIMEOUT_MS = 30 * 1000; 

	 public static final String ENTRY_URL = "https://api.example/client/dynamic_entry";
	/** 单例对象  */
	public static volatile EntryCache instance;
	
	/**
	 * 缓存对象
	 */
	public final Map<String, CacheEntry> entries = new ArrayMap<String, CacheEntry>(8);
	
	/**
	 * 监听对象容器
	 */
	public final Map<String, List<EntryListener>> listeners = new ArrayMap<String, List<EntryListener>>();
	
	/**
	 * 请求客户端
	 */
	public final HttpClient requestClient;

       /**
        * Double-checked creation; the instance field is volatile, so a thread that sees it
        * non-null also sees a fully built object.
        */
       public static EntryCache getInstance() {
           if (instance == null) {
               synchronized (EntryCache.class) {
                   if (instance == null) {
                       instance = new EntryCache();
                   }
               }
           }
           return instance;
       }

	public EntryCache() {
		// 创建请求客户端, 使用网络线程池
              requestClient = ExecutorTaskCache.getInstance().getTaskStarter( AppContext.getContext(), ThreadManager.getNetWorkExecutorService());
	}

	/**
	 * 缓存对象
	 * 
	 */
	public static class CacheEntry {
		
		/** 请求时间   */
		public long timestamp;
		
		/** 结果回传时间   */
		public long resultTime;
		
		/** 请求标识  */
		public ReservedStub groupTag;
		
		/** 下载结果返回数据 , json字符串  */
		public String resultData;
		
	}
	
	/**
	 * 监听对象
	 * 
	 */
	public static interface EntryListener {
		
		/**
		 * The entry's resultData holds the raw response JSON; parseData turns it into a model.
		 */
		void onSuccess(CacheEntry entry);
		
		/**
		 * Receives the HTTP status and the request's message text.
		 */
		void onFailure(int httpCode, String result);
		
	}
	
	/**
	 * 获取缓存数据模型对象 
	 * 
	 * @param json		下载返回的json字符串
	 * @param type		需要转换的模型类型
	 * @return			模型类数据对象, 无返回空
	 */
	public static <T> T parseData(String json, @NonNull Type type) {
		// Null input, a root that is not a JSON object, or an object without a "data" member all
		// give null. For example {"data":{"a":1}} converts only {"a":1} to the given type, while
		// {"code":0} returns null.
		if (json == null) {
			return null;
		}
		
		JsonElement root = JsonUtils.parseTree(json);
		
		JsonElement data = null;
		if (root instanceof JsonObject) {
			data = ((JsonObject) root).get("data");
		}
		
		if (data != null) {
			T entity = JsonUtils.fromJsonElement(data, type);
			return entity;
		}
		
		return null;
		
	}

	/**
	 * 添加缓存对象的监听
	 * 
	 * @param name					缓存对象标识
	 * @param listener				监听对象
	 */
	public final void addListener(String name, EntryListener listener) {
		if (listener == null) {
			return;
		}
		
		// Every read or change of the listener lists happens under this same lock, so notify loops
		// never see a list change mid-iteration from these methods.
		synchronized (listeners) {
			List<EntryListener> list = listeners.get(name);
			if (list == null) {
				list = new LinkedList<EntryListener>();
				listeners.put(name, list);
			}
			// 不重复添加
			if (!list.contains(listener)) {
				list.add(listener);
			}
		}
	}
	
	/**
	 * 删除所有缓存请求
	 */
	@MainThread
	public void clearCache() {
		// Drops cached results only; listeners stay registered, and a request still running will
		// add its entry back through storeResult.
		entries.clear();
	}
	
	/**
	 * 删除缓存对象所有的监听
	 */
	public final void clearListeners() {
		synchronized (listeners) {
			listeners.clear();
		}
	}
	
	/**
	 * 初始化缓存对象, 并返回
	 * 
	 * @param name				对象标识
	 * @param tag				当前执行命令标识
	 * @return					缓存对象
	 */
	public final CacheEntry resetEntry(String name, ReservedStub tag) {
		// Reuses any existing entry, stamps the request time and tag, and clears the previous
		// result so the freshness check in fetch fails until storeResult fills it again.
		CacheEntry entry = entries.get(name);
		if (entry == null) {
			entry = new CacheEntry();
			entries.put(name, entry);
		}
		
		entry.timestamp = System.currentTimeMillis();
		entry.groupTag = tag;
		entry.resultTime = 0;
		entry.resultData = null;
		return entry;
	}
	
	/**
	 * 通知监听对象失败(onFailure)
	 * 
	 * @param name				缓存对象标识
	 * @param httpCode
	 * @param result
	 * @param remove			是否删除
	 */
	public final void notifyFailure(String name, int httpCode, String result, boolean remove) {
		// Calls every listener for the name while holding the lock. An exception from one listener
		// ends the loop inside the try, so later listeners are not called and the list is not
		// cleared.
		synchronized (listeners) {
			try {
				List<EntryListener> list = listeners.get(name);
				if (list != null) {
					for (EntryListener listener : list) {
						listener.onFailure(httpCode, result);
					}
					if (remove) {
						// The list is emptied, not removed from the map, so the next addListener
						// for this name reuses it.
						list.clear();
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 通知监听对象成功(onSuccess)
	 * 
	 * @param name				缓存对象标识
	 * @param entry				缓存对象
	 * @param remove			是否删除
	 */
	public final void notifySuccess(String name, CacheEntry entry, boolean remove) {
		// Same loop and exception behaviour as notifyFailure, passing the shared entry to each
		// listener.
		synchronized (listeners) {
			try {
				List<EntryListener> list = listeners.get(name);
				if (list != null) {
					for (EntryListener listener : list) {
						listener.onSuccess(entry);
					}
					if (remove) {
						list.clear();
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 删除监听
	 * 
	 * @param name
	 * @param listener
	 */
	public final void removeListener(String name, EntryListener listener) {
		// A null listener or an unknown name does nothing.
		if (listener == null) {
			return;
		}
		synchronized(listeners) {
			List<EntryListener> list = listeners.get(name);
			if (list != null) {
				list.remove(listener);
			}
		}
	}
	
	/**
	 * 加载某个http地址的动态入口
	 * 
	 * @param name				缓存对象标识
	 * @param customParams		自定义参数
	 * @param callback			回调
	 */
	@MainThread
	public void load(final String name, Map<String, String> customParams, EntryListener callback) {
		// Uses the cache when it is fresh; only fetch with force set bypasses it.
		fetch(name, customParams, false, callback);
	}
	
	/**
	 * 请求动态入口
	 * 
	 * @param name				动态入口请求的dynamic参数值
	 * @param customParams		自定义参数
	 * @param force				是否强制更新, 
	 * @param callback			回调对象
	 */
	@MainThread
	public void fetch(final String name, Map<String, String> customParams, boolean force, EntryListener callback) {
		// An empty name returns before the callback is registered, so that callback is never
		// called.
		if (TextUtils.isEmpty(name)) {
			return;
		}
		
		try {
			// Registering first lets both the cached answer below and a later network result reach
			// this callback; either path clears the list after notifying, so each registration
			// gets one result.
			addListener(name, callback);
			
			CacheEntry entry = entries.get(name);
			// Fresh means non-empty data whose result time is within 30,000 ms of now in either
			// direction. Data stored 10,000 ms ago is returned at once; data stored 31,000 ms ago
			// leads to a new request.
			if (!force && entry != null && !TextUtils.isEmpty(entry.resultData) &&
					Math.abs(System.currentTimeMillis() - entry.resultTime) <= CACHE_TIMEOUT_MS) {
				// 直接回调, 减少判断
				notifySuccess(name, entry, true);
				return;
			}
			
			// A request for this name is still running; the callback stays registered and is
			// notified when that request finishes.
			if (entry != null && entry.groupTag != null && requestClient.isRunning(entry.groupTag, true)) {
				// 已经有请求了, 不要重复请求
				return;
			}
			
			HttpParams params = new SubImgoHttpParams();
			params.setMethod("GET");
			params.put("source", name);
			// A timestamp parameter that differs on each call.
			params.put("t", System.currentTimeMillis());
			// 调用者标识, 固定为mobile-android
			params.put("invoker", "mobile-android");
			params.put("version", DeviceInfo.getAppVersion());
			
			// 自定义参数
			if (customParams != null) {
				params.putParams(customParams);
			}
			
			// The success path stores the JSON and notifies listeners; the failure path drops the
			// entry and notifies failure with the HTTP status and message.
			ReservedStub tag = requestClient.setFlag(true).request(ENTRY_URL, params, new ImgoHttpCallBack<String>() {
				
				@Override
				public void failed(@Nullable String resultData, int httpStatus, int code, @Nullable String msg, @Nullable Throwable e) {
					LogController.logError("30", TAG, "request failed:" + msg);
					EntryCache.this.storeError(name, httpStatus, msg);
				}
				
				@Override
				public void success(String resultData) {
					LogUtils.logDebug(TAG, "request success, source : " + name + ", resultData : " + resultData);
					EntryCache.this.storeResult(name, resultData);
				}

			});
			// The entry is reset only once the request has returned its tag, so the next fetch can
			// ask the client whether this request is still running.
			resetEntry(name, tag);
			
		} catch (Throwable e) {
			// Any error here is printed and swallowed; a callback already registered stays in the
			// list until a later result for the name.
			e.printStackTrace();
		}
	}
	
	/**
	 * 使用默认参数请求动态入口
	 * 
	 * @param name				缓存对象标识
	 * @param callback			回调
	 */
	@MainThread
	public void loadDefault(final String name, final EntryListener callback) {
		// Sends no custom parameters and does not force a refresh.
		load(name, null, callback);
	}
	
	/**
	 * 存储失败信息
	 * 
	 * @param name			缓存对象标识
	 * @param httpCode		
	 * @param result	
	 */
	public final void storeError(String name, int httpCode, String result) {
		try {
			// Removing the entry makes the next fetch send a new request instead of waiting on the
			// failed tag.
			entries.remove(name);
			notifyFailure(name, httpCode, result, true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 存储请求结果
	 * 
	 * @param name				缓存对象标识
	 * @param result			json字符串结果
	 */
	public final void storeResult(String name, String result) {
		try {
			CacheEntry entry  = entries.get(name);
			// An entry removed meanwhile by clearCache or storeError is created again here,
			// without a tag or request time.
			if (entry == null) {
				entry = new CacheEntry();
				entries.put(name, entry);
			}
			// Setting the result time starts the 30-second window in which fetch answers from this
			// entry.
			entry.resultTime = System.currentTimeMillis();
			entry.resultData = result;
			
			notifySuccess(name, entry, true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
}
