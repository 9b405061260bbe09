/*
 * Holds a star's name and icon under data with no logic; both are null until assigned, so views
 * must guard before use.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * Desc: 明星详情
 */
public class StarDetailDataEntity extends JsonEntity implements JsonInterface, Serializable {

    public StarDetailInfo data;

    /**
     * Desc: 明星详情封面内的信息
     */
    public static class StarDetailInfo implements JsonInterface, Serializable {
        /**
         * data.name : 演员姓名
         * url.icon : 演员头像
         */
        public String name;

        public String icon;
    }
}
