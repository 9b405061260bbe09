/*
 * Holds one promotion record as a serializable bean. String fields stay null until set, and status
 * and is_hot are ints that default to 0.
 */
package com.cyvenor.downloader.free.bean.response;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class FreeInfoEntity implements Serializable, JsonInterface {
    public String promotion_url;//营销点地址
    public String promotion;//营销点文案
    public String promotion_img_url;//营销点图片
    public String icon_text;//营销点 icon上文字
    public String icon_url;
    public String play_url;

    public String promotion_icon;//营销点title图标
    public String product_type;
    /**
     * Being an int, an absent value reads as 0, the same as an explicit 0.
     */
    public int status;
    public String err_msg;
    public String promotion_type;
    public int is_hot;
    public String id;//营销点id
    public String operator;//营销点 订购的运营商名字/供应商

    public String promotion_status;

    /**
     * Lists every field in declaration order; a new field must be added here by hand to appear in
     * logs. Null Strings print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "FreeInfoEntity{" +
                "promotion_url='" + promotion_url + '\'' +
                ", promotion='" + promotion + '\'' +
                ", promotion_img_url='" + promotion_img_url + '\'' +
                ", icon_text='" + icon_text + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", play_url='" + play_url + '\'' +
                ", promotion_icon='" + promotion_icon + '\'' +
                ", product_type='" + product_type + '\'' +
                ", status=" + status +
                ", err_msg='" + err_msg + '\'' +
                ", promotion_type='" + promotion_type + '\'' +
                ", is_hot=" + is_hot +
                ", id='" + id + '\'' +
                ", operator='" + operator + '\'' +
                ", promotion_status='" + promotion_status + '\'' +
                '}';
    }
}
