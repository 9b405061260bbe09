/*
 * Holds library data for one list row: an ad flag that starts false, an ad entry, a list of hit
 * documents and an image render type string.
 */
package com.cyvenor.ui.channel.common.bean;

import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.net.entity.ChannelLibraryEntity;

import java.util.ArrayList;
import java.util.List;

public class ChannelLibraryBean implements JsonInterface {

    private static final long serialVersionUID = 4033823060421066901L;

    public boolean isUseAd = false;
    public ChannelLibraryEntity.DataBean.LibAdBean adBean;
    /**
     * The list starts with room for three entries but can still grow past that.
     */
    public List<ChannelLibraryEntity.DataBean.HitDocsBean> libraryList = new ArrayList<>(3);
    public String renderImgType;
}
