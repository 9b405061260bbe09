/*
 * Parsed feed configuration made of nested auto-play settings and a menu expansion count, held as
 * plain public fields.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class RalnotixConfig extends JsonEntity {

    public AutoPlay autoPlay;

    /**
     * 完整的图文浏览过2个左右时，菜单栏自动弹出展示N秒，然后关闭
     */
    public int menuExpanCount;


    /**
     * In autoSlide, 1 means off and 0 means on, the reverse of the usual flag sense.
     */
    public static class AutoPlay extends JsonEntity {

        /**
         * 是否自动滑动1：关闭，0：开启
         */
        public int autoSlide;

        /**
         * 首屏停留N秒
         */
        public int firstN;

    }

}
