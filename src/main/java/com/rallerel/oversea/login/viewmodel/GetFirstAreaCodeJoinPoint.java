/*
 * Closure built by LoginViewModel.getFirstAreaCode that reads the view model and the join point
 * from state slots 0 and 1, runs LoginViewModel.fetchFirstAreaCode and returns null.
 */
package com.rallerel.oversea.login.viewmodel;

import closure.JoinPointInvoker;

public class  GetFirstAreaCodeJoinPoint extends JoinPointInvoker {

    public GetFirstAreaCodeJoinPoint(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        LoginViewModel model = (LoginViewModel) this.state[0];
        org.aspectj.lang.JoinPoint jp = (org.aspectj.lang.JoinPoint) this.state[1];
        LoginViewModel.fetchFirstAreaCode(model, jp);
        return null;
    }
}
