/*
 * Sends immersive-feed play events to a netConfig.do endpoint. Each report rebuilds the base
 * parameters from device info and the shared ReportSessionState, adds the play fields, and posts
 * them through netConfig. After each post it moves the current cpa into fcpa and resets cpa to
 * ReportSessionState.DEFAULT_CODE. The fcpa sent with a report is therefore the cpa that was
 * current at the previous report.
 */
package app.immersive.report;

import android.content.Context;

import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;
import channel.AppSession;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.oversea.session.global.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

import report6.EventReporter;

/**
 * 入口：/netConfig.do
 * 固定参数：pt=2
 * 业务参数：cpa/spsid/fcpa/idx/fpn
 */
public class ImmersivePlayReporter extends EventReporter {

    /**
     * Built in the constructor and rebuilt at each report, so base fields such as t and cpa
     * hold current values.
     */
    public RequestParams params;

    /**
     * These play fields are read by reportPlay. reportPlayWithInfo overwrites them, so a later
     * reportPlay resends the last values that were passed in.
     */
    public String vid;

    public int tryFlag;

    public int cf;

    public int fullFlag;

    public String bdid;

    public String plid;

    public ImmersivePlayReporter(Context context) {
        super(context);
        params = buildBaseParams();
    }

    /**
     * Turns null into an empty string. Most string values pass through it before being put.
     */
    private String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String getReportUrl() {
        // The host is chosen on every call from DeviceInfo.useHwEndpoint(), so the two hosts can
        // alternate between reports.
        return DeviceInfo.useHwEndpoint() ? "https://hw-log.example/netConfig.do" : "https://hd-log.example/netConfig.do";
    }

    /**
     * The constructor calls this method, and it is final, so a subclass cannot override it and
     * have it run before the subclass's own fields are set.
     */
    public final RequestParams buildBaseParams() {
        RequestParams p = new RequestParams();
        //用于标识类型
        p.put("act", emptyIfNull(ReportSessionState.getInstance().getType()));

        //容器渠道下的栏目信息
        p.put("cpa", emptyIfNull(ReportSessionState.getInstance().getCpa()));

        //容器名称
        p.put("cpn", "v_immerse");

        p.put("pt", 2);

        //用于标识VIP登陆用户,1表示：vip用户 0表示：非vip用户
        p.put("uvip", SessionManager.isVipUser() ? 1 : 0);

        //用于标识用时间戳格式为：yyyyMMddHHmmss
        p.put("t", emptyIfNull(TimeUtil.formatCurrentTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA))));

        //设备标识
        p.put("guid", emptyIfNull(DeviceInfo.getGuid()));

        //设备Id
        p.put("did", emptyIfNull(DeviceInfo.getDid()));

        p.put("oaid", emptyIfNull(DeviceInfo.getOaid()));

        p.put("uuid", emptyIfNull(DeviceInfo.getUuid()));

        //网络类型
        p.put("nt", emptyIfNull(String.valueOf(NetworkUtils.getCurrentNetworkType())));

        //是否测试环境
        p.put("tst", AppConstants.sIsPlaying ? 1 : 0);

        //用于标识手机的厂商
        p.put("mf", emptyIfNull(DeviceInfo.getManufacturer()));

        //用于标识手机的型号。
        p.put("md", emptyIfNull(DeviceInfo.getModel()));

        //系统版本
        p.put("sv", emptyIfNull(DeviceInfo.getOsVersion()));

        //APP版本号
        p.put("av", emptyIfNull(DeviceInfo.getAppVersionName()));

        //渠道号
        p.put("ch", emptyIfNull(DeviceInfo.getChannel()));

        p.put("oaid", emptyIfNull(DeviceInfo.getOaid()));

        p.put("src", DeviceInfo.getSource());

        p.put("abroad", PlayerSettings.getSoftLimitText());

        //固定值
        p.put("bid", "55.5.2");

        return p;
    }

    /**
     * Resends the stored play fields with ap and pay fixed at 0 and an empty fpn.
     */
    public void reportPlay() {
        params = buildBaseParams();
        params.put("vid", emptyIfNull(vid));
        params.put("istry", tryFlag);
        params.put("cf", cf);
        params.put("isfull", fullFlag);
        params.put("bdid", bdid);
        params.put("plid", plid);
        params.put("ap", 0);
        params.put("pay", 0);
        params.put("spsid", emptyIfNull(ReportSessionState.getInstance().getSessionId()));
        params.put("fcpa", emptyIfNull(ReportSessionState.getInstance().getFcpa()));
        params.put("idx", ReportSessionState.getInstance().getIdx());
        String fpn = "";
        params.put("fpn", fpn);
        netConfig.post(getReportUrl(), params);
        // Order matters here: cpa has to be read into fcpa before it is reset. For example, if cpa
        // was "42", the next report sends fcpa "42" and cpa "11", unless cpa is set again in
        // between.
        ReportSessionState.getInstance().setFcpa(ReportSessionState.getInstance().getCpa());
        ReportSessionState.getInstance().setCpa(ReportSessionState.DEFAULT_CODE);
    }

    /**
     * Stores the arguments in the fields first, so later calls to reportPlay repeat them. The ap
     * and type arguments become ap and pay, and fpn comes from AppSession's playId.
     */
    public void reportPlayWithInfo(String vid, int ap, int type, int tryFlag, int cf, int fullFlag, String bdid, String plid) {
        params = buildBaseParams();
        this.vid = vid;
        this.tryFlag = tryFlag;
        this.cf = cf;
        this.fullFlag = fullFlag;
        this.bdid = bdid;
        this.plid = plid;
        params.put("vid", emptyIfNull(vid));
        params.put("istry", this.tryFlag);
        params.put("cf", this.cf);
        params.put("isfull", this.fullFlag);
        params.put("bdid", this.bdid);
        params.put("plid", this.plid);
        params.put("ap", ap);
        params.put("pay", type);
        params.put("spsid", emptyIfNull(ReportSessionState.getInstance().getSessionId()));
        params.put("fcpa", emptyIfNull(ReportSessionState.getInstance().getFcpa()));
        params.put("idx", ReportSessionState.getInstance().getIdx());
        String fpn = AppSession.getInstance().playId;
        params.put("fpn", fpn);
        netConfig.post(getReportUrl(), params);
        ReportSessionState.getInstance().setFcpa(ReportSessionState.getInstance().getCpa());
        ReportSessionState.getInstance().setCpa(ReportSessionState.DEFAULT_CODE);
    }


}
