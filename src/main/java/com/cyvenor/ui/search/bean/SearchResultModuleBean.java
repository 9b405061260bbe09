/*
 * One search result module as received. Its data stays an unparsed Gson JsonElement, leaving its
 * shape to be read per module type.
 */
package com.cyvenor.ui.search.bean;

import com.google.gson.JsonElement;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * @desc 搜索结果数据
 */
public class SearchResultModuleBean implements JsonInterface, Serializable {
    private static final long serialVersionUID = -8903020585772594028L;
    public String type;
    public String name;
    public String title;
    public int idx;
    public JsonElement data;
}
