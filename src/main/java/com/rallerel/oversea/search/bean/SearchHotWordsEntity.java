/*
 * Holds a hot-words response: a sequence id and a Data whose query list Gson reads from the JSON
 * key "0", and which may nest another Data under sobox.
 */
package com.rallerel.oversea.search.bean;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class SearchHotWordsEntity implements JsonInterface
{
    private static final long serialVersionUID = -8151510922898031007L;
    public Data data;
    public String seqid;

    public static class HotWord implements JsonInterface
    {
        public String query;
        public String rpt;
    }

    public static class Data implements JsonInterface
    {
        public Data sobox;
        @SerializedName("0")
        public List<HotWord> hotWords;
    }
}
