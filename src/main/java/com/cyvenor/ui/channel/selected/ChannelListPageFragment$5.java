/*
 * Opens the tapped item of a channel module. For the six module types listed, it takes the
 * module's entry at the clicked index and hands it to Jumper with the fragment's activity and the
 * module id as a string. Any other type, or a row without data, does nothing.
 */
package com.cyvenor.ui.channel.selected;

import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.rallerel.imgo.util.Logger2;

class ChannelListPageFragment$5 implements BaseRender.ItemClickListener {
   final ChannelListPageFragment fragment;

   ChannelListPageFragment$5(ChannelListPageFragment fragment) {
      this.fragment = fragment;
   }

   @WithTryCatchRuntime
   @Override
   public void onItemClicked(int index, RenderData data) {
      if (data != null && data.data != null) {
         Logger2.error(this.fragment.tag, "onItemClicked - index:" + index + ", type:" + data.data.moduleType);
         Jumper jumper = Jumper.getInstance();
         // The ordinal round trip resolves to the same constant that getModuleType returned.
         switch(ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()]) {
         case noncross:
         case hypsog:
         case nonhypsog:
         case scrossm:
         case bcrossm:
         case nonbcross:
            // index is the position inside this module's moduleData, not the row's position in the
            // list.
            ChannelIndexEntity.DataBean.ModuleDataBean bean = data.data.moduleData.get(index);
            jumper.jumpFromChannel(this.fragment.getActivity(), bean, "" + data.data.dataModuleId);
         default:
         }
      }

   }

   /**
    * Left empty, so clicks reported with a type are ignored.
    */
   @Override
   public void onItemClicked(int position, RenderData model, int type) {

   }
}
