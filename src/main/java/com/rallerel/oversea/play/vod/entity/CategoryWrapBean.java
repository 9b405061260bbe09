package com.rallerel.oversea.play.vod.entity;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;

import java.util.List;

/**
 * One category of the vod details list as the page keeps it: the server's category, the display
 * type its render is chosen by, its position in the server's list and the videos loaded for it.
 */
public class CategoryWrapBean {
    public CategoryBean category;
    public int displayType;
    /**
     * Index in the server's category list; the adapter keeps its rows sorted by it.
     */
    public int position;
    /**
     * Videos loaded for this category, null until its request has answered.
     */
    public List<PlayerVideoSubBean> videos;
}
