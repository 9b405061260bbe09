/*
 * Page of barrage items with paging and request-interval fields, which can be merged with another
 * page by item id and deep-copied. merge chooses one entity as target and folds the other's items
 * into it, replacing items with the same id and appending new ones. clone copies Data, its list
 * and each ItemInfo with its colour objects, while view, bitmap and callback references stay
 * shared. ItemInfo sorts by time and matches by id alone.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.List;

import app.barrage3.BarrageHelper;

import ads.offline.BarrageAdView;

import app.barrage2.SpecialDanmakuManager;

import master.flame.danmaku.danmaku.model.AlphaValue;

public class MgtvDanmakusEntity extends BarrageJsonEntity implements Cloneable {

    private static final long serialVersionUID = -7763444250527254015L;

    public Data data;

    @WithTryCatchRuntime
    public MgtvDanmakusEntity merge(MgtvDanmakusEntity op, boolean reverse) {
        if (op != null) {
            if (op.data == null || op.data.items == null || op.data.items.size() <= 0) {
                return this;
            } else if (op == this) {
                return this;
            } else if (data == null || data.items == null || data.items.size() <= 0) {
                data = op.data;
                return this;
            }

            // mainObj 接收合并结果，subObj 的弹幕逐条覆盖或追加到 mainObj
            MgtvDanmakusEntity mainObj = reverse? this : op;
            MgtvDanmakusEntity subObj = reverse? op : this;

            // Example: main ids [1,2] and sub ids [2,3] give [1, sub's 2, 3]; the replaced item
            // keeps its place and new ones go at the end.
            for (int i = 0, len = subObj.data.items.size(); i < len; ++i) {
                ItemInfo ii = subObj.data.items.get(i);
                boolean isExist = false;
                int index = -1;
                // Linear search by id, so the cost grows with the product of both sizes; only the
                // first main item that matches is replaced.
                for (int j = 0, length = mainObj.data.items.size(); j < length; ++j) {
                    ItemInfo ifo = mainObj.data.items.get(j);
                    if (ifo.id == ii.id) {
                        isExist = true;
                        index = j;
                        break;
                    }
                }
                if (isExist) {
                    mainObj.data.items.set(index, ii);
                } else {
                    // Because length is read again for each sub item, a later sub item with the
                    // same id replaces the one appended earlier instead of being added twice.
                    mainObj.data.items.add(ii);
                }
            }
            BarrageHelper.logError("MgtvDanmakuSource.merge() end, " + mainObj.data.items.size());
            return mainObj;
        }

        return this;
    }

    /**
     * super.clone copies seq, status and the data reference; data is then replaced by its own deep
     * copy.
     */
    public Object clone() {
        MgtvDanmakusEntity o = null;
        try
        {
            o = (MgtvDanmakusEntity) super.clone();
            if (data != null)
            {
                o.data = (Data) data.clone();
            }
        }
        catch (CloneNotSupportedException e)
        {
            System.out.println(e.toString());
        }
        return o;
    }

    public static class Data implements JsonInterface, Cloneable {

        private static final long        serialVersionUID = -7359489087506134966L;
        public               int         next; // 0/1, 默认1有下一页，0没有下一页
        public               int         interval;// 请求间隔（单位：秒）
        public               List<ItemInfo> items;// 弹幕列表

        public Object clone() {
            Data o = null;
            try
            {
                o = (Data) super.clone();
                if (items != null)
                {
                    // New list sized to the source, with each item cloned, so sorting or editing
                    // the copy leaves the original list unchanged.
                    List<ItemInfo> list = new ArrayList<>(items.size());
                    for (ItemInfo i : items)
                    {
                        list.add((ItemInfo) i.clone());
                    }
                    o.items = list;
                }
            }
            catch (CloneNotSupportedException e)
            {
                System.out.println(e.toString());
            }
            return o;
        }
    }

    /**
     * Description：弹幕的某一子项信息
     */
    public static class ItemInfo implements JsonInterface, Cloneable, Comparable<ItemInfo>  {

        private static final long serialVersionUID = 4969963945903917359L;

        public  long    id;                               //弹幕id
        public  long    uid;                              //弹幕用户id
        public  long    time;                             //弹幕出现的时间
        public  float   left;                             //弹幕出现位置的左边界(0-1之间的小数); 若为-1, 则表示没有该字段, 即使用旧版本弹幕
        public  float   right;                            //弹幕出现位置的右边界(0-1之间的小数); 若为-1, 则表示没有该字段, 即使用旧版本弹幕
        public  float   top;                              //弹幕出现位置的上边界(0-1之间的小数); 若为-1, 则表示没有该字段, 即使用旧版本弹幕
        public  float   bottom;                           //弹幕出现位置的小边界(0-1之间的小数); 若为-1, 则表示没有该字段, 即使用旧版本弹幕
        public  String  content;                          //弹幕内容
        public  int     type;                             //子项类型: 0=申请弹幕云,1=提交弹幕云,2=弹幕进入,3=通知,4=弹幕,5=礼物弹幕,6=系统公告弹幕,8=队长弹幕,9=陪跑弹幕
        public  String  uname;                            //用户昵称
        public  String  avatar;                           //用户头像
        public  String  medal_level;                      // 勋章等级
        public  String  flag_avatar;                      // 头像角标
        public  int     flag;                             //用户标识, 以16进制显示, 每一位表示特定用户: 0x1:VUP,0x2:GM,0x10:VIP,0x20:影迷
        public  String  uuid;                             //用户的身份证明
        public  String  up_out;                           //是否为一起看填入的弹幕, 1是, 0不是
        public  String  videoId;                          //视频id
        public  PureColor v2_background;                    //背景色(v2), 通知,弹幕,礼物弹幕,公告(6),队长弹幕,陪跑弹幕需要
        public  TextColor v2_color;                        //文字渐变色(v2), 通知,弹幕,礼物弹幕,公告(6),队长弹幕,陪跑弹幕需要
        public  int     v2_hovering;                      //是否悬停, 0否,1是, 弹幕需要, 其余类型不需要
        public  int     v2_position;                      //是否悬停的位置, [ 0左上角顶部 1右上角顶部 2右上角底部 3左上角底部 4...] [0-3], 只对v2_hovering=1时有用
        public  int     v2_up_count;                      //助力数(也是夺人弹幕车头标记数)
        public  transient View    view;                   //view 渲染的view
        public  transient BarrageAdView adView; // 广告弹幕view
        public  transient Bitmap  avatarBitmap;           //头像
        public  boolean canScale;                         //能否缩放
        public  int     alpha;                            //透明度
        public  transient SpecialDanmakuManager.ItemClickListener specialCallback;
        public  boolean isPraised;//是否被点赞

        {
            // Runs for every ItemInfo built by a constructor, so alpha starts at AlphaValue.MAX
            // rather than the int default of 0.
            alpha = AlphaValue.MAX;
        }

        public Object clone() {
            ItemInfo o=null;
            try
            {
                // The shallow copy shares view, adView, avatarBitmap and specialCallback with the
                // original; only the two colour objects are cloned below.
                o = (ItemInfo) super.clone();
                if (v2_background != null)
                {
                    o.v2_background = (PureColor) v2_background.clone();
                }
                if (v2_color != null)
                {
                    o.v2_color = (TextColor) v2_color.clone();
                }
            }
            catch (CloneNotSupportedException e)
            {
                System.out.println(e.toString());
            }
            return o;
        }

        /**
         * Two items with the same id count as equal whatever their content, the same id rule that
         * merge uses.
         */
        public boolean equals(ItemInfo ii) {
            if (this == ii) return true;
            if (id != ii.id) {
                return false;
            }
            return true;
        }

        public boolean isUpOut() {
            // True only for the exact string "1"; null, "0" or any other value gives false.
            return "1".equals(this.up_out);
        }

        @Override
        public int compareTo(@NonNull ItemInfo o) {
            // Sorts by time in ascending order: times 5000 and 3000 give 2000, which is positive,
            // so the later item sorts after the earlier one.
            return (int) (time - o.time);
        }
    }
}
