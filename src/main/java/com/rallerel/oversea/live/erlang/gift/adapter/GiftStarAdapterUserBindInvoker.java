/*
 * Holds the arguments for binding one user row and, when run, passes them to the static
 * ErlangLiveGiftStarAdapter.bindHolder method.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class GiftStarAdapterUserBindInvoker extends JoinPointInvoker{
 /**
  * The slots are read in bindHolder's parameter order: 0 the adapter, 1 the ViewHelper, 2 the
  * position, turned into an int by ArgConverter.toInt, 3 the UserListBean, 4 a raw List, 5 the
  * JoinPoint. The result is always null.
  */
 @Override
 public Object run(Object[] arrayOfObject) { Object[] arrayOfObject1 = this.state; ErlangLiveGiftStarAdapter.bindHolder((ErlangLiveGiftStarAdapter)arrayOfObject1[0], (ViewHelper)arrayOfObject1[1], ArgConverter.toInt(arrayOfObject1[2]), (ErlangMgNightLiveGiftEntity.UserListBean)arrayOfObject1[3], (List)arrayOfObject1[4], (JoinPoint)arrayOfObject1[5]); return null; }
  public GiftStarAdapterUserBindInvoker(Object[] paramArrayOfObject) { super(paramArrayOfObject); }
}
