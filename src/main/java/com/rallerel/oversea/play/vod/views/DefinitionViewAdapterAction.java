/*
 * Invoker that unpacks six state slots and passes them to DefinitionView.Adapter.bindItem:
 * adapter, view holder, an int converted with ArgConverter.toInt, router entity, list and join
 * point. run's own args are unused.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class DefinitionViewAdapterAction extends JoinPointInvoker {

  public DefinitionViewAdapterAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // A slot holding the wrong type throws ClassCastException at its cast.
    DefinitionView.Adapter.bindItem((DefinitionView.Adapter) state[0], (PlayerRecyclerViewHolder) state[1], ArgConverter.toInt(state[2]), (PlayAuthRouterEntity) state[3], (List) state[4], (JoinPoint) state[5]);
    return null;
  }
}
