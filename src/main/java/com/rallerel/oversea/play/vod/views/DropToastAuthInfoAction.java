/*
 * Invoker that passes six state slots to DropToast.showWithCallback: toast, AuthInfo, an int from
 * ArgConverter.toInt, UserDef, ICallback and join point. It differs from the short variant only by
 * the callback slot.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class DropToastAuthInfoAction extends JoinPointInvoker {

  public DropToastAuthInfoAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    DropToast.showWithCallback((DropToast) state[0], (PlayAuthEntity.AuthInfo) state[1], ArgConverter.toInt(state[2]), (DropToast.UserDef) state[3], (DropToast.ICallback) state[4], (JoinPoint) state[5]);
    return null;
  }
}
