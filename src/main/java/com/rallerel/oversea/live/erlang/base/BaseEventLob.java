/*
 * Collects string key-value report parameters in a map that is created on first use.
 * appendLobParams adds entries and returns the same object so calls can be chained, and toMap
 * hands that same map to the reporting interface.
 */
package com.rallerel.oversea.live.erlang.base;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.ILob;

import java.util.Map;

public class BaseEventLob implements ILob {
	private Map<String, String> mLobParamsMap;

	/**
	 * 显式地传递lob上报的参数
	 *
	 * @param key   lob key
	 * @param value lob value
	 * @return 返回自身，方便链式调用
	 */
	public BaseEventLob appendLobParams(String key, String value) {
		getInnerParamsMap().put(key, value);
		return this;
	}

	/**
	 * @return 内部保存的k-v Map
	 */
	@NonNull
	public Map<String, String> getInnerParamsMap() {
		if (mLobParamsMap == null) {
			mLobParamsMap = new ArrayMap<>();
		}
		return mLobParamsMap;
	}

	@Override
	public Map<String, String> toMap() {
		return getInnerParamsMap();
	}
}
