/*
 * Serializable key-value entry with description and type strings; Overlay holds a list of them as
 * pluginConfig.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class PluginItems implements Serializable,JsonInterface {
    public String key;
    public String value;
    public String desc;
    public String type;
}
