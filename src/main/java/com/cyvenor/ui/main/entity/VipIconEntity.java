/*
 * Carries the VIP icon configuration as one IconInfo: default and pressed icon images at two
 * densities, a refresh timeout, display flags, and cloud-controlled prompt text and image. Most
 * values, flags and the timeout included, are kept as strings, so callers must parse them; only
 * disp_time is typed as an int.
 */
package com.cyvenor.ui.main.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * VIP icon Entity
 */
public class VipIconEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -183568085746105711L;

    public IconInfo data;//会员图标数据

    /**
     * 会员图标信息
     */
    public static class IconInfo implements JsonInterface, Serializable {
        private static final long serialVersionUID = 4535747717523937443L;

        public String vip_icon_default_3x;// 会员图标-默认态图片url
        public String vip_icon_default_2x;//会员图标-默认态图片url
        public String vip_icon_press_2x;// 会员图标-按压态图片URL
        public String vip_icon_press_3x;// 会员图标-按压态图片url
        public String timeout;// 多少秒取一次接口数据
        public String icon;// 默认图标名称
        public String is_show_icon;// 是否显示会员图标，1:是   0:否
        public String noad_url;// 云控接口地址
        public String float_content;// 云控提示文案
        public int disp_time;// 云控悬浮展示时间（毫秒）
        public String is_show_promotion_img;// 是否显示推广图片(1:是 其它:否)
        public String promotion_img;// 推广期图片地址(显示的时候取这个)
    }
}
