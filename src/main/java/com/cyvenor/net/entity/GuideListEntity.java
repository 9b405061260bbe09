/*
 * Holds guide pages, each with a title, a description and ints for image, background and title
 * color.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class GuideListEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 6153731702774571574L;

    public List<DataBean> data;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 8934500209121730868L;

        public String title;    // title: 标题
        public String desc;    // desc: 描述
        /**
         * Defaults to -1 so an unset value stands apart from 0; backgroudId has no such default
         * and stays 0.
         */
        public int imageId = -1;    // imageId: 图片
        public int backgroudId;    // backgroudId: 背景
        public int titleColorId = -1;    // titleColorId: 字体颜色
    }
}
