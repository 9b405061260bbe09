/*
 * An ad entry with integer id lists, size, expiry time, url, creative type, impression and error
 * lists, title, checksum and resInfo, extending MgmiBaseBean. Its toString joins these fields into
 * one line.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class LoadingAdsBean extends MgmiBaseBean implements Serializable, JsonInterface {
    /**
     * The numbers are boxed Integer and Long, so a value that is never set stays null and can be
     * told apart from zero.
     */
    public List<Integer> vid;
    public List<Integer> hid;
    public List<Integer> vid_ex;
    public List<Integer> hid_ex;
    public Integer mid;
    public Integer cid;
    public Integer width;
    public Integer height;
    public Long expire_at;
    public String url;
    public String creative_type;
    public List<String> impression;
    public List<String> error;
    public String title;
    public String cre_md5;
    public String resInfo;

    /**
     * Lists print through their own toString, and strings are wrapped in single quotes, so a null
     * url prints as url='null'.
     */
    @Override
    public String toString() {
        return "LoadingAdsBean{" +
                "vid=" + vid +
                ", hid=" + hid +
                ", vid_ex=" + vid_ex +
                ", hid_ex=" + hid_ex +
                ", mid=" + mid +
                ", cid=" + cid +
                ", width=" + width +
                ", height=" + height +
                ", expire_at=" + expire_at +
                ", url='" + url + '\'' +
                ", creative_type='" + creative_type + '\'' +
                ", impression=" + impression +
                ", error=" + error +
                ", title='" + title + '\'' +
                ", cre_md5='" + cre_md5 + '\'' +
                '}';
    }
}
