/*
 * Holds one ad configuration's identity fields (id, name, priority, source URL, version, token)
 * and a two-level store of string values, keyed first by a key and then by a type. addValue finds
 * its target list through findValueList, so both use the same rule of falling back to DEFAULT_KEY
 * for an empty key and returning nothing for an empty type.
 */
package com.teltenix.model;

import android.text.TextUtils;

import ads.report.ReportUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfig {
  /**
   * Bucket used in valueMap whenever findValueList is called with a null or empty key.
   */
  public static final String DEFAULT_KEY = "[DEFAULT]";

  public String configId;
  public String configName;
  public int priority;
  public String sourceUrl;
  public String version;
  public String token;

  /**
   * Outer key to type to list of values; findValueList resolves entries through ReportUtils, and
   * addValue appends to the lists it returns.
   */
  public final Map<String, Map<String, List<String>>> valueMap = new HashMap<>();

  /**
   * Appends value only if it is not already in the list, so each key and type pair keeps at most
   * one copy of each string; with an empty type the call does nothing.
   */
  public void addValue(String key, String type, String value) {
    List<String> _list = findValueList(key, type);
    if (_list != null && !_list.contains(value)) {
      _list.add(value);
    }
  }

  /**
   * Returns null for a null or empty type, and also when ReportUtils yields no inner map for the
   * key.
   */
  public final List<String> findValueList(String key, String type) {
    if (TextUtils.isEmpty(type)) {
      return null;
    }

    if (TextUtils.isEmpty(key)) {
      key = DEFAULT_KEY;
    }

    Map<String, List<String>> map = ReportUtils.getOrCreateStringMap(valueMap, key);
    if (map == null) {
      return null;
    } else {
      return ReportUtils.getOrCreateStringList(map, type);
    }
  }

  public String getConfigId() {
    return configId;
  }

  public String getVersion() {
    return version;
  }

  public int getPriority() {
    return priority;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public String getConfigName() {
    return configName;
  }

  public String getToken() {
    return token;
  }

  public void setConfigId(String configId) {
    this.configId = configId;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setSourceUrl(String sourceUrl) {
    this.sourceUrl = sourceUrl;
  }

  public void setConfigName(String configName) {
    this.configName = configName;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
