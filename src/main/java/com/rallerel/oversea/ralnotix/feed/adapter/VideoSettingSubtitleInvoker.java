/*
 * Rebuilds a subtitle-row bind call from six stored arguments, in this order: the adapter, the
 * ViewHelper, a boxed position converted with ArgConverter.toInt, the TitleBean, a raw List and
 * the join point. It returns null and declares no checked exceptions.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class VideoSettingSubtitleInvoker extends JoinPointInvoker {
   public VideoSettingSubtitleInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) {
      VideoSettingSubtitleAdapter.bindItem((VideoSettingSubtitleAdapter) this.args[0], (ViewHelper) this.args[1], ArgConverter.toInt(this.args[2]), (RalnotixPlayerSubtitleListEntity.TitleBean) this.args[3], (List) this.args[4], (JoinPoint) this.args[5]);
      return null;
   }
}
