/*
 * Payload holding star and tab lists, trace and lob strings, and the background and star-header
 * ads. AdWrapper reads events from starHeaderAd.
 */
package com.teltenix.model.baike;

import com.teltenix.model.StarsBean;
import com.teltenix.model.TabBean;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class BaikeInfo implements Serializable,JsonInterface {

    public List<StarsBean> stars;
    public String trace;
    public String lob;
    public List<TabBean> tabs;

    public BgAd bgAd;
    public StarHeaderAd starHeaderAd;

}
