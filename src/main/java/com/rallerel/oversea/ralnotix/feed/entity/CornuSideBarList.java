/*
 * Side-bar directory payload: a jump URL, a 1/0 show flag for the entry point, and the list of
 * column items.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class CornuSideBarList extends JsonEntity {

    private static final long serialVersionUID = 1455682224839862277L;
    public String jumpUrl; // 点击目录跳转合集详情页面
    public int showStatus; // 是否展示跳转入口，1展示，0不展示
    public List<CornuSideBarItem> columnInfos; // 选集数据
}
