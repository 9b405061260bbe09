/*
 * Click listener for selection list items. onItemClick wraps the item and its module in an AspectJ
 * join point and a SelectionModuleClickCall closure run through LibTryCatchRuntimeAspect, and
 * onItemClickBody takes the same listener, item, module and join point. The body acts only when
 * the view has a float ad loader. It passes the click to the loader's onClickSelectionItem and
 * then reports it with the item's video id, clip id and item type.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 *描述:选集列表条目点击事件
 */
class NBNewSelectionView$4 implements NBNewSelectionView.VideoAdapter.OnItemClickListener {
    public final NBNewSelectionView selectionView;

    public NBNewSelectionView$4(NBNewSelectionView this$0) {
        this.selectionView = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClick(@NonNull PlayInfoData.Template.Module.Medias.MediaItem data, PlayInfoData.Template.Module module) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointItemClick,this,this,data,module);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SelectionModuleClickCall(new Object[]{this, data, module, joinPoint}).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    public static JoinPoint.StaticPart joinPointItemClick;
    static {
        // Runs when the class loads, so joinPointItemClick is set before any click reaches
        // onItemClick.
        initJoinPoint();
    }
    public static void initJoinPoint() {
        Factory factory = new Factory("NBNewSelectionView.java", NBNewSelectionView$4.class);
        joinPointItemClick = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onItemClick", "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel" +
                        ".NBNewSelectionView$4", "com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData$Template$Module$Medias$VideoTemplate:com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData$Template$Module", "data:module", "", "void"), 584);
    }
    public static final void onItemClickBody(NBNewSelectionView$4 listener, PlayInfoData.Template.Module.Medias.MediaItem data, PlayInfoData.Template.Module module, JoinPoint joinPoint) throws Throwable {
        if (NBNewSelectionView.getFloatAdLoader(listener.selectionView) != null) {
            // 点击的是当前播放的视频时不处理
            if (TextUtils.equals(data.getVideoId(), NBNewSelectionView.getVideoId(listener.selectionView))) return;
            NBNewSelectionView.getFloatAdLoader(listener.selectionView).onClickSelectionItem(data, module);
            // The report is sent only after the loader has handled the click, and never for a
            // click on the current video.
            NBNewSelectionView.reportItemClick(listener.selectionView,data.getVideoId(), data.getClipId(), data.getItemType());

        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
