/*
 * Routes one URL to the SchemeJumper implementations that a ServiceLoader yields. jump reads the
 * URL host and hands the URL to the first jumper whose hosts() contain that host. During the same
 * pass it collects into deferredJumpers every jumper whose hosts include
 * "deferred.dedicated.service". jumpDeferred must run after jump, because it replays that list and
 * then empties it. The result map always carries the keys isSucceed and isUsed.
 */
package scheme.dispatch;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.oversea.scheme.core.SchemeJumper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

public class SchemeJumpSession {

	public static final String TAG = "OpenScheme";
	public final String url;
	public final Bundle extras;
	public final Context context;
	public final ServiceLoader<SchemeJumper> loader;
	/**
	 * Shared mutable state: jump fills this list and jumpDeferred drains it.
	 */
	public final List<SchemeJumper> deferredJumpers = new ArrayList<>();

	public SchemeJumpSession(Context context, String url, Bundle extras, ServiceLoader<SchemeJumper> loader) {
		this.context = context;
		this.url = url;
		this.extras = extras;
		this.loader = loader;
	}

	public Map<String, Boolean> jump() {
		boolean isUsed = false;
		boolean isSucceed = false;
		// 触发模块本身的跳转
		Map<String, Boolean> result = new HashMap<>();

		if (TextUtils.isEmpty(url)) {
			Log.e(TAG, "doJump() url == null");
			fillFailureResult(result);
			return result;
		}

		Uri uri = Uri.parse(url);

		if (uri == null) {
			Log.e(TAG, "doJump() url == null");
			fillFailureResult(result);
			return result;
		}
		String host = uri.getHost();

		// Emptied before the scan so that a reused session does not replay jumpers collected for
		// an earlier URL.
		deferredJumpers.clear();

		if (TextUtils.isEmpty(host) || loader == null || loader.iterator() == null) {
			Log.e(TAG, "doJump() host == null || loader == null");
			fillFailureResult(result);
			return result;
		}

		Iterator<SchemeJumper> jumperIterator = loader.iterator();
		// Acts as a do-while loop, so next() is called only after hasNext() has returned true.
		if (jumperIterator.hasNext()) {
			while (true) {
				SchemeJumper jumper = jumperIterator.next();

				try {
					List<String> tempHosts = null;
					if (jumper != null && jumper.hosts() != null && jumper.hosts().length > 0) {
						tempHosts = Arrays.asList(jumper.hosts());
					}

					if (tempHosts != null && tempHosts.size() > 0) {
						// One jumper can be both deferred and matched: hosts
						// {"deferred.dedicated.service", "video"} with host "video" means it is
						// queued here and also jumps below.
						if (tempHosts.contains("deferred.dedicated.service")) {
							deferredJumpers.add(jumper);
						}

						// isSucceed is taken only from the first matching jumper's return value.
						if (!isUsed && tempHosts.contains(host)) {//相同的跳转module，只跳转最先加载的SchemeJumper
							isUsed = true;
							isSucceed = jumper.jump(context, uri, extras, null);
						}
					}
				} catch (Throwable t) {
					// A failure in one jumper does not stop the loop; if that jumper's jump threw,
					// isUsed is already true and isSucceed stays false.
					Log.e(TAG, "解析遇到异常!!! jumper = " + jumper.getClass().getName());
					t.printStackTrace();
				}

				if (!jumperIterator.hasNext()) {
					break;
				}
			}
		}

		Log.d(TAG, "" + (isUsed ? true : false) + " <=> "
				+ uri + "" + (isSucceed ? true : false) + "]");

		result.put("isSucceed", isSucceed);
		result.put("isUsed", isUsed);
		return result;
	}

	public void jumpDeferred(Context context, Uri uri, Bundle extras) {
		for (SchemeJumper jumper : deferredJumpers) {
			jumper.jump(context, uri, extras, null);
		}
		deferredJumpers.clear();
	}

	/**
	 * Gives the early exits the same two keys as a normal run, both set to false.
	 */
	public final void fillFailureResult(Map result) {
		if (result != null) {
			result.put("isSucceed", false);
			result.put("isUsed", false);
		}
	}
}
