/*
 * Holds a first-level category id and a map of filter key/value pairs; getTagStr joins the map
 * into one string.
 */
package com.rallerel.oversea.inventory.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.Map;

import filterkeys.Separators;

/**
 * 筛选条件:
 * ------------fstlvlId 一级分类ID
 * ------------filters  筛选条件
 *
 */
public class SwitchBean implements Serializable, JsonInterface {

    public String fstlvlId;
    public Map<String, String> filters;

    /**
     * For each entry it appends PAIR_PREFIX, the key, KEY_VALUE_SEPARATOR and the value, then
     * deletes the first character, which removes the leading prefix if that prefix is one
     * character long. The order follows the map's iteration order. A null or empty map, or any
     * exception, gives an empty string.
     */
    public String getTagStr() {
        String str = "";
        try {
            if(null!=filters&&!filters.isEmpty())
            {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : filters.entrySet()) {
                    sb.append(Separators.PAIR_PREFIX).append(e.getKey()).append(Separators.KEY_VALUE_SEPARATOR).append(e.getValue());
                }
                sb.deleteCharAt(0);
                str = sb.toString();
            }
        } catch (Exception e) {
        }
        return str;
    }

    @Override
    public String toString() {
        return "SwitchBean{" +
                "fstlvlId='" + fstlvlId + '\'' +
                ", filters=" + filters +
                '}';
    }
}
