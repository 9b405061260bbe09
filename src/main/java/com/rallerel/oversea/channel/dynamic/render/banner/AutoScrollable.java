/*
 * Lets a banner view be told to begin or end automatic scrolling.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

public interface AutoScrollable {

    /**
     * 开始自动滚动
     */
    void startAutoScroll();

    /**
     * 停止自动滚动
     */
    void stopAutoScroll();

}
