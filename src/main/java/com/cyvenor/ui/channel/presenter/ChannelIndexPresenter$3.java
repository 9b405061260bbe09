/*
 * Runs when the user confirms negative feedback on a recommended item in the channel feed. The
 * module type, looked up from val$moduleTypeName, decides the action. For zhuifeed2 it calls
 * ChannelIndexPresenter.access$11300 with both positions. For vfdlvod and vfdsvod it asks the
 * presenter to request replacement data for the slot. Any other type masks the item locally and
 * redraws it. Exceptions thrown along the way are caught and printed, not passed back to the
 * dialog.
 */
package com.cyvenor.ui.channel.presenter;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.dialog.ChannelFeedbackDialog;
import com.cyvenor.ui.channel.common.module.ModuleType;

class ChannelIndexPresenter$3 implements ChannelFeedbackDialog.FeedbackCallback {
    final ChannelIndexPresenter this$0;
    final ChannelIndexEntity.DataBean val$dataBean;
    final ChannelIndexEntity.FdModuleDataBean val$fdModuleData;
    final String val$moduleTypeName;
    final int val$position;
    final boolean val$removeWhole;
    final int val$replaceInnerPostion;

    ChannelIndexPresenter$3(ChannelIndexPresenter channelindexpresenter, String s, int i, int j, ChannelIndexEntity.FdModuleDataBean fdmoduledatabean, ChannelIndexEntity.DataBean databean, boolean flag) {
        this$0 = channelindexpresenter;
        val$moduleTypeName = s;
        val$position = i;
        val$replaceInnerPostion = j;
        val$fdModuleData = fdmoduledatabean;
        val$dataBean = databean;
        val$removeWhole = flag;
    }

    @Override
    public void onConfirm() {
        try {
            // The branches are checked in order, and each one looks the type up again from the
            // same name.
            if (ModuleType.zhuifeed2.equals(ModuleType.getModuleType(val$moduleTypeName))) {
                ChannelIndexPresenter.access$11300(this$0, val$position, val$replaceInnerPostion);
                ToastUtils.show(AppContext.getInstance().getString(R.string.reduce_recommend_svideo));
            } else if (ModuleType.vfdlvod.equals(ModuleType.getModuleType(val$moduleTypeName))) {
                // The two replenish branches differ only in the last argument: vfdlvod passes
                // fdPreviewVid and vfdsvod passes childid. A null currentDataBean sends an empty
                // module id. Card-style beans send 1 and all others send 0.
                this$0.requestReplenishData(this$0.mHost.getChannelId(), this$0.currentDataBean == null ? "" : this$0.currentDataBean.moduleId, val$fdModuleData,
                        val$dataBean.isCardStyle() ? 1 : 0, val$position, val$replaceInnerPostion, val$moduleTypeName, val$fdModuleData.fdPreviewVid);
            } else if (ModuleType.vfdsvod.equals(ModuleType.getModuleType(val$moduleTypeName))) {
                this$0.requestReplenishData(this$0.mHost.getChannelId(), this$0.currentDataBean == null ? "" : this$0.currentDataBean.moduleId, val$fdModuleData,
                        val$dataBean.isCardStyle() ? 1 : 0, val$position, val$replaceInnerPostion, val$moduleTypeName, val$fdModuleData.childid);
            } else {
                val$fdModuleData.isMask = true;
                // With val$removeWhole set, -2 is sent instead of the item's position. This is the
                // same value the ad close handler sends after removing an entry from the list.
                this$0.sendUpdateMsg(val$removeWhole ? -2 : val$position);
                ToastUtils.show(AppContext.getInstance().getString(R.string.reduce_recommend_svideo));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
