/*
 * Calls CollectView.bindData with five state slots in order: the view, a Gson JsonObject, a
 * CardClickListener, an int converted from slot 3, and the JoinPoint; it then returns null.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.CollectView;

import app.dsl.card.CardClickListener;

import org.aspectj.lang.JoinPoint;

public class CollectViewBindX1 extends aspect.JoinPointInvoker {

  public CollectViewBindX1(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    CollectView.bindData( (CollectView) state[0] , (com.google.gson.JsonObject) state[1] , (CardClickListener) state[2] , aspect.ArgConverter.toInt(state[3]) , (JoinPoint) state[4]);
    return null;
  }
}
