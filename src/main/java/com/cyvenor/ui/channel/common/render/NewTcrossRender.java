/*
 * Adjusts the card layout after the base CardStyleRender styling has run. setCardStyle gives the
 * bottom view 10dp side margins, then calls resetUILayout once for the views suffixed 1 and once
 * for those suffixed 2 (image, title layout, title, subtitle and right-corner info). resetUILayout
 * passes those views and a static join point to an invoker closure run by
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. applyUILayout takes the render, the same views and
 * the join point. It removes side margins and left padding, rounds and overlays the image, and
 * sets the corner shade. The static initializer builds the join point part when the class loads.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewTcrossRender extends CardStyleRender {

    public NewTcrossRender(Context context, CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }


    @Override
    protected void setCardStyle(@Nullable CommonViewHolder holder, @Nullable RenderData data) {
        // Base styling runs first, so the margin and layout changes below are applied on top of
        // whatever it sets.
        super.setCardStyle(holder, data);

        View view = holder.getBottomView();
        // Without a bottom view the method returns early, which skips the per-item resets as well.
        if (view == null) {
            return;
        }

        // This 10dp value, converted to pixels, is used for both the left and the right margin.
        int rightMg = ScreenUtil.dip2px(AppContext.getContext(), 10.0f);
        //修正底部View的marginLeft、marginRight
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Margins can only be set on margin-capable layout params; any other params type is left
        // as it is.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = rightMg;
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = rightMg;
        }

        // The first and second items go through the same reset, each with its own image, title
        // layout, title, subtitle and corner-info views.
        resetUILayout((MgFrescoImageView) imageWidget.getView(R.id.ivImage1), imageWidget.getView(R.id.video_title_layout1),
                imageWidget.getView(com.teltenix.R.id.tvTitle1), imageWidget.getView(R.id.tvSubTitle1), imageWidget.getView(R.id.llRightUpdInfo1));

        resetUILayout((MgFrescoImageView) imageWidget.getView(R.id.ivImage2), imageWidget.getView(R.id.video_title_layout2),
                imageWidget.getView(com.teltenix.R.id.tvTitle2), imageWidget.getView(R.id.tvSubTitle2), imageWidget.getView(R.id.llRightUpdInfo2));

    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NewTcrossRender.java", NewTcrossRender.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "resetUILayout", "com.cyvenor.ui.channel.common.render.NewTcrossRender", "com.rallerel.imgo.widget.MgFrescoImageView:android.view.View:android.view.View:android.view.View:android.view.View", "frescoImageView:parent:titleView:subTitleView:rightUpInfo", "", "void"), 55);
    }

    // 重置UI布局
    @WithTryCatchRuntime
    private void resetUILayout(MgFrescoImageView frescoImageView, View parent, View titleView, View subTitleView, View rightUpInfo) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NewTcrossLayoutInvoker(new Object[]{this, frescoImageView, parent, titleView, subTitleView, rightUpInfo, Factory.makeJP(joinPoint, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    static final /* synthetic */ void applyUILayout(NewTcrossRender render, MgFrescoImageView frescoImageView, View parent, View titleView, View subTitleView, View rightUpInfo, JoinPoint joinPoint) {
        // Each view is null-checked on its own, so a layout that lacks one of them still gets the
        // other adjustments.
        if (titleView != null) {
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            // The title's side margins go to 0 only when its params support margins.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = 0;
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
            }
        }
        if (subTitleView != null) {
            ViewGroup.LayoutParams layoutParams = subTitleView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = 0;
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
            }
        }

        if (parent != null) {
            // Only the left padding is cleared; the top, right and bottom values are read back and
            // kept.
            parent.setPadding(0, parent.getPaddingTop(), parent.getPaddingRight(), parent.getPaddingBottom());
        }

        if (frescoImageView != null) {
            // The overlay color and the 4dp corner radius are applied only when the image view
            // exists.
            frescoImageView.setOverlayColor(com.teltenix.R.color.color_v60_bg_primary);
            render.setCircleCorner(frescoImageView, ScreenUtil.dip2px(AppContext.getContext(), 4.0f));
        }

        if (rightUpInfo != null) {
            // The right-corner info box gets the shaded corner drawable as its background.
            rightUpInfo.setBackgroundResource(R.drawable.channel_shade_rightcorner);
        }
    }

    // Passes any throwable from the aspect on unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
