/*
 * Maps view and comment statistics for one item: view counts split by platform, plus comment, like
 * and unlike totals. The totals come both as ints and as preformatted strings.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DynamicInfoEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 2104761601849408020L;

    public DataBean data;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = -1819924040792728106L;

        public int id; //  自增ID
        public int allVV;    //  总vv
        /**
         * The Str fields arrive ready to display. Nothing here derives them from the int counts,
         * so changing a count does not update its string.
         */
        public String allVVStr;    //  总vv(x.x 万)
        public int pcWebVV;    //  pc_web(pc网页)vv
        public int outsideVV;    //  outside(外链)vv
        public int msitePhoneVV;    //  msite_phone(手机m站)vv
        public int msitePadVV;    //  msite_pad(平板m站)vv
        public int pcClientVV;    //  pc_client(pc客户端)vv
        /**
         * The per-platform VV fields sit beside allVV, and this class does not check that they add
         * up to it.
         */
        public int mobileVV;    //  mobile(手机客户端)vv
        public int padVV;    //  pad(平板客户端)vv
        public int all;    //  全部评论
        public String allStr;    //  全部评论(x.x 万)
        public int like;    //  喜欢
        public String likeStr;    //  喜欢(x.x 万)
        public int unlike;    //  不喜欢
        public String unlikeStr;    //  不喜欢(x.x 万)
    }
}
