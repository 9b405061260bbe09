/*
 * Maps the default recommendations shown on the follow page: a list of tabs, each with an id, a
 * name and its own list of FollowDynamicEntity items, plus a tips string.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public final class FollowDefaultRecommendEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = 1036212254385792706L;
    public List<DataEntity> data;    // data: 返回的数据
    public String tips;              // tips: 更多提示

    public static final class DataEntity implements JsonInterface {
        private static final long serialVersionUID = -5336963331953476002L;

        public String tabId;       // tabId: 分类id
        public String tabName;     // tabName: 分类名称
        /**
         * Uses the same item type as the follow feed, so both can share display code.
         */
        public List<FollowDynamicEntity> dynamicList;   // dynamicList: 动态列表
    }
}
