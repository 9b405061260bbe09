/*
 * Binds each PlayerVideoSubBean into a numbered episode cell. A cell has a corner label, a
 * selected or unselected background and colour, a local-copy mark, and either the episode name or
 * its index as text. bindUI only builds a join point and an argument array and hands a closure to
 * LibTryCatchRuntimeAspect; the view work is in the static bindUIBody. The item type decides both
 * the text and the cell width. The width is applied through
 * NumberEpisodeRender.accessSetItemWidth, which is why the adapter keeps its render.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.details.binding.BindableViewHolder;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.common.DimensionUtil;
import app.res.ResourceIds;
import app.util7.ColorUtils2;
import aopinternal.ArgConverter;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class NumberEpisodeRender$1 extends BaseAdapter<PlayerVideoSubBean> {
    public static JoinPoint.StaticPart bindUIStaticPart;
    /**
     * Set once in the constructor; bindUIBody passes it to NumberEpisodeRender.accessSetItemWidth
     * to resize the episode view.
     */
    public final NumberEpisodeRender render;

    static {
        initStaticParts();
    }

    public NumberEpisodeRender$1(NumberEpisodeRender render) {
        super();
        this.render = render;
    }

    // Builds the static join point of bindUI, which runs through the try-catch aspect.
    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("NumberEpisodeRender.java", NumberEpisodeRender$1.class);
        // "1" equals Modifier.PUBLIC. The three parameter types and names are colon-separated in
        // the same order as bindUI's arguments.
        bindUIStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "bindUI", "com.rallerel.oversea.play.vod.details.ui.module.NumberEpisodeRender$1",
                "com.rallerel.oversea.play.vod.details.ui.base.BaseViewHolder:com.rallerel.oversea.play.report.entity.PlayerVideoSubBean:int",
                "holder:child:pos", "", "void"), 62);
    }

    public static final void bindUIBody(NumberEpisodeRender$1 adapter, BindableViewHolder holder, PlayerVideoSubBean bean, int pos,
            JoinPoint joinPoint) throws Throwable {
        // A null cornerLabelStyle hides the corner. Both branches set visibility so a recycled
        // cell does not keep an earlier item's label.
        if (bean.cornerLabelStyle ==  null){
            holder.setVisibility(ResourceIds.ViewIds.corner,View.GONE);
        }else {
            holder.setVisibility(ResourceIds.ViewIds.corner,View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            // The x/y radius pairs run top-left, top-right, bottom-right, bottom-left, so only the
            // top-right and bottom-left corners are rounded by 6dp.
            drawable.setCornerRadii(new float[]{0, 0, DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6), DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6),
                    0, 0, DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6), DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6)});
            drawable.setColor(ColorUtils2.parseColorOrDefault(bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.color, 0));
            holder.setImageDrawable(ResourceIds.ViewIds.corner,drawable);
            holder.setText(ResourceIds.ViewIds.corner,bean.cornerLabelStyle.font);

        }

        Drawable drawable;
        int color;
        // Selection needs only a non-null focusId equal to videoId. Unlike the image-text adapter,
        // there is no check against "", so a focusId of "" selects a bean whose videoId is "".
        if (adapter.focusId != null && adapter.focusId.equals(bean.videoId)){
            drawable = ContextCompat.getDrawable(holder.itemView.getContext(), ResourceIds.DrawableIds.number_episode_shape_selected);
            color = Color.parseColor("#FF4500");
        }else {
            drawable = ContextCompat.getDrawable(holder.itemView.getContext(), ResourceIds.DrawableIds.number_episode_shape_unselect);
            color = Color.parseColor("#FFFFFF");
        }
        // Both branches supply a drawable and a colour, so a recycled cell never keeps the
        // previous item's selection look.
        holder.setImageDrawable(ResourceIds.ViewIds.episode,drawable);
        holder.setImageColor(ResourceIds.ViewIds.episode,color);
        // The local mark is re-evaluated on each bind from the videoId alone.
        holder.setVisibility(ResourceIds.ViewIds.local_mark, PlayerUtil.isLocalVideo(bean.videoId)? View.VISIBLE : View.GONE);
        int type = bean.type;
        // Types 9, 10 and 11, and types 0 and 8, show the name. Any other type shows videoIndex as
        // text; for example, videoIndex 12 shows "12".
        if (type == 9
                || type == 10
                || type == 11){
            holder.setText(ResourceIds.ViewIds.episode,bean.name);
        }else if (type == 0 || type == 8){
            holder.setText(ResourceIds.ViewIds.episode,bean.name);
        }else {
            holder.setText(ResourceIds.ViewIds.episode,String.valueOf(bean.videoIndex));
        }
        // Types 0, 9, 10 and 11 get -2, ViewGroup.LayoutParams.WRAP_CONTENT. Every other type,
        // type 8 included, gets a fixed 50dp, so a type-8 name is shown in a 50dp cell.
        NumberEpisodeRender.accessSetItemWidth(adapter.render,holder.findView(ResourceIds.ViewIds.episode),type == 0
                || type == 9
                || type == 10
                || type == 11 ? -2 : DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_50));

        TextView corner = (TextView)holder.findView(ResourceIds.ViewIds.corner);
        // The corner label follows the same split: no width limit for the wrapping types and 50dp
        // for the rest. The cast requires a TextView, and a missing corner view is skipped.
        if (corner != null) corner.setMaxWidth(type == 0
                || type == 9
                || type == 10
                || type == 11 ? Integer.MAX_VALUE : DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_50));
    }

    @Override
    public int getLayoutIdsByDisplayType(int type) {
        // Every display type uses the same episode layout.
        return ResourceIds.LayoutIds.item_number_episode_layout;
    }

    @Override
    public String getItemId(PlayerVideoSubBean data) {
        // videoId is the value that focusId is compared with when choosing the selected look.
        return data.videoId;
    }

    @Override
    @WithTryCatchRuntime
    public void bindUI(BindableViewHolder holder, PlayerVideoSubBean bean, int pos) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(bindUIStaticPart, this, this, new Object[]{holder, bean, ArgConverter.boxInt(pos)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array holds the adapter, holder, bean, boxed pos and join point, in bindUIBody's
            // parameter order.
            Object[] args = {this, holder, bean, ArgConverter.boxInt(pos), joinPoint};
            aspect.excuteWithTryCatch(new NumberEpisodeBindUIClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes a checked Throwable out of bindUI unwrapped, although bindUI declares
            // no throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked, erased cast makes any Throwable leave as-is; the RuntimeException return type
     * only allows the throw rethrow(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
