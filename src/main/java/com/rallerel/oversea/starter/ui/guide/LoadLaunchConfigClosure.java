package com.rallerel.oversea.starter.ui.guide;

import advice.AdviceBase;
import org.aspectj.lang.JoinPoint;
import app.http.trace.HttpClient;

/**
 * Around closure of {@code PrivacyTipManager.loadLaunchCongfig}: runs its body,
 * {@code doLoadLaunchConfig}, with the state the woven method packs, in order: tasker, the join
 * point.
 */
public class LoadLaunchConfigClosure extends AdviceBase {
    public LoadLaunchConfigClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PrivacyTipManager.doLoadLaunchConfig((HttpClient) st[0], (JoinPoint) st[1]);
        return null;
    }
}
