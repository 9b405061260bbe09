/*
 * Records where an item came from: two search extension strings plus a source kind, which stays
 * TYPE_SEARCH_RANK unless the three-argument constructor sets another.
 */
package com.rallerel.imgo.vod;

import java.io.Serializable;

public class SourceData implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String FROMSEARCHVVEXT1 = "search";
    public String fromSearchVVExt1 = "";
    public String fromSearchVVExt2 = "";
    public SourceType sourceType = SourceType.TYPE_SEARCH_RANK;
    /**
     * Both strings are stored as given, so passing null replaces the empty-string defaults with
     * null.
     */
    public SourceData(String searchVv1, String searchVv2) {
        fromSearchVVExt1 = searchVv1;
        fromSearchVVExt2 = searchVv2;
    }

    public SourceData(SourceType type, String searchVv1, String searchVv2) {
        fromSearchVVExt1 = searchVv1;
        fromSearchVVExt2 = searchVv2;
        sourceType = type;
    }

    public enum SourceType {
        TYPE_CHANNEL, // 分类频道
        TYPE_SPECIAL, // 专题专辑
        TYPE_SEARCH_RANK //搜索、榜单、详情
    }
}
