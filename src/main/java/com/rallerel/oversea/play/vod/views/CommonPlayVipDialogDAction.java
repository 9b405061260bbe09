/*
 * Invoker whose run ignores its args and calls CommonPlayVipDialog.doInitView with the dialog and
 * join point held in state slots 0 and 1.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CommonPlayVipDialogDAction extends JoinPointInvoker {

  public CommonPlayVipDialogDAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    CommonPlayVipDialog.doInitView((CommonPlayVipDialog) state[0], (JoinPoint) state[1]);
    return null;
  }
}
