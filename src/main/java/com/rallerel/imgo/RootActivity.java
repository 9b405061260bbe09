/*
 * Base activity that routes onActivityResult callbacks to listeners registered per request code,
 * and destroys registered WebViews when the activity is destroyed. Request codes are reduced to
 * their low 16 bits before they are stored. A listener must be added before its result arrives and
 * is kept until it is removed.
 */
package com.rallerel.imgo;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AppCompatActivity;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public abstract class RootActivity extends AppCompatActivity {
	protected static LinkedList<FragmentActivity> activities = new LinkedList<FragmentActivity>();
	private static final boolean DEBUG = false;

	private final Set<WebView> webViews = new HashSet<WebView>();

	/**
	 * 正在等待onActivityResult回调的Listener，没有保存顺序
	 */
	private final Map<Integer, OnActivityResultListener> resultListeners = new Hashtable<Integer, OnActivityResultListener>();

	public static interface OnActivityResultListener {
		/**
		 * onActivityResult系统回调的结果，达到传递处理的目标
		 * @return true表示已经完全处理，不需要再传递下去
		 */
		public boolean handleActivityResult(int resultCode, Intent data);
	}

	/**
	 * Returns false for any result other than RESULT_OK, so those results reach
	 * super.onActivityResult.
	 */
	public abstract static class OkResultListener implements OnActivityResultListener {
		/**
		 * 仅处理Activity.RESULT_OK的结果
		 * @return true表示已经完全处理，不需要再传递下去
		 */
		protected abstract boolean onOkResult(Intent data);

		@Override
		public boolean handleActivityResult(int resultCode, Intent data) {
			return resultCode == Activity.RESULT_OK ? onOkResult(data) : false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// At most one entry can match because the keys are unique. The incoming requestCode is
		// compared unmasked against the masked keys, and if no listener matches or the matching
		// one returns false, the default handling runs.
		for (Map.Entry<Integer, OnActivityResultListener> entry : resultListeners.entrySet()) {
			if (requestCode == entry.getKey() && entry.getValue().handleActivityResult(resultCode, data)) {
				return;
			}
		}
		// 或者结果不是所有设置的requestCode，基类做默认处理
        super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提供onActivityResult的简洁地委托处理方式
	 */
	public void addOnActivityResultListener(int requestCode, @NonNull OnActivityResultListener listener) {
		requestCode = maskRequestCode(requestCode);

		// Duplicates are checked after masking, so 1 and 0x10001 both map to key 1, and the second
		// registration throws.
		if (resultListeners.containsKey(requestCode)) {
			throw new RuntimeException("addOnActivityResultListener with same requestCode: " + listener + ", "
					+ resultListeners.get(requestCode));
		}
		resultListeners.put(requestCode, listener);
	}

	public OnActivityResultListener getOnActivityResultListener(int requestCode) {
		return resultListeners.get(maskRequestCode(requestCode));
	}

	/**
	 * 不能在onActivityResult回调中调用，同时除非十分明确，否则不要调用
	 */
	public void removeOnActivityResultListener(int requestCode) {
		resultListeners.remove(maskRequestCode(requestCode));
	}

	/**
	 * requestCode只保留低16位
	 */
	private int maskRequestCode(int requestCode) {
		// Example: 0x12345 & 0xFFFF gives 0x2345.
		return 0x0000FFFF & requestCode;
	}

	public void addWebView(WebView wb) {
		if (destroyed) {
		}
		webViews.add(wb);
	}

	private boolean destroyed;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (WebView wb : webViews) {
			wb.destroy();
		}

		// The flag is set only after every registered WebView has been destroyed. isDestroyed and
		// hasBeenDestroyed both return this flag instead of the framework's own state.
		destroyed = true;
	}

	@Override
	public boolean isDestroyed() {
		return destroyed;
	}

	/**
	 * 包括[即将]处于onDestroy的状态
	 */
	public boolean hasBeenDestroyed() {
		return destroyed;
	}
}
