/*
 * Collects ResourceItem entries in a list created on the first add, so items stays null until
 * something is added.
 */
package com.teltenix.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ParamList {
	public List<ResourceItem> items;

	public void addItem(ResourceItem body) {
		if (null == items) {
			items = new ArrayList<>();
		}
		items.add(body);
	}

	/**
	 * Drops the pair when the key or the value is null or empty; addItem has no such check and
	 * accepts any item.
	 */
	public void addKeyValue(String key, String value) {
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			return;
		}
		if (null == items) {
			items = new ArrayList<>();
		}
		items.add(new ResourceItem(key, value));
	}
}
