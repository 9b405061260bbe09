/*
 * Posts play information built from the static fields of PlayStatParams. This class overwrites
 * those fields before each report, so they persist between calls. reportPlayInfo also tracks the
 * previous cpa as fcpa and counts reports in idx, while reportEmptyPlayInfo resends the current
 * fields with an empty fcpa. Both copy the session play id into clipId after posting.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.PlayStatParams;
import codec.ParamsCodec;
import report6.EventReporter;
import app.util7.DeviceInfo;
import channel.AppSession;

/**
 * 播放信息数据上报服务
 */
public class PlayInfoReporter extends EventReporter {
    public PlayInfoReporter(Context context) {
        super(context);
        this.context = context;
    }

    public static PlayInfoReporter create(Context context) {
        return new PlayInfoReporter(context);
    }

    @Override
    public String getReportUrl() {
        return DeviceInfo.isHwDevice() ? "https://log-b.example/netConfig.do" : "https://log-a.example/netConfig.do";
    }

    /**
     * 上报播放信息
     */
    public void reportPlayInfo(String cpn, String fpn, String cpa, String vid, String bdid, String plid,
                               String bsid, String cid, String ap, String pt, String pay, String isTry, String cf, String param, String ctl, String ftl) {
        RequestParams params;
        // src2 captures the previous cpa before it is overwritten below.
        PlayStatParams.src2 = PlayStatParams.cpa;
        // 第一次上报时 fcpa 为空
        String fcpa = (PlayStatParams.idx == 0) ? "" : PlayStatParams.src2;

        PlayStatParams.cpn = cpn;
        PlayStatParams.fpn = fpn;
        PlayStatParams.cpa = cpa;
        PlayStatParams.vid = vid;
        PlayStatParams.bdid = bdid;
        PlayStatParams.plid = plid;
        PlayStatParams.bsid = bsid;
        PlayStatParams.cid = cid;
        PlayStatParams.ap = ap;
        PlayStatParams.pt = pt;
        PlayStatParams.pay = pay;
        PlayStatParams.istry = isTry;
        PlayStatParams.cf = cf;
        PlayStatParams.extra = param;
        PlayStatParams.ctl = ctl;
        PlayStatParams.ftl = ftl;
        params = new PlayStatParams().buildParams();
        PlayStatParams.idx++;
        params.put("fcpa", fcpa);
        params.put("bid", "55.5.2");
        // The scene value is the session's last play id, or empty when that is null, encoded with
        // ParamsCodec.
        params.put("lob",
                ParamsCodec.encode("scene=" + (AppSession.getInstance().lastPlayId != null ? AppSession.getInstance().lastPlayId : "")));
        netConfig.post(getReportUrl(), params);
        AppSession.getInstance().clipId = AppSession.getInstance().playId;
    }

    /**
     * 上报播放信息，fcpa 置空
     */
    public void reportEmptyPlayInfo() {
        // No PlayStatParams field or idx is updated here, so this reuses whatever the last
        // reportPlayInfo stored, and no lob is added.
        RequestParams params;
        PlayStatParams.src2 = PlayStatParams.cpa;
        String fcpa = "";
        params = new PlayStatParams().buildParams();
        params.put("fcpa", fcpa);
        params.put("bid", "55.5.2");
        netConfig.post(getReportUrl(), params);
        AppSession.getInstance().clipId = AppSession.getInstance().playId;
    }
}
