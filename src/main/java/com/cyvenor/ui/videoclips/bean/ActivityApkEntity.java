/*
 * Holds the answer to an activity landing page's app jump: one nested data object with a type code
 * saying what kind of address follows, and the URL itself.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 活动落地apk跳转的实体类
 */
public class ActivityApkEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = 3062281404934618373L;

    public DataBean data;

    public static final class DataBean implements JsonInterface{

        private static final long serialVersionUID = -5640827888066322032L;

        public int type; //0.应用商店地址，1.apk下载地址
        public String url;

    }
}
