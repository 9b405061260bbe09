/*
 * Serializable, JSON-mapped model of the layer configuration response. data holds two lists of
 * LayerBean. In layer, LayerConfig matches beans by cntp, cntp_id and position; in sys_layer, it
 * picks the one with the lowest layer_kind. The pv, click and close lists hold URLs that
 * LayerConfig requests when reporting. All fields are public and are read directly.
 */
package com.rallerel.oversea.main.common.layerconf;

import androidx.annotation.NonNull;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class LayerConfigEntity extends JsonEntity implements Serializable, JsonInterface {
    private static final long serialVersionUID = 9176317258417768837L;
    public DataBean data;

    public static class DataBean implements Serializable, JsonInterface {
        private static final long serialVersionUID = -8551034199326923535L;
        /**
         * Searched by LayerConfig's badge lookups; the first match wins.
         */
        public List<LayerBean> layer;
        /**
         * Source for getSysLayer; a non-empty list alone makes isSysLayer true.
         */
        public List<LayerBean> sys_layer;
        public static class LayerBean implements Serializable, JsonInterface{
            private static final long serialVersionUID = 5127656282456267880L;
            public String cntp;//频道
            public String cntp_id;//频道进线入口
            /**
             * Matched against LayerConfig.POSITION_SELECTED and POSITION_CHANNEL.
             */
            public int position;//弹层拉起位置（1=选集中, 2=频道页）
            public int duration;//展示时间
            public int view_num;//显示次数
            public long expire;//过期时间
            public String img;//图片
            public String landing;//跳转地址
            public List<String> pv;
            public List<String> close;
            public List<String> click;
            public List<String> hide;
            public int aid;
            public int layer_type;//弹层类型
            /**
             * Lower values win in getSysLayer.
             */
            public int layer_kind;//数值越高优先级别越小
            public String bz;//业务数据
            public boolean isShow;

            @NonNull
            @Override
            public String toString() {
                // Lists are printed through their own toString, so null lists show as "null".
                return "LayerBean{" +
                        "cntp=" + cntp +
                        ", cntp_id=" + cntp_id +
                        ", position=" + position +
                        ", duration=" + duration +
                        ", view_num=" + view_num +
                        ", expire=" + expire +
                        ", img='" + img + '\'' +
                        ", landing='" + landing + '\'' +
                        ", pv=" + pv +
                        ", close=" + close +
                        ", click=" + click +
                        ", hide=" + hide +
                        ", aid=" + aid +
                        ", layer_type=" + layer_type +
                        ", layer_kind=" + layer_kind +
                        ", bz='" + bz + '\'' +
                        ", isShow=" + isShow +
                        '}';
            }
        }
    }
}
