/*
 * A response model for the danmaku list, extending BarrageJsonEntity with a Data block of next,
 * interval and ItemInfo items. The clone methods form a deep-copy chain: the entity clones Data,
 * Data builds a new list of cloned ItemInfo objects, and each ItemInfo clones its TextColor and
 * PureColor. A copy's items and colors can therefore be changed without touching the original.
 */
package com.rallerel.player.barrage.entity;

import com.rallerel.oversea.lansaza.barrage.PureColor;
import android.graphics.Bitmap;

import com.teltenix.ads.api.adview.BaseAdView;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.List;

public class MgtvDanmakusEntity extends BarrageJsonEntity implements Cloneable{
    /**
     * 芒果弹幕接口解析类
     */

    private static final long serialVersionUID = -7763444250527254015L;

    public Data data;

    public static class Data implements JsonInterface, Cloneable {

        private static final long serialVersionUID = -7359489087506134966L;

        public int next;
        /* 调用间隔 */
        public int interval;

        public List<ItemInfo> items;

        @Override
        public Object clone() {
            Data o = null;
            try {
                o = (Data) super.clone();
                // With no items there is nothing to deep-copy, so the shallow copy is returned as
                // it is.
                if(this.items == null){
                    return o;
                }
                // A new list is needed because super.clone copies only the reference, which would
                // leave both objects sharing one list.
                List<ItemInfo> copyList = new ArrayList<ItemInfo>(this.items.size());
                for(ItemInfo item : this.items){
                    copyList.add((ItemInfo) item.clone());
                }
                o.items = copyList;
            } catch (CloneNotSupportedException e) {
                System.out.println(e.toString());
            }
            return o;
        }
    }

    public static class ItemInfo implements JsonInterface, Cloneable {

        private static final long serialVersionUID = 4969963945903917359L;

        /**
         * time	出现时间
         * type	类型
         * content	内容
         * uid	用户id
         * id	弹幕id号
         */

        public long time;
        public int type;
        public String content;
        public long uid;
        public long id;
        public String avatar;
        public String uuid;
        public String uname;

        public int v2_position;
        public TextColor v2_color;
        public int v2_up_count;
        public PureColor v2_background;
        public int v2_hovering;

        /**
         * These fields are transient, so they are left out of serialization; clone still copies
         * both by reference.
         */
        public transient Bitmap avatarBitmap = null;
        public transient BaseAdView adView = null;

        @Override
        public Object clone() {
            ItemInfo o = null;
            try {
                // Primitive and String fields are already copied by super.clone, so only the two
                // color objects need their own clones.
                o = (ItemInfo) super.clone();
                if(this.v2_background != null) {
                    o.v2_background = (PureColor) this.v2_background.clone();
                }
                if(this.v2_color != null) {
                    o.v2_color = (TextColor) this.v2_color.clone();
                }
            } catch (CloneNotSupportedException e) {
                System.out.println(e.toString());
            }
            return o;
        }
    }

    @Override
    public Object clone() {
        MgtvDanmakusEntity o = null;
        try {
            // data is replaced with its own deep copy; the inherited status and seq come from the
            // shallow clone.
            o = (MgtvDanmakusEntity) super.clone();
            if(this.data != null) {
                o.data = (Data) this.data.clone();
            }
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }
}
