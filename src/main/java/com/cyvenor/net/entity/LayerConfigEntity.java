/*
 * Holds a list of layer placements under data.layer, each a plain record of where a layer shows,
 * which image it uses and for how long, where a tap leads, and which report links go with it.
 * Nothing here checks or fills any field.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class LayerConfigEntity extends JsonEntity implements JsonInterface, Serializable {

    public DataBean data;

    public static class DataBean implements JsonInterface, Serializable {
        public List<LayerBean> layer;

        public static class LayerBean implements JsonInterface, Serializable {

            /**
             * position : 1  //插播位置：1开机，2暂停，3中贴/暖贴，4退出，5挽留，6结束/片尾，7角落，8悬停/移动，9闭幕，10首页，11频道/详情页，12播放页，13搜索页，14全局浮窗
             * view_num : 0 //播放器类型,播放器0或者播放业0
             * cpid : 130  //冠名id
             * img : http://aaaa,jpg //图片地址
             * duration : 3   //图片时长
             * landing : mgtv350830   //跳转链接
             * cpn : 1  //上报的类型:1单贴，2套贴
             * pv : http://urlxxx //单图路径
             * close : http://yyyy // 关闭路径
             * click : http://xxx
             * expire : 13655654654
             */

            public int position;
            public int view_num;
            public int cpid;
            public String img;
            public int duration;
            public String landing;
            public int cpn;
            /**
             * pv, close and click are lists even though the sample shows one link, so each event
             * can carry several report links.
             */
            public List<String> pv;
            public List<String> close;
            public List<String> click;
            /**
             * A long is needed because the sample 13655654654 is larger than the int maximum of
             * 2147483647.
             */
            public long expire;
        }
    }
}
