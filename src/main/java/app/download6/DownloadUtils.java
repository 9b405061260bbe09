/*
 * Static helpers for the download code: building and editing URL query strings (including the sftc
 * flag), uppercase hex output, device and app state probes, and a first host kept in
 * SharedPreferences. It also holds process-wide networkType and trialTime fields behind plain
 * getters and setters. This networkType is separate from DownloadLog.networkType, so each must be
 * set on its own. Most probes catch failures and fall back to a default instead of throwing.
 */
package app.download6;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AppContext;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import com.rallerel.imgo.global.AppConstants;

public class DownloadUtils {

	/**
	 * 以网址、参数键值对字典生成带参的网址
	 * 
	 * @return 带参的网址
	 */
	public static String buildUrlWithParams(String url, Map<String, Object> paramsDic) {

		// Each entry becomes key=value& using the value's toString, in the map's iteration order
		// and without URL encoding; a null value throws NullPointerException.
		StringBuffer queryString = new StringBuffer();

		Set<String> keySet = paramsDic.keySet();
		Iterator<String> iterator = keySet.iterator();

		while (iterator.hasNext()) {
			String key = iterator.next();

			queryString.append(key + "=" + paramsDic.get(key).toString() + "&");

		}

		String query = queryString.toString();

		// Drops the trailing '&'. An empty map leaves query empty, so substring(0, -1) throws
		// StringIndexOutOfBoundsException; callers must pass at least one entry.
		query = query.substring(0, query.length() - 1);

		if (url.indexOf("?") >= 0) {
			url = url + "&" + query;
		} else {
			url = url + "?" + query;
		}

		return url;
	}

	@NonNull
	public static String toHexString(@Nullable byte []digestBytes) {
		if (digestBytes == null || digestBytes.length <= 0) {
			return "";
		}
		StringBuilder hexString = new StringBuilder();
		for (byte keySeedByte : digestBytes) {
			// Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
			// "ffffffff". With the padding below, {0x0A, 0xFF} ends as "0AFF".
			String hex = Integer.toHexString(keySeedByte & 0xFF);
			if (hex.length() == 1) {
				hexString.append("0").append(hex);
			} else {
				hexString.append(hex);
			}
		}
		return hexString.toString().toUpperCase();
	}

	/**
	 * 添加 sftc 参数
	 */
	public static String addSftcParam(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		String ret = null;
        String replaceStr = null;
		// An existing sftc value gets "_free" appended, so "?sftc=abc" becomes "?sftc=abc_free".
		// When extractParam finds no value, it returns null or "" and the value is replaced by
		// "free".
		if (url.indexOf("sftc=") != -1) {
			replaceStr = extractParam(url, "sftc");
			if (TextUtils.isEmpty(replaceStr)) {
				ret = replaceParam(url, "sftc", "free");
			} else {
				ret = replaceParam(url, "sftc", replaceStr + "_free");
			}
		} else {
			// Without sftc, the flag is added as a new parameter, after '?' when the URL has no
			// query and after '&' otherwise.
			String query = extractQuery(url);
			if (TextUtils.isEmpty(query)) {
				ret = url + "?sftc=free";
			} else {
				ret = url + "&sftc=free";
			}
		}

		return ret;
	}

    public static String extractQuery(String url) {
        String trimmed = url.trim();
        // Split drops trailing empty strings, so "a?" yields one piece and the method returns
        // null. With several '?', only the text between the first two is returned.
        String[] splitUrl = trimmed.split("[?]");
        if (trimmed.length() <= 1 || splitUrl.length <= 1) {
            return null;
        }
        String query = splitUrl[1];
        if (query != null) {
            return query;
        }
        return null;
    }

    public static String extractParam(String url, String paramName) {
        // The pattern needs a '&' after the value, so one is added to let the last parameter
        // match.
        url += "&";
        // Only letters and digits count as the value; any other character before the next '&'
        // stops that occurrence from matching. paramName goes into the pattern as regex text.
        // Example: "x?sftc=ab" gives "ab".
        Pattern p = Pattern.compile("(\\?|&)" + "{1}" + "#{0,1}" + paramName + "=" + "[a-zA-Z0-9]*(&)" + "{1}");
        Matcher m = p.matcher(url);
        if (m.find()) {
            System.out.println(m.group(0));
            return m.group(0).split("=")[1].replace("&", "");
        }
        return null;
    }

	public static String getHost(String url) {
		String host = "";
		if (url != null) {
			try {
				// A malformed URL raises MalformedURLException, which is an IOException, so the
				// error is printed and "" returned; a null url also gives "".
				host = new URL(url).getHost();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return host;
	}

	public static String getUserAgent() {
		String userAgent = DeviceInfo.getCustomUserAgent();
		// Falls back to the system http.agent property plus a suffix. If that property is missing,
		// concat throws, the error is printed, and the value from getCustomUserAgent is returned.
		if (TextUtils.isEmpty(userAgent)){
			try {
				userAgent = System.getProperty("http.agent").concat(DeviceInfo.getUserAgentSuffix(AppConstants.isFlagH));
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
		}
		return userAgent;
	}

	public static String getCpuAbi(Context context) {
		String vlaue = "";
		try {
			if (context == null) {
				vlaue = Build.CPU_ABI;
			} else {
				ApplicationInfo applicationInfo = context.getApplicationInfo();
				// Reads the hidden primaryCpuAbi field of ApplicationInfo by reflection; a missing
				// field, a non-String or a blank value all fall back to Build.CPU_ABI.
				Field field = applicationInfo.getClass().getDeclaredField("primaryCpuAbi");
				field.setAccessible(true);
				Object primaryCpuAbi = field.get(applicationInfo);
				if (!(primaryCpuAbi instanceof String) || "".equals(((String) primaryCpuAbi).trim())) {
					vlaue = Build.CPU_ABI;
				} else {
					vlaue = (String) primaryCpuAbi;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			vlaue = Build.CPU_ABI;
		}
		
		return vlaue;
	}
	
    public static int getCarrierType() {
		// Stays 0 when the operator code is empty or matches none of the prefix groups below;
		// otherwise it becomes 1, 2 or 3 by group.
		int carryType =  0;
        String carrierCode = DeviceInfo.getSimOperator();
        if (!TextUtils.isEmpty(carrierCode)) {
            if (carrierCode.startsWith("46000") || carrierCode.startsWith("46002")
                || carrierCode.startsWith("46007")) {
                carryType = 1;//中国移动
            } else if (carrierCode.startsWith("46001") || carrierCode.startsWith("46006")) {
            	carryType = 2;//中国联通
            } else if (carrierCode.startsWith("46003") || carrierCode.startsWith("46005")
                || carrierCode.startsWith("46011")) {
            	carryType = 3;//中国电信
            }
        }
        
        return carryType;
    }
    
    public static int getNetworkType() {
    	return DownloadUtils.networkType;
    }

    /**
     * Seconds left of the express-download trial; below 0 while no trial runs.
     */
    public static int trialTime = -1;

    public static int getTrialTime() {
        return trialTime;
    }

    public static void setTrialTime(int seconds) {
        trialTime = seconds;
    }

    public static int networkType = -1;

    public static boolean isAppInForeground() {
        boolean result = false;

        try {
            ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            String mPackageName = AppContext.getContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> tasks = null;
            try {
                tasks = am.getRunningAppProcesses();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (null == tasks) {
                return false;
            }

            for (ActivityManager.RunningAppProcessInfo processInfo : tasks) {
                // Only a process whose name equals the package name counts, so a secondary process
                // named with a ":suffix" does not match.
                if (processInfo.processName.equals(mPackageName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return result;
    }

    public static String getPlatformInfo() {
        return NetworkUtils.getNetworkTypeName();
    }

    public static boolean isScreenOn() {
        boolean ret = true;
        try {
            KeyguardManager km = (KeyguardManager) AppContext.getContext().getSystemService(
                    Context.KEYGUARD_SERVICE);
            // The result is the inverse of keyguard restricted input mode, so a showing lock
            // screen reports false. Any failure is logged and reported as true.
            ret = km.inKeyguardRestrictedInputMode();

        } catch (Throwable e) {
            e.printStackTrace();
            DownloadLog.logInfo("get screen on failed");
            return true;
        }

        return !ret;
    }
    
    public static void setNetworkType(int networkType) {
    	DownloadUtils.networkType = networkType;
    }
    
    @NonNull
    public static List<String> splitList(@Nullable String input) {
        List<String> result = new ArrayList<String>();
        if (TextUtils.isEmpty(input)) {
            return result;
        }
        // StringTokenizer already skips empty tokens, so "a;;b" gives [a, b], and null or "" gives
        // an empty list.
        StringTokenizer st = new StringTokenizer(input, ";");
        while (st.hasMoreElements()) {
            Object o = st.nextElement();
            if (null == o || !(o instanceof String)) {
                continue;
            }
            String elem = (String) o;
            if (TextUtils.isEmpty(elem)) {
                continue;
            }
            result.add(elem);
        }
        return result;
    }

    public static int parseHex(String hex) {
        int ret = DownloadConstants.noValue;
        try {
            // "ff" gives 255; null, empty or non-hex text is swallowed and gives noValue (-1).
            ret = Integer.parseInt(hex, 16);
        } catch (Throwable t) {
        }
        return ret;
    }
    
    @Nullable
    public static String getFirstHost(Context context) {
    	if (context == null) {
    		return "";
    	}
    	String host = "";
    	try {
    		// The same constant names both the preferences file and the key, matching
    		// saveFirstHost; a null context or any error gives "".
    		SharedPreferences sp = context.getSharedPreferences(DownloadConstants.firstHostKey, Context.MODE_PRIVATE);
    		host = sp.getString(DownloadConstants.firstHostKey, "");
    	} catch (Throwable e) {
    		return "";
    	}
    	return host;
    }

	public static String getParam(String url, String param) {
		if (url == null || url.length() <= 0) {
			return null;
		}
		// Drops everything up to the first '?', or reads the whole string as a query when there is
		// none; the first "name=" match wins. For example, "h?a=1&b=2" with "b" gives "2"; no
		// match gives null.
		int i = url.indexOf("?");
		if (i >= 0) {
			url = url.substring(i + 1);
		}
		String[] params = url.split("&");
		String token = param + "=";
		for (String p : params) {
			if (p.indexOf(token) == 0) {
				return p.substring(token.length());
			}
		}
		return null;
	}

	public static String replaceParam(String url, String key, String newValue) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
			return url;
		}
		// Replaces every key=value run up to the next '&'. key is regex text and newValue a regex
		// replacement, so '$' or '\' in newValue is not taken literally. For example,
		// "?sftc=abc&x=1" becomes "?sftc=abc_free&x=1".
		return url.replaceAll("(" + key + "=[^&]*)", key + "=" + newValue);
	}

	public static void saveFirstHost(@Nullable Context context, String host) {
    	if (context == null || TextUtils.isEmpty(host)) {
    		return;
    	}
    	try {
    		SharedPreferences sp = context.getSharedPreferences(DownloadConstants.firstHostKey, Context.MODE_PRIVATE);
    	    SharedPreferences.Editor ed = sp.edit();
    	    ed.putString(DownloadConstants.firstHostKey, host);
    	    // apply() updates the in-memory value at once and writes to disk in the background; a
    	    // null context or empty host leaves the stored value unchanged.
    	    ed.apply();
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    }
}
