/*
 * Wraps one SharedPreferences file, named by PREF_NAME, behind static typed getters and setters.
 * Every call reopens it through getPreferences; a null context makes getters return their default
 * and setters return false. Each setter writes one key with its own editor and saves it
 * synchronously through commitEditor, so its boolean reports whether the write succeeded.
 */
package app.util6;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference封装类
 * 
 *         <pre>
 * <br/>
 * 外部可直接使用相对应的get/put方法处理存储及读取
 * </pre>
 * 
 */
public class PreferenceStore {
	/**
	 * This field is not final: reassigning it switches every later get and put to a different
	 * preferences file.
	 */
	public static String PREF_NAME = "MGMICommon";
	// Key
	public static final String USER_AGENT_KEY = "mgmi_user_agent";
	/**
	 * These strings are the stored key names; changing one makes values saved under the old name
	 * unreachable.
	 */
	public static final String SWITCH_YLH_KEY = "mgmi_switch_ylh";
	public static final String SWITCH_TTSDK_KEY = "mgmi_switch_ttsdk";
	public static final String SWITCH_SAIKEFEISI_KEY = "mgmi_switch_saikefeisi";
	public static final String SWITCH_OPPO_KEY = "mgmi_switch_oppo";
	public static final String SWITCH_ADMOB_SDK_KEY = "mgmi_switch_admob_sdk";
	public static final String SWITCH_IMA_SDK_KEY = "mgmi_switch_ima_sdk";
	public static final String SWITCH_XIAOMI_KEY = "mgmi_switch_xiaomi";
	public static final String SWITCH_G_SDK_KEY = "mgmi_switch_g_sdk";
	public static final String SWITCH_DRABENIX_KEY = "mgmi_switch_drabenix";
	public static final String SWITCH_PARBAT_KEY = "mgmi_switch_parbat";
	public static final String SWITCH_NEWFEATURE_KEY = "mgmi_switch_newfeature";

	public static final String BOOT_TIMEOUT_KEY = "mgmi_boot_timeout";
	public static final String WARM_BOOT_VALID_TIMEOUT_KEY = "mgmi_warm_boot_valid_timeout";
	public static final String COUNT_KEY = "count";
	public static final String DAYS_KEY = "days";
	public static final String IMEI_CACHE_KEY = "mgmi_imei_cache";
	public static final String MAC_CACHE_KEY = "mgmi_mac_cache";
	public static final String APP_STORE_CACHE_KEY = "mgmi_app_store_cache";
	public static final String USER_LOGIN_CACHE_KEY = "mgmi_user_login_cache";
	public static final String SKIP_BOOT_URL_KEY = "mgmi_skip_boot_url";
	public static final String DEEP_LINK_WAKEUP_TIME_KEY = "deep_link_wakeup_time";
	public static final String SYSTEM_VERSION_KEY = "mgmi_system_version";
	public static final String WIKI_TIME_KEY = "mg_wiki_time";
	public static final String WEBP_SUPPORT_KEY = "pref_key_support_webp_format";
	public static final String ROLLBACK_REPORT_SUPPORT_KEY = "pref_key_support_rollback_report";
	public static final String BOOT_STRATEGY_KEY = "boot_strategy_string";
	public static final String OPPO_BIDDING_KEY = "pref_key_oppo_bidding";
	public static final String YLH_BIDDING_KEY = "pref_key_ylh_bidding";
	public static final String TT_BIDDING_KEY = "pref_key_tt_bidding";
	public static final String SWITCH_MZ_KEY = "mgmi_switch_mz";
	public static final String UC_KEY = "pref_key_uc";
	public static final String TRACE_KEY = "pref_key_trace";
	public static final String FLOAT_CA_INTERVAL_KEY = "float_ca_interval";

	// 预加载相关key
	public static final String C2S_PREF_URL_KEY = "C2SPREURL";
	public static final String C2S_PRELOAD_KEY = "C2SPRELOAD";

	/**
	 * 读取boolean值，无法读取时返回默认值
	 */
	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		SharedPreferences prefs = getPreferences(context, PREF_NAME);
		if (prefs != null) {
			// No exception is caught in this getter or in getInt and getLong, so a key stored
			// under another type reaches the caller as a ClassCastException.
			return prefs.getBoolean(key, defValue);
		}
		return defValue;
	}

	public static int getInt(Context context, String key, int defValue) {
		SharedPreferences prefs = getPreferences(context, PREF_NAME);
		if (prefs != null) {
			return prefs.getInt(key, defValue);
		}
		return defValue;
	}

	public static long getLong(Context context, String key, long defValue) {
		SharedPreferences prefs = getPreferences(context, PREF_NAME);
		if (prefs != null) {
			return prefs.getLong(key, defValue);
		}
		return defValue;
	}

	/**
	 * 根据名称获取特定的SharedPreferences，context为空时返回null
	 */
	public static SharedPreferences getPreferences(Context context, String key) {
		SharedPreferences prefs = null;
		if (context != null) {
			// The parameter is the preferences file name, not an entry key; multi-process mode has
			// the platform check the file for changes made by other processes.
			prefs = context.getSharedPreferences(key,
					Context.MODE_MULTI_PROCESS);
		}
		return prefs;
	}

	public static String getString(Context context, String key, String defValue) {
		String ret = defValue;
		// Unlike the other getters, this one falls back to defValue on any exception, such as a
		// stored value of a different type.
		try {
			SharedPreferences prefs = getPreferences(context, PREF_NAME);
			if (prefs != null) {
				ret = prefs.getString(key, defValue);
			}
		} catch (Exception e) {
			// 读取失败时返回默认值
		}
		return ret;
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		SharedPreferences prefs = getPreferences(context, PREF_NAME);
		if (prefs != null) {
			// A fresh editor per call means two puts are two separate commits, not one batch.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			return commitEditor(editor);
		}
		return false;
	}

	public static boolean putInt(Context context, String key, int value) {
		SharedPreferences prefs = getPreferences(context, PREF_NAME);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			return commitEditor(editor);
		}
		return false;
	}

	public static boolean putLong(Context context, String key, long value) {
		SharedPreferences prefs = getPreferences(context, PREF_NAME);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(key, value);
			return commitEditor(editor);
		}
		return false;
	}

	public static boolean putString(Context context, String key, String value) {
		SharedPreferences prefs = getPreferences(context, PREF_NAME);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			// A null value makes SharedPreferences remove the key rather than store null.
			editor.putString(key, value);
			return commitEditor(editor);
		}
		return false;
	}

	/**
	 * 提交更新
	 * 
	 * @return 是否提交成功
	 */
	public static boolean commitEditor(SharedPreferences.Editor editor) {
		boolean ret = false;
		try {
			// commit writes on the calling thread and returns false if the write fails; a thrown
			// exception is also reported as false.
			ret = editor.commit();
		} catch (Exception e) {
			// 提交失败时返回false
		}
		return ret;
	}
}
