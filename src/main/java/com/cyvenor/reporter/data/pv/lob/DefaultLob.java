/*
 * General page-view payload that carries the base fields plus banner, channel, search,
 * recommendation and test fields. A new instance takes fpa from the global state's city, while an
 * unparceled one takes it from the parcel. writeToParcel and the Parcel constructor share one
 * order that differs from the field declaration order, so both lists must be edited together.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallerel.imgo.global.GlobalState;

public class DefaultLob extends BasePvLob {

    // H bdid: 记录banner的ID
    public String bdid;
    // H bsid: 记录banner排序和样板
    public String bsid;
    // C cid: 记录分类ID和台ID
    public String cid;
    // Q fcv: 记录频道详情页或准会员页内容版本
    public String fcv;
    /**
     * Filled from GlobalState's city by the no-argument constructor.
     */
    public String fpa;
    // C fpt: 记录频道页tab的名称
    public String fpt;
    // C ftl: 记录频道容器的标题
    public String ftl;
    // C fuuid: 记录用户uuid
    public String fuuid;
    // Q ctl: 记录频道容器数量
    public String ctl;
    // E isfull: 记录是否是全片
    public String isfull;
    // L plid: 记录每日推荐的记录
    public String plid;
    // F pt: 记录推荐栏的名称
    public String pt;
    // T refmdid: 记录页面来源的页面id
    public String refmdid;
    // C skw: 记录搜索关键字
    public String skw;
    // C spid: 记录分类专题id
    public String spid;
    // C stid: 记录台id
    public String stid;
    // J utype: 记录用户在最外层页面的点击次数
    public String utype;
    // E abt: 记录测试数据
    public String abt;
    // E dataNo: 记录数据源id
    public String datano;
    //C scn: 记录页面特殊属性
    public String scn;

    /**
     * Only this constructor reads the city; the Parcel constructor skips it, so a parceled copy
     * keeps the sender's value.
     */
    public DefaultLob() {
        fpa = GlobalState.getInstance().city;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fcv);
        dest.writeString(bdid);
        dest.writeString(bsid);
        dest.writeString(ftl);
        dest.writeString(ctl);
        dest.writeString(pt);
        dest.writeString(fpt);
        dest.writeString(fpa);
        dest.writeString(refmdid);
        dest.writeString(plid);
        dest.writeString(skw);
        dest.writeString(datano);
        dest.writeString(abt);
        dest.writeString(stid);
        dest.writeString(spid);
        dest.writeString(isfull);
        dest.writeString(cid);
        // cpa is the inherited base field, which BasePvLob itself does not write, so this subclass
        // carries it across; its slot sits between cid and utype.
        dest.writeString(cpa);
        dest.writeString(utype);
        dest.writeString(fuuid);
        dest.writeString(scn);
    }

    /**
     * Reads 21 strings after the base fields, in the same order as writeToParcel. Moving or
     * dropping one line shifts every later value into the wrong field; for example, swapping the
     * bdid and bsid reads would give each field the other's value.
     */
    protected DefaultLob(Parcel in) {
        super(in);
        fcv = in.readString();
        bdid = in.readString();
        bsid = in.readString();
        ftl = in.readString();
        ctl = in.readString();
        pt = in.readString();
        fpt = in.readString();
        fpa = in.readString();
        refmdid = in.readString();
        plid = in.readString();
        skw = in.readString();
        datano = in.readString();
        abt = in.readString();
        stid = in.readString();
        spid = in.readString();
        isfull = in.readString();
        cid = in.readString();
        cpa = in.readString();
        utype = in.readString();
        fuuid = in.readString();
        scn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DefaultLob> CREATOR = new Parcelable.Creator<DefaultLob>() {

        @Override
        public DefaultLob createFromParcel(Parcel in) {
            return new DefaultLob(in);
        }

        @Override
        public DefaultLob[] newArray(int size) {
            return new DefaultLob[size];
        }
    };

}
