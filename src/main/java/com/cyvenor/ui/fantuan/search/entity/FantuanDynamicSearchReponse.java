/*
 * Holds the parsed reply of a search over feed posts: the matching groups in fantuanList, the
 * matching feed entries in list, and a total count. The class only carries data. Nothing here
 * validates or converts the values, and lists left unset stay null.
 */
package com.cyvenor.ui.fantuan.search.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.fantuan.entity.FeedListBean;

import java.util.List;

/**
 * 描述 搜索动态列表的返回实体
 */
public class FantuanDynamicSearchReponse extends JsonEntity {

    private static final long serialVersionUID = 6334697929863864119L;
    
    public String seqId;
    
    public DataBean data;


    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = -8925384948298891989L;
        
        public List<FantuanListBean> fantuanList;
        
        public List<FeedListBean> list;
        
        /**
         * Kept separate from list; nothing here ties it to the size of list.
         */
        public int total;

        public static class FantuanListBean implements JsonInterface{

            private static final long serialVersionUID = -4642439478578023554L;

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
            
            //是否关注
            public int isJoin;

        }
    }
}
