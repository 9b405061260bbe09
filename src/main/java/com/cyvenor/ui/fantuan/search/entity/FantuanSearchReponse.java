/*
 * Holds the reply of a group search: a seqId and a list of data beans.
 */
package com.cyvenor.ui.fantuan.search.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 描述 搜索列表的返回实体
 */
public class FantuanSearchReponse extends JsonEntity {

    private static final long serialVersionUID = 6334697929863864119L;
    
    public String seqId;
    
    public List<DataBean> data;

    /**
     * The same bean type feeds the suggestion rows and the search-result items, where fantuanName
     * is the text compared against the typed keyword.
     */
    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 2320964297342593605L;

        //饭团id
        public String fantuanId;

        //饭团名称
        public String fantuanName;

        //参与人数
        public String memberNum;

        //内容
        public String feedNum;

        //logo
        public String photo;

        //参数
        public String params;
        
        //饭团类型
        public int accountType;
        
        //是否加入
        public int isJoin;
    }
}
