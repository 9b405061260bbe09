/*
 * Holds the hot search-term reply: a seqId and a list of groups, each with a name, logo, params,
 * type and rank.
 */
package com.cyvenor.ui.fantuan.search.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 描述 搜索热词列表返回的实体
 */
public class FantuanSearchHotKeyResponse extends JsonEntity {

    /**
     * The list order is whatever the reply gives; rank is a separate field, and nothing here sorts
     * by it.
     */
    public List<DataBean> data;

    private static final long serialVersionUID = 1192273235573521307L;

    public static class DataBean implements JsonInterface{

        private static final long serialVersionUID = 4567800805465351152L;
        //饭团id
        public String fantuanId;

        //饭团名称
        public String fantuanName;

        //logo
        public String photo;

        //参数
        public String params;

        //饭团类型
        public int accountType;

        //排名
        public int rank;
    }

    public String seqId;
}
