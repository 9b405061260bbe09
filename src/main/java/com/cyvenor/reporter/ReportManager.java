/*
 * ReportManager is a lazily created singleton that sends PV and CV reports through ReportService
 * and remembers the last reported page. reportPv(cntp, lob) skips a repeat of the same cntp and
 * cpid, links the new page to the previous one through fpid, and takes any pending fpos from
 * GlobalPvState. It then swaps the session key in ReportSessions, records stats and stores cntp
 * and lob. The no-argument reportPv resends that stored state, and the collector fields keep
 * objects across service recreation.
 */
package com.cyvenor.reporter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalPvState;
import com.rallerel.imgo.report.ReportSessions;
import com.rallerel.imgo.report.ReportStats;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.data.cv.CvCollector;
import com.cyvenor.reporter.data.cv.lob.BaseCvLob;
import com.cyvenor.reporter.data.pv.PvCollector;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.reporter.data.pv.lob.VodPvLob;

public class ReportManager {

    public void reportCv(String mod,String cntp, BaseCvLob cvLob) {
        // A null or empty mod or cntp drops the report without any error.
        if(TextUtils.isEmpty(mod) || TextUtils.isEmpty(cntp)){
            return;
        }
        ReportService.reportCv(AppContext.getContext(), mod, cntp,  cvLob);
    }

    private void storeReportKey(@NonNull String cntp, String cpid, String plid) {
        // The key is kept so the next reportPv can remove this session before it stores its own.
        reportKey = buildReportKey(cntp, cpid, plid);
        ReportSessions.getInstance().put(reportKey);
    };

    private String buildReportKey(String cntp, String cpid, String plid) {
        return ReportSessions.createKey(cntp, cpid, plid);
    };

    /**
     * 以当前记录的cntp和lob重新上报PV（从后台返回时）
     */
    @WithTryCatchRuntime
    public void reportPv() {
        // Until reportPv(cntp, lob) has run once, cntp and lob are still null and are passed on as
        // they are.
        ReportService.reportPvFromBack(AppContext.getContext(), cntp, lob);
    }


    /**
     * The instance is created on the first getInstance call, and JVM class initialization makes
     * that creation thread-safe.
     */
    private static class ReportManagerHolder {
        private static final ReportManager instance = new ReportManager();
    }

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return ReportManagerHolder.instance;
    }

    public String getCntp() {
        return cntp;
    }

    public String getLastCntp() {
        return lastCntp;
    }

    /**
     * 记录上个页面CNTP
     */
    public void setLastCntp(String lastCntp) {
        this.lastCntp = lastCntp;
    }

    public BasePvLob getLob() {
        return lob;
    }

    /**
     * 上报页面PV。若cntp和cpid与上一次上报的相同，则判定为已上报过，不再上报；
     * 否则以上一个页面的cpid作为本次的fpid。
     *
     * @param cntp cntp
     * @param lob  页面参数
     */
    @WithTryCatchRuntime
    public void reportPv(@NonNull String cntp, @NonNull BasePvLob lob) {
        if (this.lob != null) {
            // If both cntp and cpid match the last report, nothing is sent and no state changes.
            if (cntp.equals(this.cntp) && lob.cpid.equals(this.lob.cpid)) {
                return;
            } else {
                lob.fpid = this.lob.cpid;
            }
        }
        // lob.fpos always receives pendingFpos, even when it is empty. A non-empty value is
        // cleared, so it applies to one report only.
        if(!TextUtils.isEmpty(lob.fpos = GlobalPvState.getInstance().pendingFpos)){
            GlobalPvState.getInstance().pendingFpos = "";// 消费过后要置空
        }
        ReportService.reportPv(AppContext.getContext(), cntp, lob);
        // 移除session
        ReportSessions.getInstance().remove(reportKey);
        // 设置session
        storeReportKey(cntp, lob.cpid, lob instanceof VodPvLob ? ((VodPvLob)lob).plid : null);
        // 记录统计
        ReportStats.getInstance().recordPv(cntp, lob.cpid);// log stat
        this.lob = lob;
        this.cntp = cntp;
        // An empty cntp still replaces this.cntp but leaves lastCntp on the previous page.
        if (!"".equals(cntp)) {
            lastCntp = cntp;
        }
    }

    /**
     * 缓存PV收集器和CV收集器对象，供Service重建时恢复。
     *
     * @param pv Pv收集器对象
     * @param cv Cv收集器对象
     */
    @WithTryCatchRuntime
    void saveCollectors(PvCollector pv, CvCollector cv) {
        this.pvCollector = pv;
        this.cvCollector = cv;
    }

    @WithTryCatchRuntime
    PvCollector restorePvCollector() {
        return pvCollector;
    }

    @WithTryCatchRuntime
    CvCollector restoreCvCollector() {
        return cvCollector;
    }

    // PV收集器对象，Service销毁时保存于此，Service创建时从这里恢复
    private PvCollector pvCollector;

    // 同上
    private CvCollector cvCollector;

    public String cntp;

    private String lastCntp;

    private BasePvLob lob;

    private String reportKey;
}
