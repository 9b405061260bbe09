/*
 * Holds VIP tips configuration as mostly string fields and adds two typed accessors over them.
 * getTimeoutSecond parses the timeout string into seconds, and showIcon turns is_show_icon into a
 * boolean, so callers need not parse these raw strings themselves.
 */
package com.cyvenor.ui.main.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.util.ParseUtils;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public final class VipTipsEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = 1233526222237668459L;

    public DataEntity data;

    public static final class DataEntity implements JsonInterface, Serializable {
        private static final long serialVersionUID = -7107029939382232030L;

        public String is_show_icon;    //是否显示文字    1是  其他 否
        public String vip_icon_default_3x;
        public String vip_icon_default_2x;
        public String vip_icon_press_2x;
        public String vip_icon_press_3x;
        public String icon;
        public String timeout;  //配置时间单位秒
        public String noad_url; //会员信息
        public String float_content; //提示文本
        public int disp_time;
        public String openvip_ptext;
        public String is_show_promotion_img; //是否显示图片
        public String promotion_img_2x;
        public String promotion_img_3x;
        public String promotion_url;

        public int getTimeoutSecond() { return ParseUtils.parseInt(timeout); }
        /**
         * True only when is_show_icon parses to exactly 1: "1" gives true, while "0" or "2" gives
         * false.
         */
        public boolean showIcon() { return 1 == ParseUtils.parseInt(is_show_icon); }
    }
}
