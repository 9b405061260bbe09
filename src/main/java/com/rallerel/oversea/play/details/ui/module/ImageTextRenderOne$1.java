/*
 * Binds one video entry into a card of a horizontal strip. The card shows an optional corner label
 * on a colored background rounded on two corners, and a playing mark and shadow when the adapter's
 * playingVideoId is non-null and equals the bean's videoId. It also shows the title, with a styled
 * local-video badge in front for local videos, an optional description and a cover image. bindUI
 * does not bind directly: it builds a join point from the static part set up in the static
 * initializer and hands the call, with its arguments, to LibTryCatchRuntimeAspect, while the
 * static aroundBody0 method holds the binding steps.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import org.aspectj.lang.JoinPoint;

import com.rallerel.imgo.AppContextHolder;
import common.DensityUtil;
import common.IconTextSpan;
import common.SettingsUtil;
import conversion.BooleanBoxer;
import joinpoint.JoinPointFactory;
import resource.DimenUtil;
import viewholder.BaseViewHolder;

class ImageTextRenderOne$1 extends BaseAdapter<PlayerVideoSubBean> {
    /**
     * Set once by ajc$preClinit when the class is initialized, so it is ready before any bindUI
     * call reads it.
     */
    public static JoinPoint.StaticPart bindUIJoinPoint;
    public final ImageTextRenderOne render;

    /**
     * Static, so the adapter comes in as a parameter and its playingVideoId is read through it
     * rather than through this.
     */
    public static final void ImageTextRenderOne_Adapter_bindUI_aroundBody0(ImageTextRenderOne$1 adapter, BaseViewHolder baseViewHolder, PlayerVideoSubBean bean, int position, JoinPoint joinPoint) {
        // A bound holder is reused by RecyclerView, so both branches set the corner view's
        // visibility explicitly; otherwise a label from a previous item could stay on screen.
        if (bean.cornerLabelStyle == null) {
            baseViewHolder.setVisibility(PlayResources.IdRes.corner, View.GONE);
        } else {
            baseViewHolder.setVisibility(PlayResources.IdRes.corner, View.VISIBLE);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            float r1 = (float) DimenUtil.getDimensionPixelSize(PlayResources.DimenIds.dp_6);
            // GradientDrawable takes radii as x/y pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only the top-right and bottom-left corners are
            // rounded, each by the dp_6 dimension in pixels.
            background.setCornerRadii(new float[]{0.0f, 0.0f, r1, r1, 0.0f, 0.0f, r1, r1});
            String str = bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.color;
            background.setColor(SettingsUtil.parseColor(str, 0));
            baseViewHolder.setBackground(PlayResources.IdRes.corner, background);
            baseViewHolder.setText(PlayResources.IdRes.corner, bean.cornerLabelStyle.font);
        }
        // 显示正在播放标记
        baseViewHolder.setVisibility(PlayResources.IdRes.playing_mark_container, (adapter.playingVideoId == null || !adapter.playingVideoId.equals(bean.videoId)) ? View.GONE : View.VISIBLE);
        // 显示播放遮罩
        baseViewHolder.setVisibility(PlayResources.IdRes.shadow_view, (adapter.playingVideoId == null || !adapter.playingVideoId.equals(bean.videoId)) ? View.GONE : View.VISIBLE);
        // The badge string plus two spaces is put in front of the name, and the span below styles
        // only the badge characters, from index 0 to the badge length, leaving the name itself
        // plain.
        if (PlayerUtil.isLocalVideo(bean.videoId)) {
            String local_text = AppContextHolder.getContext().getString(PlayResources.StringRes.player_local_icon_txt);
            String name = local_text + "  " + bean.name;
            SpannableString spannableString = new SpannableString(name);
            // IconTextSpan gets two colors from PlayResources, the badge text, 10dp converted to
            // pixels and truncated to int, and dip2px(4). INCLUSIVE_EXCLUSIVE makes text inserted
            // at the span's start join it, while text inserted at its end does not.
            spannableString.setSpan(new IconTextSpan(AppContextHolder.getContext(), ContextCompat.getColor(AppContextHolder.getContext(), PlayResources.ColorIds.color_alpha_84_FF4500), ContextCompat.getColor(AppContextHolder.getContext(), PlayResources.ColorIds.color_FF4500), AppContextHolder.getContext().getString(PlayResources.StringRes.player_local_icon_txt), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, AppContextHolder.getContext().getResources().getDisplayMetrics()), 0, DensityUtil.dip2px(AppContextHolder.getContext(), 4f)), 0, AppContextHolder.getContext().getString(PlayResources.StringRes.player_local_icon_txt).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            baseViewHolder.setText(PlayResources.IdRes.video_name, spannableString);
        } else {
            baseViewHolder.setText(PlayResources.IdRes.video_name, bean.name);
        }
        // A null or empty desc sets video_date to GONE, which also removes its space from the
        // layout.
        if (TextUtils.isEmpty(bean.desc)) {
            baseViewHolder.setVisibility(PlayResources.IdRes.video_date, View.GONE);
        } else {
            baseViewHolder.setVisibility(PlayResources.IdRes.video_date, View.VISIBLE);
            baseViewHolder.setText(PlayResources.IdRes.video_date, bean.desc);
        }
        // Options start from ImageLoader.defaultOptions and override only the placeholder and the
        // scale type.
        ImageOptions imageOption = ImageOptions
                .from(ImageLoader.defaultOptions)
                .placeholder(PlayResources.DrawableIds.bg_image_placeholder)
                .scaleType(2)
                .build();
        ImageLoader.loadImage((ImageView) baseViewHolder.getView(PlayResources.IdRes.video_img), bean.image, imageOption, null);
    }

    @Override
    @WithTryCatchRuntime
    public void bindUI(BaseViewHolder baseViewHolder, PlayerVideoSubBean bean, int k) {
        try {
            // The join point records this adapter as both this and target, plus holder, bean and
            // the boxed position.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(bindUIJoinPoint, this, this, new Object[]{baseViewHolder, bean, BooleanBoxer.box(k)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // args lists this, holder, bean, position and join point in the same order as the
            // aroundBody0 parameters.
            Object[] args = {this, baseViewHolder, bean, BooleanBoxer.box(k), joinPoint};
            // bindUI returns void, so whatever excuteWithTryCatch returns is discarded.
            aspect.excuteWithTryCatch(new GridOffsetInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // sneakyThrow never returns, so this throw is never reached; it only lets the method
            // end without a return while passing checked Throwables out unchanged.
            throw sneakyThrow(e);
        }
    }

    public ImageTextRenderOne$1(ImageTextRenderOne imageTextRenderOne) {
        super();
        render = imageTextRenderOne;
    }

    static {
        // Runs during class initialization, before any instance exists to call bindUI.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImageTextRenderOne.java", ImageTextRenderOne$1.class);
        // The signature strings give bindUI's declaring type, parameter types, parameter names
        // (holder, child, pos) and void return for the join point.
        bindUIJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "bindUI", "com.rallerel.oversea.play.details.ui.module.ImageTextRenderOne$1", "com.rallerel.oversea.play.details.ui.base.BaseViewHolder:com.rallerel.oversea.play.entity.PlayerVideoSubBean:int", "holder:child:pos", "", "void"), 67);
    }

    @Override
    public int getLayoutIdsByDisplayType(int displayType) {
        // displayType is ignored; every item inflates item_image_text_style_one_layout.
        return PlayResources.LayoutRes2.item_image_text_style_one_layout;
    }

    @Override
    public String getItemKey(PlayerVideoSubBean item) {
        // Items are keyed by videoId, so two beans with the same videoId produce the same key.
        return item.videoId;
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, leaves unwrapped;
     * the RuntimeException return type exists only so callers can write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
