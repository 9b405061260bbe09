/*
 * Renders a single-card module from the first entry of dataBean.fdModuleData. The card gets a
 * sized image area, a static or GIF image, corner, title and subtitle texts, a mask and two click
 * targets. setRenderData rebuilds moduleData from that same entry, so moduleDataList holds at most
 * one item. initializeUI runs through LibTryCatchRuntimeAspect with a join point built once in the
 * static initializer, and bindBcorssView takes the same (render, joinPoint) pair that initializeUI
 * packs.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿童模块
 *
 */
public class ChildBcorssRender extends BaseRender {
    public static final int VIEW_MODE_SECONDARY = 1;//次级视图

    public static final int VIEW_MODE_PRIMARY = 0;//初级视图

    private static JoinPoint.StaticPart initializeUIJoinPoint = null;

    static {
        // This block must stay below the field declaration: the explicit null initializer and this
        // block run in textual order, so moving the block up would reset the join point to null.
        initJoinPoints();
    }

    public ChildBcorssRender(Context context, CommonViewHolder imageWidget, RenderData renderData) {
        super(context,imageWidget,renderData);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        // Wraps the static join point with this instance, hands the receiver and join point to the
        // aspect's closure, and unboxes the Object result to boolean; any Throwable propagates
        // unchanged through sneakyThrow.
        try {
            // 通过 LibTryCatchRuntimeAspect 切面执行
            JoinPoint joinPoint = Factory.makeJP(initializeUIJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ChildBcorssRenderInitClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final boolean bindBcorssView(final ChildBcorssRender render, JoinPoint joinPoint) {
        // Returns false with nothing bound when there is no data bean or its list is empty; only
        // element 0 is ever rendered.
        if (render.dataBean == null || ListUtil.isEmpty(render.dataBean.fdModuleData)) {
            return false;
        }
        ChannelIndexEntity.FdModuleDataBean data = render.dataBean.fdModuleData.get(0);
        if (data == null) {
            return false;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) render.imageWidget.getView(R.id.rlImg).getLayoutParams();
        // Height keeps a 375:211 ratio to screen width; at 1080 px that is 1080 * 211 / 375 = 607
        // px after integer division.
        layoutParams.height = ScreenUtil.getScreenWidth(render.context) * 211 / 375;

        // Only the exact suffixes .gif and .GIF take the GIF loader; ".Gif" or an empty URL goes
        // to the static loader with the placeholder.
        if (!TextUtils.isEmpty(data.fdMobileImgUrl) && (data.fdMobileImgUrl.endsWith(".gif") || data.fdMobileImgUrl.endsWith(".GIF"))) {
            render.imageWidget.setGifUrl(render.context, R.id.ivImg, data.fdMobileImgUrl);
        } else {
            render.imageWidget.setImageByUrl(render.context, R.id.ivImg, data.fdMobileImgUrl, com.teltenix.R.drawable.shape_placeholder);
        }
        if (!TextUtils.isEmpty(data.fdConner)) {
            render.imageWidget.setVisibility(R.id.llRightUpdInfo, View.VISIBLE);
            render.imageWidget.setText(R.id.tvRightUpdInfo, data.fdConner);
        } else {
            render.imageWidget.setVisibility(R.id.llRightUpdInfo, View.GONE);
        }
        render.imageWidget.setText(com.cyvenor.apm.R.id.tvTitle, data.fdTitle);
        if (TextUtils.isEmpty(data.fdSubtitle)) {
            render.imageWidget.setVisibility(com.rallerel.player.R.id.tvSubTitle, View.GONE);
        } else {
            render.imageWidget.setVisibility(com.rallerel.player.R.id.tvSubTitle, View.VISIBLE);
            render.imageWidget.setText(com.rallerel.player.R.id.tvSubTitle, data.fdSubtitle);
        }
        // Both handlers read itemClickListener at click time, so a listener set after binding
        // still receives clicks.
        render.imageWidget.setOnClickListener(com.rallerel.player.R.id.rootView, new ChildBcorssRender$1(render));
        render.imageWidget.setOnClickListener(com.rallerel.player.R.id.discuss, new ChildBcorssRender$2(render));
        render.imageWidget.setVisibility(R.id.mask, data.isMask ? View.VISIBLE : View.GONE);
        return true;
    }


    private static void initJoinPoints() {
        Factory factory = new Factory("ChildBcorssRender.java", ChildBcorssRender.class);
        initializeUIJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initializeUI", "com.cyvenor.ui.channel.common.render.ChildBcorssRender", "", "", "", "boolean"), 36);
    }
    private void initPointcuts() {
        // Maps the first fdModuleData entry into one ModuleDataBean; dataBean itself must be
        // non-null here.
        List<ChannelIndexEntity.DataBean.ModuleDataBean> moduleDatas = new ArrayList<>();

        List<ChannelIndexEntity.FdModuleDataBean> fdModuleData = dataBean.fdModuleData;
        if (!ListUtil.isEmpty(fdModuleData) && fdModuleData.get(0) != null) {
            // This local shadows the dataBean field, which is why the field is written through
            // this.dataBean below.
            ChannelIndexEntity.FdModuleDataBean dataBean = fdModuleData.get(0);
            ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
            moduleDataBean.jumpId = dataBean.jumpid;
            moduleDataBean.jumpKind = dataBean.jumpkind;
            moduleDataBean.childId = dataBean.childid;
            moduleDataBean.name = dataBean.fdTitle;
            moduleDataBean.subName = dataBean.fdSubtitle;
            moduleDataBean.imgHUrl = dataBean.fdMobileImgUrl;
            //点播播放元参数
            moduleDataBean.videoId = dataBean.jumpid;
            moduleDataBean.updateInfo = dataBean.fdConner;
            moduleDataBean.imgHVUrl = dataBean.fdMobileVImgUrl;
            moduleDataBean.autoPlayVideoId = dataBean.fdPreviewVid;
            moduleDatas.add(moduleDataBean);
        }
        // An empty list or a null first entry still replaces moduleData, with an empty list, and
        // moduleDataList then aliases that same list.
        this.dataBean.moduleData = moduleDatas;
        this.moduleDataList = this.dataBean.moduleData;
    }
    @Override
    public BaseRender setRenderData(RenderData renderData) {
        super.setRenderData(renderData);
        initPointcuts();
        return this;
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked Throwables are rethrown
     * without a throws clause; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
