package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ShareParam implements Serializable,JsonInterface {
    /**
     * title :  需要分享的标题
     * desc : 需要分享的描述
     * shareUrl ; 分享的地址
     * shareIcon : 需要分享的小icon 地址
     * type : 分享的类型 （picture或video）
     * style : 此次分享用到的分享界面样式类型(左对齐或全屏)
     */

    public String title;
    public String desc;
    public String shareUrl;
    public String shareIcon;
    public String type;
    public String style;
}
