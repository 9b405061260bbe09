/*
 * Passes a successful subscribe query result on through a Handler: it puts the entity into the
 * given Message and sends that message to its target.
 */
package com.rallerel.oversea.live.scene.utils;

import android.os.Message;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.SubscribeQueryEntity;

public class SubscribeQueryCallback extends ImgoHttpCallBack<SubscribeQueryEntity> {

  public final ActivityBookHelper helper;
  /**
   * Carries the result; its target Handler receives the entity in obj.
   */
  public final Message message;

  public SubscribeQueryCallback(ActivityBookHelper helper, Message message) {
    this.helper = helper;
    this.message = message;
  }

  @Override
  public void success(SubscribeQueryEntity entity) {
    // With a null message the entity is discarded and nothing is sent.
    if (message != null) {
      message.obj = entity;
      message.sendToTarget();
    }
  }

}
