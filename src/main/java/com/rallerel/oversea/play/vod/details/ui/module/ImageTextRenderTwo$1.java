/*
 * Binds each PlayerVideoSubBean into an image-and-text row of a RecyclerView list: a corner label,
 * the title, an optional subtitle and description, the playing marks and a cover image. The public
 * bindUI and the private setItemMargin do not touch views themselves. Each builds a join point and
 * an argument array, then hands a closure to LibTryCatchRuntimeAspect.excuteWithTryCatch. The view
 * work sits in the static bindUIBody and setItemMarginBody, which take the adapter as an explicit
 * first parameter. The focusId inherited from BaseAdapter decides which row shows the playing
 * marks.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.details.binding.BindableViewHolder;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.common.DimensionUtil;
import app.res.ResourceIds;
import app.util7.ColorUtils2;
import app.util7.StringUtils2;
import aopinternal.ArgConverter;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class ImageTextRenderTwo$1 extends BaseAdapter<PlayerVideoSubBean> {
    /**
     * These static parts are filled once by initStaticParts from the static initializer and then
     * reused by every bindUI and setItemMargin call.
     */
    public static JoinPoint.StaticPart bindUIStaticPart;
    public static JoinPoint.StaticPart setItemMarginStaticPart;
    public final ImageTextRenderTwo render;

    static {
        initStaticParts();
    }

    public ImageTextRenderTwo$1(ImageTextRenderTwo render) {
        super();
        this.render = render;
    }

    // Builds the static join points of the methods run through the try-catch aspect.
    private static void initStaticParts() {
        // Each signature is given as strings: modifiers, name, declaring type, colon-separated
        // parameter types and names, exceptions and return type. "1" and "2" equal the
        // java.lang.reflect.Modifier values for public and private, matching how bindUI and
        // setItemMargin are declared.
        JoinPointFactory factory = new JoinPointFactory("ImageTextRenderTwo.java", ImageTextRenderTwo$1.class);
        bindUIStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "bindUI", "com.rallerel.oversea.play.vod.details.ui.module.ImageTextRenderTwo$1",
                "com.rallerel.oversea.play.vod.details.ui.base.BaseViewHolder:com.rallerel.oversea.play.report.entity.PlayerVideoSubBean:int",
                "holder:child:pos", "", "void"), 55);
        setItemMarginStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setItemMargin", "com.rallerel.oversea.play.vod.details.ui.module.ImageTextRenderTwo$1",
                "com.rallerel.oversea.play.vod.details.ui.base.BaseViewHolder", "holder", "", "void"), 105);
    }

    /**
     * Unlike bindUI, this method has no catch-and-rethrow, so it declares throws Throwable and
     * passes anything from excuteWithTryCatch on to its caller, bindUIBody.
     */
    @WithTryCatchRuntime
    private void setItemMargin(BindableViewHolder holder) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(ImageTextRenderTwo$1.setItemMarginStaticPart, this, this, holder);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, holder, joinPoint};
        aspect.excuteWithTryCatch(new ImageTextItemMarginClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static final void bindUIBody(ImageTextRenderTwo$1 adapter, BindableViewHolder holder, PlayerVideoSubBean child, int pos,
            JoinPoint joinPoint) throws Throwable {
        // Margins are set first on every bind; their values are fixed, so rebinding a recycled
        // view always gives the same margins.
        adapter.setItemMargin(holder);
        // A null cornerLabelStyle hides the corner view. Both branches set visibility because a
        // recycled view may still show the label of an earlier item.
        if (child.cornerLabelStyle ==  null){
            holder.setVisibility(ResourceIds.ViewIds.corner,View.GONE);
        }else {
            holder.setVisibility(ResourceIds.ViewIds.corner,View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            // The eight values are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top-right and bottom-left corners get the 6dp
            // rounding.
            drawable.setCornerRadii(new float[]{0, 0, DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6), DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6),
                    0, 0, DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6), DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6)});
            // 0 is passed as the fallback colour; as an ARGB int it is fully transparent.
            drawable.setColor(ColorUtils2.parseColorOrDefault(child.cornerLabelStyle == null ? "" : child.cornerLabelStyle.color, 0));
            holder.setImageDrawable(ResourceIds.ViewIds.corner,drawable);
            holder.setText(ResourceIds.ViewIds.corner,child.cornerLabelStyle.font);

        }
        holder.setText(ResourceIds.ViewIds.video_name,child.name);
        // The subtitle view is hidden when ntitle is empty and is otherwise made visible again, so
        // a recycled row does not keep a stale state.
        if (StringUtils2.isEmptyText(child.ntitle)){
            holder.setVisibility(ResourceIds.ViewIds.video_sub_name,View.GONE);
        }else {
            holder.setVisibility(ResourceIds.ViewIds.video_sub_name,View.VISIBLE);
            holder.setText(ResourceIds.ViewIds.video_sub_name,child.ntitle);
        }
        // TextUtils.isEmpty counts only null and "" as empty, so a desc of "  " still shows the
        // date view with blank text.
        if (TextUtils.isEmpty(child.desc)){
            holder.setVisibility(ResourceIds.ViewIds.video_date,View.GONE);
        }else {
            holder.setText(ResourceIds.ViewIds.video_date,child.desc);
            holder.setVisibility(ResourceIds.ViewIds.video_date,View.VISIBLE);
        }

        // The playing mark and the shadow share one condition: focusId must be non-null, not "",
        // and equal to videoId. With a focusId of "", every row hides both, even a row whose
        // videoId is also "".
        holder.setVisibility(ResourceIds.ViewIds.playing_mark_container,adapter.focusId != null && !adapter.focusId.equals("") && adapter.focusId.equals(child.videoId)? View.VISIBLE : View.GONE);
        holder.setVisibility(ResourceIds.ViewIds.shadow_view,adapter.focusId != null && !adapter.focusId.equals("") && adapter.focusId.equals(child.videoId)? View.VISIBLE : View.GONE);
        // A new options object is built on each bind from the loader defaults, adding a
        // placeholder and two retries.
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .withPlaceholderResId(ResourceIds.DrawableIds.bg_image_placeholder)
                .withRetryCount(2)
                .build();
        // The cast requires video_img to be an ImageView in the item layout; any other view type
        // throws ClassCastException.
        ImageView imageView = (ImageView) holder.findView(ResourceIds.ViewIds.video_img);
        ImageLoader.load(imageView,child.image,options,null);
    }

    public static final void setItemMarginBody(ImageTextRenderTwo$1 adapter, BindableViewHolder holder, JoinPoint joinPoint) {
        // The cast requires the item view to carry RecyclerView.LayoutParams. Only the left and
        // bottom margins change; the top and right margins keep whatever they held.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.leftMargin = DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_20);
        layoutParams.bottomMargin = DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_8);
        // Setting the params back makes the view request a new layout with the changed margins.
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutIdsByDisplayType(int type) {
        // Every display type maps to this same item layout.
        return ResourceIds.LayoutIds.item_image_text_style_two_layout;
    }

    @Override
    public String getItemId(PlayerVideoSubBean data) {
        // videoId is also the value that focusId is compared with in bindUIBody.
        return data.videoId;
    }

    @Override
    @WithTryCatchRuntime
    public void bindUI(BindableViewHolder holder, PlayerVideoSubBean child, int pos) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(bindUIStaticPart, this, this, new Object[]{holder, child, ArgConverter.boxInt(pos)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order, adapter first and joinPoint last, matches the parameter order of
            // bindUIBody.
            Object[] args = {this, holder, child, ArgConverter.boxInt(pos), joinPoint};
            aspect.excuteWithTryCatch(new ImageTextBindUIClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the aspect escape, even though bindUI declares
            // no throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the given throwable unchanged. The cast to T is unchecked and erased, so checked
     * exceptions leave without being wrapped. The RuntimeException return type only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
