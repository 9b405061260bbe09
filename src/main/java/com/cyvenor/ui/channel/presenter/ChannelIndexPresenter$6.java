/*
 * Handles the reply to a replenish request that fetches a replacement for the item at val$position
 * after negative feedback. success(Object) casts the result and calls the typed success. That
 * method runs success_aroundBody0 inside LibTryCatchRuntimeAspect's try-catch through a join
 * point. An empty reply or a failure masks the original item and redraws its position. Otherwise
 * vfdlvod and vfdlvod2 types pass the reply to access$9100, and every other type passes it to
 * access$9000 with the inner position.
 */
package com.cyvenor.ui.channel.presenter;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.CollectionUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.module.ModuleType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChannelIndexPresenter$6 extends ImgoHttpCallBack {
    /**
     * Static join point, built once by ajc$preClinit and shared by every typed success call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ChannelIndexPresenter this$0;
    final ChannelIndexEntity.FdModuleDataBean val$fdModuleData;
    final String val$moduleTypeName;
    final int val$position;
    final int val$replaceInnerPostion;

    static  {
        ajc$preClinit();
    }

    ChannelIndexPresenter$6(ChannelIndexPresenter channelindexpresenter, String s, int i, int j, ChannelIndexEntity.FdModuleDataBean fdmoduledatabean) {
        super();
        this$0 = channelindexpresenter;
        val$moduleTypeName = s;
        val$position = i;
        val$replaceInnerPostion = j;
        val$fdModuleData = fdmoduledatabean;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ChannelIndexPresenter.java", ChannelIndexPresenter$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.cyvenor.ui.channel.presenter.ChannelIndexPresenter$6", "com.cyvenor.net.entity.ChannelIndexEntity", "resultData", "", "void"), 1629);
    }

    static final void success_aroundBody0(ChannelIndexPresenter$6 _this, ChannelIndexEntity channelindexentity, JoinPoint joinpoint) {
        // The reply counts as empty when it is null, has no data, or its first data entry has no
        // fdModuleData. Only the first entry is checked.
        if (channelindexentity == null || CollectionUtil.isEmpty(channelindexentity.data) || CollectionUtil.isEmpty(channelindexentity.data.get(0).fdModuleData)) {
            _this.val$fdModuleData.isMask = true;
            _this.this$0.sendUpdateMsg(_this.val$position);
        } else if (ModuleType.vfdlvod.equals(ModuleType.getModuleType(_this.val$moduleTypeName)) || ModuleType.vfdlvod2.equals(ModuleType.getModuleType(_this.val$moduleTypeName))) {
            ChannelIndexPresenter.access$9100(_this.this$0, _this.val$position, channelindexentity);
        } else {
            ChannelIndexPresenter.access$9000(_this.this$0, _this.val$position, _this.val$replaceInnerPostion, channelindexentity);
        }
        // The toast follows every branch, including the empty-reply branch, which only masks the
        // item.
        ToastUtils.show(AppContext.getInstance().getString(R.string.reduce_recommend_svideo));
    }

    @Override
    public void failed(@Nullable Object obj, int i, int j, @Nullable String s, @Nullable Throwable throwable) {
        onFailed((ChannelIndexEntity)obj, i, j, s, throwable);
    }

    public void onCachedData(ChannelIndexEntity channelindexentity) {
    }

    public void onFailed(@Nullable ChannelIndexEntity channelindexentity, int i, int j, @Nullable String s, @Nullable Throwable throwable) {
        super.failed(channelindexentity, i, j, s, throwable);
        // A failed request masks the item the same way an empty reply does, so the user sees the
        // same outcome in both cases.
        val$fdModuleData.isMask = true;
        this$0.sendUpdateMsg(val$position);
        ToastUtils.show(AppContext.getInstance().getString(R.string.reduce_recommend_svideo));
    }

    @Override
    public void previewCache(Object obj) {
        onCachedData((ChannelIndexEntity)obj);
    }

    @WithTryCatchRuntime
    public void success(ChannelIndexEntity channelindexentity) {
        // The body runs through the try-catch aspect via its around closure
        try {
            // The join point captures this and the entity. The closure array keeps the order this,
            // entity, join point.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, channelindexentity);
            LibTryCatchRuntimeAspect libtrycatchruntimeaspect = LibTryCatchRuntimeAspect.aspectOf();
            Object aobj[] = new Object[3];
            aobj[0] = this;
            aobj[1] = channelindexentity;
            aobj[2] = joinpoint;
            libtrycatchruntimeaspect.excuteWithTryCatch(new ReplenishSuccessClosure(aobj).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void success(Object obj) {
        // The cast sends all work to the typed overload, which is where the join point and the
        // try-catch wrapping are set up.
        success((ChannelIndexEntity)obj);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable caught above leave the method unchanged,
        // even a checked one.
        throw (T) thrown;
    }
}
