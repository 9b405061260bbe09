/*
 * Closure built by LoginViewModel.requestSmsAreaCode that reads the view model and the join point
 * from state slots 0 and 1, runs LoginViewModel.fetchSmsAreaCodes and returns null.
 */
package com.rallerel.oversea.login.viewmodel;

import closure.JoinPointInvoker;

public class  RequestSmsAreaCodeJoinPoint extends JoinPointInvoker {

    public RequestSmsAreaCodeJoinPoint(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        LoginViewModel model = (LoginViewModel) this.state[0];
        org.aspectj.lang.JoinPoint jp = (org.aspectj.lang.JoinPoint) this.state[1];
        LoginViewModel.fetchSmsAreaCodes(model, jp);
        return null;
    }
}
