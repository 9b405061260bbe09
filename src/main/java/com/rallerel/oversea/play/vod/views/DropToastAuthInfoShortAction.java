/*
 * Invoker that passes the toast, AuthInfo, an int converted by ArgConverter.toInt, UserDef and
 * join point from state slots 0 to 4 to DropToast.dispatchShow. It has no callback slot and
 * returns null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class DropToastAuthInfoShortAction extends JoinPointInvoker {

  public DropToastAuthInfoShortAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    DropToast.dispatchShow((DropToast) state[0], (PlayAuthEntity.AuthInfo) state[1], ArgConverter.toInt(state[2]), (DropToast.UserDef) state[3], (JoinPoint) state[4]);
    return null;
  }
}
