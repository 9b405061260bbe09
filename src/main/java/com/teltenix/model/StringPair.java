/*
 * Holds one key string and one value string in public fields.
 */
package com.teltenix.model;

public class StringPair {
	public String key;
	public String value;
	public StringPair(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
