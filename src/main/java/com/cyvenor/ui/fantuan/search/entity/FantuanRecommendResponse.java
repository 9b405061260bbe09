/*
 * Carries the recommended groups for the search page as a list of plain data beans, one per group.
 * Each bean adds two client-side flags to the reply fields.
 */
package com.cyvenor.ui.fantuan.search.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 描述 搜索推荐列表返回的实体
 */
public class FantuanRecommendResponse extends JsonEntity {

    public List<DataBean> data;

    private static final long serialVersionUID = 4028911661789091896L;

    /**
     * The transient modifier on hasReportShow keeps that flag out of Java serialization, so it
     * lives only in memory and starts false on every new or deserialized bean.
     */
    public static class DataBean implements JsonInterface{

        private static final long serialVersionUID = 910929698550711896L;
        //是否为最后占位的item
        public boolean isEndBean;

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
        
        //标签
        public String label;
        
        //用于记录是否已经上报展示了
        public transient boolean hasReportShow;
    }
    
}
