/*
 * Groups processed library rows for rendering: a render type, the list of hit documents, and an
 * optional ad bean with a flag saying whether an ad was used. The flag starts false, adBean starts
 * null, and the list starts empty with room for three entries.
 */
package com.rallerel.oversea.inventory.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 处理过的片库数据
 */
public class ChannelLibraryBean implements JsonInterface {

    private static final long serialVersionUID = 4033823060421066901L;

    /** 片库数据的渲染类型。 */
    public String renderImgType;
    /**
     * 是否使用了广告
     */
    public boolean isUseAd = false;
    /**
     * 片库数据列表
     */
    public List<ChannelLibraryEntity.DataBean.HitDocsBean> libraryList = new ArrayList<>(3);
    /**
     * 片库广告数据
     */
    public ChannelLibraryEntity.DataBean.LibAdBean adBean;

}
