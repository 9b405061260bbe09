/*
 * Holds the app's selected content area, a numeric area code, in a lazily created singleton and
 * keeps the app locale and PlayerSettings in step with it. init restores the area in order: the
 * cached current area, then the forced area, then a default area with code -1 that follows the
 * system locale. It then applies the matching locale, pushes an area code to PlayerSettings and
 * rebuilds areaList from the cached server config. updateArea fetches that config over HTTP,
 * refreshes the list and the abroad switch, and reports through an AreaUpdateListener;
 * setCurrentArea switches to a listed area, caches it, updates PlayerSettings and posts a
 * StateHolder event. currentArea is null until init runs, and the getters then fall back to -1 or
 * English.
 */
package com.rallerel.oversea.business.manager.area;

import eventbus.EventBus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.log4.LogController;
import resources.AreaRoutes.PageSelectedBody;
import app.util7.PrefsKeys;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.ApiCacheManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AreaManager {
	public static final String KEY_AREA_ENTITY = "mgtv_area_entity";
	public static final String KEY_AREA_CURRENT = "mgtv_area_current";
	/**
	 * ApiCacheManager stores the first two keys; PrefsKeys persists this one on each successful
	 * updateArea.
	 */
	public static final String KEY_AREA_OPENED = "mgtv_area_opened"; //是否开启境外频道
	public static AreaManager instance;
	
	/**
	 * Device locale as last captured from the resources configuration; only setSystemLocale writes
	 * these two.
	 */
	public String systemCountry;
	public String systemLanguage;
	/**
	 * Locale that applyLocale last applied, compared against the next request so an unchanged
	 * locale is not applied again.
	 */
	public String appLanguage;
	public String appCountry;
	/**
	 * Filled only from the server config's abroadList, in init or updateArea; it is cleared and
	 * refilled in place, so getAreaList callers see the changes.
	 */
	public final List<AreaInfo> areaList = new ArrayList<>();
	public AreaInfo currentArea;
	public AreaInfo forcedArea;
	/**
	 * Set only by a successful updateArea, so isMalaysia and getCountryCode stay at false and ""
	 * until then.
	 */
	public AreaInfoEntity.DataBean.Location location;
	/**
	 * When true, the default-area locale lookups re-read the device locale from the configuration;
	 * setCurrentArea turns it off and applyLocale turns it back on.
	 */
	public boolean refreshSystemLocale = true;
	public boolean abroadOpened = false;
	public final CollectCallExecutor executor;
	public final HttpClient httpClient;
	/**
	 * Locale in effect just before the last setCurrentArea call; buildLangParams adds it as
	 * reflang.
	 */
	public Locale previousLocale;

	public AreaManager() {
		executor = new CollectCallExecutor(AsyncTask.THREAD_POOL_EXECUTOR, false);
		// The client runs its calls on the shared executor, which is what lets reset and release
		// cancel them.
		httpClient = new HttpClient(AppContext.getContext(), executor, null);
	}

	/**
	 * The instance is created on the first call, with the lock taken only while it is still null.
	 */
	public static AreaManager getInstance() {
		if (instance == null) {
			synchronized (AreaManager.class) {
				if (instance == null) {
					instance = new AreaManager();
				}
			}
		}
		return instance;
	}

	public static final String TAG = "b";

	public final void log(String str) {
		LogController.logDebug("70", TAG, str);
	}

	/**
	 * The language also goes to PlayerSettings.setUserAgent, so a changed system language changes
	 * that value too.
	 */
	public final void setSystemLocale(String country, String language) {
		systemCountry = country;
		systemLanguage = language;
		PlayerSettings.setUserAgent(systemLanguage);
	}

	/**
	 * A null area is ignored. The area is also written as the cached current area, which init
	 * checks before forcedArea, so it takes effect on the next init; an area already set is not
	 * replaced here.
	 */
	public void setForcedArea(AreaInfo area) {
		if (area == null) return;
		forcedArea = area;
		ApiCacheManager.getInstance().contains(KEY_AREA_CURRENT);
		ApiCacheManager.getInstance().put(KEY_AREA_CURRENT, area);
	}

	public void init(Context context) {
		// Runs only once; reset must clear currentArea before init can run again.
		if (currentArea != null) return;
		Object cachedArea = ApiCacheManager.getInstance().get(KEY_AREA_CURRENT);
		if (cachedArea != null) {
			currentArea = (AreaInfo) cachedArea;
			log("current area found in cache " + currentArea.toString());
		} else if (forcedArea != null) {
			currentArea = forcedArea;
			abroadOpened = true;
			log("current area force set to " + currentArea.toString());
		} else {
			// Default area: code -1 means "follow the system locale", and the abroad switch starts
			// on until a cached config says otherwise.
			AreaInfo defaultArea = new AreaInfo();
			currentArea = defaultArea;
			defaultArea.areaCode = -1;
			defaultArea.areaName = context.getResources().getString(PageSelectedBody.area_self);
			currentArea.terminalType = 12;
			abroadOpened = true;
			log("current area default set to HK_TW_MO");
		}
		// For code -1 this resolves the locale from the device settings; for a fixed code it uses
		// the locale tied to that code.
		applyLocale(getCurrentLocale());
		// The default area maps the resolved locale to a code with the same table as
		// getAreaCodeForLocale: zh-CN gives 0, es-MX gives 16, and de-DE resolves to English and
		// gives 10.
		if (currentArea.areaCode == -1) {
			Configuration config = AppContext.getContext().getResources().getConfiguration();
			Locale locale;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				locale = getLocaleApi24(config);
			} else {
				locale = getLocaleLegacy(config);
			}
			if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())
					&& locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
				PlayerSettings.setSoftLimit(0);
				PlayerSettings.setTimeoutSeconds(12);
			} else if ((locale.getCountry().equals("HK") ||
					locale.getCountry().equals("MO") ||
					locale.getCountry().equals("TW"))
					&& locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
				PlayerSettings.setSoftLimit(1);
				PlayerSettings.setTimeoutSeconds(12);
			} else if (locale.getLanguage().equals("in")){
				PlayerSettings.setSoftLimit(18);
				PlayerSettings.setTimeoutSeconds(12);
			} else if (locale.getLanguage().equals("es")){
				PlayerSettings.setSoftLimit(16);
				PlayerSettings.setTimeoutSeconds(12);
			} else if (locale.getLanguage().equals("fr")){
				PlayerSettings.setSoftLimit(13);
				PlayerSettings.setTimeoutSeconds(12);
			} else if (locale.getLanguage().equals("ms")){
				PlayerSettings.setSoftLimit(6);
				PlayerSettings.setTimeoutSeconds(12);
			} else if (locale.getLanguage().equals("vi")){
				PlayerSettings.setSoftLimit(19);
				PlayerSettings.setTimeoutSeconds(12);
			} else if (locale.getLanguage().equals("th")){
				PlayerSettings.setSoftLimit(23);
				PlayerSettings.setTimeoutSeconds(12);
			} else if (locale.getLanguage().equals("ar")){
				PlayerSettings.setSoftLimit(33);
				PlayerSettings.setTimeoutSeconds(12);
			} else {
				PlayerSettings.setSoftLimit(10);
				PlayerSettings.setTimeoutSeconds(12);
			}
		} else {
			// A fixed area passes its own code straight through; every branch sets the timeout to
			// 12 seconds.
			PlayerSettings.setSoftLimit(currentArea.areaCode);
			PlayerSettings.setTimeoutSeconds(12);
		}
		// The cached config, if any, overrides the abroad switch set above and rebuilds the list;
		// an empty abroadList empties the list, while a missing one leaves it untouched.
		Object cachedEntity = ApiCacheManager.getInstance().get(KEY_AREA_ENTITY);
		if (cachedEntity != null) {
			AreaInfoEntity areaInfoEntity = (AreaInfoEntity) cachedEntity;
			if (areaInfoEntity.data != null) {
				abroadOpened = areaInfoEntity.data.isOpenAbroad == 1;
				if (areaInfoEntity.data.abroadList != null) {
					areaList.clear();
					for (int i = 0; i < areaInfoEntity.data.abroadList.size(); i++) {
						AreaInfoEntity.DataBean.AbroadListBean abroadListBean = areaInfoEntity.data.abroadList.get(i);
						if (abroadListBean == null) continue;
						AreaInfo areaInfo = new AreaInfo(abroadListBean.abroadCode, abroadListBean.abroadName, 12);
						areaList.add(areaInfo);
					}
				}
			}
		}
	}

	/**
	 * Does not touch the cached area or config, so the next init restores them.
	 */
	public void reset() {
		currentArea = null;
		if (executor != null)
			executor.cancel(null);
		areaList.clear();
	}

	/**
	 * Stores the area config (the server's area list and switches) that init rebuilds the list
	 * from; null drops it, so the list is rebuilt from the next response.
	 */
	public void setAreaConfig(@Nullable AreaInfoEntity config) {
		ApiCacheManager.getInstance().put(KEY_AREA_ENTITY, config);
	}

	/**
	 * Cancels the area requests still under way.
	 */
	public void release() {
		if (executor != null)
			executor.cancel(null);
	}

	public void setRefreshSystemLocale(boolean refresh) {
		refreshSystemLocale = refresh;
	}

	/**
	 * If httpClient is null, this returns at once and the listener is never called.
	 */
	public void updateArea(AreaUpdateListener listener) {
		if (httpClient == null) return;
		log("updateArea");
		ImgoHttpParams params = new ImgoHttpParams();
		// Cached responses offered through previewCache are ignored, so only a success or failure
		// changes state.
		httpClient.setCacheEnabled(true).get(
				"https://api.example/mobile/areaInfo",
				params, new ImgoHttpCallBack<AreaInfoEntity>() {
					@Override
					public void success(AreaInfoEntity areaInfoEntity) {
						// A null entity or null data skips every update and goes straight to
						// onFinished.
						if (areaInfoEntity != null && areaInfoEntity.data != null) {
							// Cached so the next init can rebuild the list and the switch without
							// waiting for the network.
							ApiCacheManager.getInstance().put(KEY_AREA_ENTITY, areaInfoEntity);
							location = areaInfoEntity.data.location;
							// An empty or missing list keeps the previous one.
							if (areaInfoEntity.data.abroadList == null || areaInfoEntity.data.abroadList.isEmpty()) {
								//不更新
							} else {
								areaList.clear();
								for (int i = 0; i < areaInfoEntity.data.abroadList.size(); i++) {
									AreaInfoEntity.DataBean.AbroadListBean abroadListBean = areaInfoEntity.data.abroadList.get(i);
									if (abroadListBean == null) continue;
									AreaInfo areaInfo = new AreaInfo(abroadListBean.abroadCode, abroadListBean.abroadName, 12);
									areaList.add(areaInfo);
								}
							}
							// Open only when isOpenAbroad is exactly 1; the value is committed to
							// preferences at once.
							abroadOpened = areaInfoEntity.data.isOpenAbroad == 1;
							PrefsKeys.putBooleanCommit(KEY_AREA_OPENED, abroadOpened);
							// The remind path returns early, so the listener gets onRemind instead
							// of onFinished, never both.
							if (abroadOpened && areaInfoEntity.data.isRemind == 1 && listener != null) {
								log("updateArea - remind");
								AreaInfo areaInfo = new AreaInfo(areaInfoEntity.data.remindCode, areaInfoEntity.data.remindName, 12);
								listener.onRemind(areaInfo, areaInfoEntity.data.channelType);
								return;
							}
						}
						log("updateArea - success");
						if (listener != null)
							listener.onFinished();
					}

					@Override
					public void failed(@Nullable AreaInfoEntity result, int errCode, int suberrCode, @Nullable String errMsg, @Nullable Throwable cause) {
						super.failed(result, errCode, suberrCode, errMsg, cause);
						// A failure still ends with onFinished, so callers waiting on the request
						// always resume.
						log("updateArea - failed");
						if (listener != null)
							listener.onFinished();
					}

					@Override
					public void previewCache(AreaInfoEntity previewObject) {
					}
				});
	}

	/**
	 * Country and language must both match for the Chinese codes: zh-CN gives 0, and zh with HK,
	 * MO or TW gives 1. Any other locale is matched by language alone, so fr-CA gives 13, zh-SG
	 * gives 10, and null gives -1.
	 */
	public final int getAreaCodeForLocale(Locale locale) {
		if (locale == null) return -1;
		if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())
				&& locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
			return 0;
		} else if ((locale.getCountry().equals("HK") ||
				locale.getCountry().equals("MO") ||
				locale.getCountry().equals("TW"))
				&& locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
			return 1;
		} else if (locale.getLanguage().equals("in")){
			return 18;
		} else if (locale.getLanguage().equals("es")){
			return 16;
		} else if (locale.getLanguage().equals("fr")){
			return 13;
		} else if (locale.getLanguage().equals("ms")){
			return 6;
		} else if (locale.getLanguage().equals("vi")){
			return 19;
		}else if (locale.getLanguage().equals("th")){
			return 23;
		}else if (locale.getLanguage().equals("ar")){
			return 33;
		} else {
			return 10;
		}
	}

	/**
	 * Re-applied only when the locale differs from the last applied one or that one is empty.
	 * Locale.ENGLISH, Spanish ("es", "") and the Arabic locale have an empty country, so they are
	 * applied again on every call.
	 */
	public void applyLocale(Locale locale) {
		log("country:" + locale.getCountry() + ",laung:" + locale.getLanguage());
		Context context = AppContext.getContext();
		Configuration config = context.getResources().getConfiguration();
		if (TextUtils.isEmpty(appCountry) || TextUtils.isEmpty(appLanguage)
				||
				!appCountry.equals(locale.getCountry())
				||
				!appLanguage.equals(locale.getLanguage())) {
			log("currentSystemCountry:" + systemCountry);
			log("currentSystemLaunage:" + systemLanguage);
			log("currentAppCountry:" + appCountry);
			log("currentAppLaunage:" + appLanguage);
			// Changes the process-wide default as well as the app resources.
			Locale.setDefault(locale);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				setLocaleApi24(config, locale);
			} else {
				setLocaleLegacy(config, locale);
			}
			appCountry = locale.getCountry();
			appLanguage = locale.getLanguage();
			// Re-enables device-locale reads for the next default-area lookup.
			refreshSystemLocale = true;
			context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
		}
	}

	/**
	 * Before API 24 the configuration exposes the locale only as this field.
	 */
	public void setLocaleLegacy(Configuration config, Locale locale) {
		config.locale = locale;
	}

	@TargetApi(Build.VERSION_CODES.N)
	public final void setLocaleApi24(Configuration config, Locale locale) {
		config.setLocale(locale);
	}


	/**
	 * For example, with area 16 this gives "lang=16", or "lang=16&reflang=" followed by the code
	 * of previousLocale once reflang is requested after a setCurrentArea call. With no area it
	 * gives "lang=-1".
	 */
	public String buildLangParams(boolean reflang) {
		StringBuilder builder = new StringBuilder();
		// previousLocale is null until setCurrentArea has run, so reflang is silently dropped
		// before that.
		if (reflang&&previousLocale != null){
			builder.append("lang=")
					.append(getCurrentAreaCode())
					.append("&")
					.append("reflang=")
					.append(getAreaCodeForLocale(previousLocale));
		} else {
			builder.append("lang=")
					.append(getCurrentAreaCode());
		}
		return builder.toString();
	}

	public boolean isAbroadOpened() {
		return abroadOpened;
	}

	/**
	 * True for the default area (-1) as well; only a missing area or the code 0 area gives false.
	 */
	public boolean hasArea() {
		return currentArea != null && currentArea.areaCode != 0;
	}

	/**
	 * A missing area also counts as the default area.
	 */
	public boolean isDefaultArea() {
		return currentArea == null || currentArea.areaCode == -1;
	}

	public final int getCurrentAreaCode() {
		return currentArea == null ? -1 : currentArea.areaCode;
	}

	public AreaInfo getCurrentArea() {
		return currentArea;
	}

	/**
	 * Matches by identity, so only the shared Locale constants give a named key; an equal locale
	 * built with new Locale gives "other".
	 */
	public final String localeKey(Locale locale) {
		if (locale == Locale.TRADITIONAL_CHINESE) {
			return "cn_t";
		} else if (locale == Locale.SIMPLIFIED_CHINESE) {
			return "cn_s";
		} else if (locale == Locale.ENGLISH) {
			return "en";
		}
		return "other";
	}

	/**
	 * Resolves the locale for the default area from the device settings and returns the
	 * configuration's first locale for a fixed or missing area. When refreshSystemLocale is false,
	 * the stored system values are used instead, because applyLocale may already have written the
	 * app's locale into the configuration.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public Locale getLocaleApi24(Configuration config) {
		// The first call captures the device locale even when no area is set yet.
		if (TextUtils.isEmpty(systemCountry) && TextUtils.isEmpty(systemLanguage))
			setSystemLocale(config.getLocales().get(0).getCountry(),
					config.getLocales().get(0).getLanguage());
		if (currentArea == null) {
			return config.getLocales().get(0);
		} else if (currentArea.areaCode == -1) {
			if (refreshSystemLocale)
				setSystemLocale(config.getLocales().get(0).getCountry(),
						config.getLocales().get(0).getLanguage());
			//如果语言和国家为空，返回
			if (TextUtils.isEmpty(systemLanguage) && TextUtils.isEmpty(systemCountry)) {
				return config.getLocales().get(0);
			}
			//如果为简体中文，返回简体中文
			if (systemLanguage.equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) &&
					systemCountry.equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
				return Locale.SIMPLIFIED_CHINESE;
			}
			//如果为港台澳，返回繁体中文
			if ((systemCountry.equals("HK") ||
					systemCountry.equals("MO") ||
					systemCountry.equals("TW")) &&
					systemLanguage.equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
				return Locale.TRADITIONAL_CHINESE;
			}
			//语言为中文并且国家为HK，返回繁体中文
			if (systemLanguage.equals(Locale.TRADITIONAL_CHINESE.getLanguage()) &&
					systemCountry.equals("HK")) {
				return Locale.TRADITIONAL_CHINESE;
			} else if (systemLanguage.equals("in") ||
					systemLanguage.equals("es") ||
					systemLanguage.equals("fr") ||
					systemLanguage.equals("ms") ||
					systemLanguage.equals("vi") ||
					systemLanguage.equals("th") ||
					systemLanguage.equals("ar") ) {
				return new Locale(systemLanguage, systemCountry);
			} else {
				//其他情况，返回英文
				return Locale.ENGLISH;
			}
			//自动
		} else {
			return config.getLocales().get(0);
		}
	}

	/**
	 * Same rules as getLocaleApi24, read from the single pre-API 24 locale field.
	 */
	public Locale getLocaleLegacy(Configuration config) {
		if (TextUtils.isEmpty(systemCountry) && TextUtils.isEmpty(systemLanguage))
			setSystemLocale(config.locale.getCountry(),
					config.locale.getLanguage());
		if (currentArea == null) {
			return config.locale;
		} else if (currentArea.areaCode == -1) {
			if (refreshSystemLocale)
				setSystemLocale(config.locale.getCountry(),
						config.locale.getLanguage());
			//如果语言和国家为空，返回
			if (TextUtils.isEmpty(systemLanguage) && TextUtils.isEmpty(systemCountry)) {
				return config.locale;
			}
			//如果为简体中文，返回简体中文
			if (systemLanguage.equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) &&
					systemCountry.equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
				return Locale.SIMPLIFIED_CHINESE;
			}
			//如果为港台澳，返回繁体中文
			if ((systemCountry.equals("HK") ||
					systemCountry.equals("MO") ||
					systemCountry.equals("TW")) &&
					systemLanguage.equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
				return Locale.TRADITIONAL_CHINESE;
			}
			//语言为中文并且国家为HK，返回繁体中文
			if (systemLanguage.equals(Locale.TRADITIONAL_CHINESE.getLanguage()) &&
					systemCountry.equals("HK")) {
				return Locale.TRADITIONAL_CHINESE;
			} else if (systemLanguage.equals("in") ||
					systemLanguage.equals("es") ||
					systemLanguage.equals("fr") ||
					systemLanguage.equals("ms") ||
					systemLanguage.equals("vi") ||
					systemLanguage.equals("th") ||
					systemLanguage.equals("ar") ) {
				// Unlike the API 24 path, this returns the configuration's locale itself, not one
				// built from the stored system language and country.
				return config.locale;
			} else {
				//其他情况，返回英文
				return Locale.ENGLISH;
			}
			//自动
		} else {
			return config.locale;
		}
	}

	/**
	 * With no area, this returns English. Code -1 resolves the device-derived locale and keeps it
	 * only if it is zh-CN, zh with HK/TW/MO, or one of the listed languages; anything else becomes
	 * Locale.ENGLISH. For example, en-US fails the English check because its country is not empty,
	 * and it falls to ENGLISH anyway.
	 */
	public Locale getCurrentLocale() {
		if (currentArea == null) return Locale.ENGLISH;
		switch (currentArea.areaCode) {
			case -1: {
				Configuration config = AppContext.getContext().getResources().getConfiguration();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					Locale locale = getLocaleApi24(config);
					if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())
							&& locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
						return locale;
					} else if ((locale.getCountry().equalsIgnoreCase("HK") &&
							locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()))
							||
							(locale.getCountry().equalsIgnoreCase("TW") &&
									locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()))
							||
							(locale.getCountry().equalsIgnoreCase("MO") &&
									locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()))) {
						return locale;
					} else if (locale.getCountry().equals(Locale.ENGLISH.getCountry())
							&& locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
						return locale;
					} else if (locale.getLanguage().equals("in")){
						return locale;
					} else if (locale.getLanguage().equals("es")){
						return locale;
					} else if (locale.getLanguage().equals("fr")){
						return locale;
					} else if (locale.getLanguage().equals("ms")){
						return locale;
					} else if (locale.getLanguage().equals("th")){
						return locale;
					} else if (locale.getLanguage().equals("ar")){
						return locale;
					} else if (locale.getLanguage().equals("vi")){
						return locale;
					}else {
						return Locale.ENGLISH;
					}
				} else {
					Locale locale = getLocaleLegacy(config);
					if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())
							&& locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
						return locale;
					} else if ((locale.getCountry().equalsIgnoreCase("HK") &&
							locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()))
							||
							(locale.getCountry().equalsIgnoreCase("TW") &&
									locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()))
							||
							(locale.getCountry().equalsIgnoreCase("MO") &&
									locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()))) {
						return locale;
					} else if (locale.getCountry().equals(Locale.ENGLISH.getCountry())
							&& locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
						return locale;
					} else if (locale.getLanguage().equals("in")){
						return locale;
					} else if (locale.getLanguage().equals("es")){
						return locale;
					} else if (locale.getLanguage().equals("fr")){
						return locale;
					} else if (locale.getLanguage().equals("ms")){
						return locale;
					} else if (locale.getLanguage().equals("th")){
						return locale;
					} else if (locale.getLanguage().equals("ar")){
						return locale;
					} else if (locale.getLanguage().equals("vi")){
						return locale;
					}else {
						return Locale.ENGLISH;
					}
				}
			}
			// Fixed codes map to fixed locales; 16, 13 and 33 carry no country, and any unlisted
			// code such as 10 gives English.
			case 0:
				return Locale.SIMPLIFIED_CHINESE;
			case 1:
				return Locale.TRADITIONAL_CHINESE;
			case 6:
				return new Locale("ms", "MY");
			case 23:
				return new Locale("th", "TH");
			case 18:
				return new Locale("in", "ID");
			case 19:
				return new Locale("vi", "VN");
			case 16:
				return new Locale("es", "");
			case 13:
				return new Locale("fr", "");
			case 33:
				return new Locale("ar");
			default:
				return Locale.ENGLISH;
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<AreaInfo> getAreaList() {
		return areaList;
	}

	/**
	 * Only codes present in areaList are accepted; the default area built by init is not in that
	 * list, so -1 works only if the server list carries it. An unknown code or the current area
	 * changes nothing except previousLocale and refreshSystemLocale.
	 */
	public void setCurrentArea(int areaCode,boolean isChanged) {
		// Turned off first so the locale lookups below use the stored device locale rather than
		// re-reading the configuration.
		refreshSystemLocale = false;
		// Captured before the match check, so it is updated even when the area does not change.
		previousLocale = getCurrentLocale();
		AreaInfo findedArea = null;
		// No break, so if codes repeat, the last matching entry wins.
		for (AreaInfo areaInfo : areaList) {
			if (areaInfo.areaCode == areaCode) {
				findedArea = areaInfo;
			}
		}
		if (findedArea != null && !findedArea.equals(this.currentArea)) {
			this.currentArea = findedArea;
			log("setCurrentArea to " + currentArea.toString());
			// Cached so the next init restores this area.
			ApiCacheManager.getInstance().put(KEY_AREA_CURRENT, currentArea);
			switch (currentArea.areaCode) {
				// The same locale-to-code table as init, applied when the chosen area follows the
				// device locale.
				case -1: {
					Configuration config = AppContext.getContext().getResources().getConfiguration();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						Locale locale = getLocaleApi24(config);
						if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())
								&& locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
							PlayerSettings.setSoftLimit(0);
							PlayerSettings.setTimeoutSeconds(12);
						} else if ((locale.getCountry().equals("HK") ||
								locale.getCountry().equals("MO") ||
								locale.getCountry().equals("TW"))
								&& locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
							PlayerSettings.setSoftLimit(1);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("in")){
							PlayerSettings.setSoftLimit(18);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("es")){
							PlayerSettings.setSoftLimit(16);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("fr")){
							PlayerSettings.setSoftLimit(13);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("ms")){
							PlayerSettings.setSoftLimit(6);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("vi")){
							PlayerSettings.setSoftLimit(19);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("th")){
							PlayerSettings.setSoftLimit(23);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("ar")){
							PlayerSettings.setSoftLimit(33);
							PlayerSettings.setTimeoutSeconds(12);
						} else {
							PlayerSettings.setSoftLimit(10);
							PlayerSettings.setTimeoutSeconds(12);
						}
					} else {
						Locale locale = getLocaleLegacy(config);
						if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())
								&& locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
							PlayerSettings.setSoftLimit(0);
							PlayerSettings.setTimeoutSeconds(12);
						} else if ((locale.getCountry().equals("HK") ||
								locale.getCountry().equals("MO") ||
								locale.getCountry().equals("TW"))
								&& locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
							PlayerSettings.setSoftLimit(1);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("in")){
							PlayerSettings.setSoftLimit(18);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("es")){
							PlayerSettings.setSoftLimit(16);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("fr")){
							PlayerSettings.setSoftLimit(13);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("ms")){
							PlayerSettings.setSoftLimit(6);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("vi")){
							PlayerSettings.setSoftLimit(19);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("th")){
							PlayerSettings.setSoftLimit(23);
							PlayerSettings.setTimeoutSeconds(12);
						} else if (locale.getLanguage().equals("ar")){
							PlayerSettings.setSoftLimit(33);
							PlayerSettings.setTimeoutSeconds(12);
						} else {
							PlayerSettings.setSoftLimit(10);
							PlayerSettings.setTimeoutSeconds(12);
						}
					}
				}
				break;
				default:
					PlayerSettings.setSoftLimit(currentArea.areaCode);
					PlayerSettings.setTimeoutSeconds(12);
			}
			// The event state is 2 when the caller marks the switch as a change and 1 otherwise.
			StateHolder stateHolder = new StateHolder(isChanged ? 2 : 1);
			EventBus.get(StateHolder.class).post(stateHolder);
			if (currentArea != null){
				// evaluated only for its side effects on the system locale fields
				getCurrentLocale();
			}
		}
	}

	@StringRes
	public static int getAreaNameRes(int state) {
		// Codes without a case give 0, which is not a string resource.
		switch (PlayerSettings.PlayerState.validateState(state)) {
			case -1:
				return PageSelectedBody.area_self;
			case 0:
				return PageSelectedBody.area_cn;
			case 1:
				return PageSelectedBody.area_hk_tw_mo;
			case 10:
				return PageSelectedBody.area_en;
			case 19:
				return PageSelectedBody.area_vietnam;
			case 23:
				return PageSelectedBody.area_thailand;
			case 6:
				return PageSelectedBody.area_malaysia;
			case 18:
				return PageSelectedBody.area_indonesia;
			case 16:
				return PageSelectedBody.area_spanish;
			case 13:
				return PageSelectedBody.area_fr;
			case 33:
				return PageSelectedBody.area_arabic;
		}
		return 0;
	}

	public boolean isMalaysia() {
		return location != null && location.isMY();
	}

	public String getCountryCode() {
		return location == null ? "" : location.getCountryCode();
	}
}
