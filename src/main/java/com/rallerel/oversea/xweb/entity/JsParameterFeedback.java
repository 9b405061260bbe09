/*
 * Feedback report from web script, wrapped in a nested data bean whose fields are all strings.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 意见反馈上报数据的js传参
 */
public final class JsParameterFeedback implements JsonInterface {
    public DataBean data;
    public static class DataBean implements JsonInterface {
        public String desc;         //反馈描述
        /**
         * ctype is a string, so the codes 0 to 3 arrive and compare as text.
         */
        public String ctype;        //类型，0-便捷反馈，1-播放反馈，2-APP反馈，3-其他反馈
        public String link;         //出现问题的链接
        public String images;       //图片/逗号间隔FirstFeedbackRequest
        public String videos;       //视频
        public String type;         //二级类型
        public String boxModel;     //位数型号
        public String boxBrands;    //盒子品牌
        public String country;      //国家
    }
}
