/*
 * Runs MainTabConfig.sendReportUrls for reportQiYuEventUrl with the config, the raw URL list and
 * the join point taken from state, then returns null.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

import java.util.List;

public class ReportUrlsInvoker extends JoinPointInvoker {
    public ReportUrlsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainTabConfig.sendReportUrls((MainTabConfig) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
