/*
 * Invoker whose run passes the dialog in state slot 0 and the join point in slot 1 to
 * CommonPlayVipDialog.updateLoginButton, returning null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CommonPlayVipDialogIAction extends JoinPointInvoker {

  public CommonPlayVipDialogIAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    CommonPlayVipDialog.updateLoginButton((CommonPlayVipDialog) state[0], (JoinPoint) state[1]);
    return null;
  }
}
