/*
 * Binds live-room chat entries to rows, using one layout for messages whose uuid matches this
 * device and another for everyone else's. Binding shows either an avatar or a host/level badge
 * depending on displayMode, sets the content text, and switches to the larger background when the
 * measured line would not fit within maxTextWidth. Each public entry point builds an AspectJ join
 * point from a static part prepared at class load and runs an invoker through
 * LibTryCatchRuntimeAspect. The static methods with a Body suffix take the adapter, the same
 * arguments and the join point, and hold the matching logic, reading the shared displayMode and
 * maxTextWidth fields.
 */
package com.rallerel.oversea.live.scene.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.livedetail.HotChatAddInvoker;
import app.livedetail.HotChatBindInvoker;
import app.livedetail.HotChatLoadInvoker;
import app.livedetail.HotChatRefreshInvoker;
import app.scene.aspect.LiveChatSpanUtils;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import aopconversions.ArgConverter;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.CommonAdapter;

import aopfactory.JoinPointFactory;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import liveres.AppResources;

/**
 * 热聊
 */
public class HotChatAdapter extends CommonAdapter<LiveChatDataEntity> {

    public final Context context;
    /**
     * Widest a content line may measure before the row switches background, fixed at construction
     * unless reassigned.
     */
    public float maxTextWidth;
    /**
     * Badge style read on every bind: "1" shows the avatar, "2" shows a host or level badge when
     * the entry qualifies, and any other case hides the level container; starts as "1".
     */
    public String displayMode;

    public HotChatAdapter(@NonNull Context context, @NonNull List<LiveChatDataEntity> data) {
        super(data, LayoutInflater.from(context));
        this.context=context;
        // For example, a 1080 px wide screen and a 200 px dimension give 880 px.
        maxTextWidth = ScreenUtil.getScreenWidth(context) - context.getResources().getDimension(AppResources.Dimens.live_port_barrage_text_width);
        displayMode = "1";
    }

    public void setDisplayMode(String displayMode) {
        // Only stores the mode, with no refresh, so rows change the next time they are bound.
        this.displayMode = displayMode;
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        // Returns its argument unchanged as the layout ID; getItemViewType returns layout resource
        // IDs, so it yields a real layout only when handed such a view type.
        return position;
    }

    public static final int getItemViewTypeBody(HotChatAdapter adapter, int position, JoinPoint joinPoint) {
        // TextUtils.equals treats two nulls as equal, so an entry with no uuid counts as the
        // device's own when the device uuid is also null.
        if (TextUtils.equals(adapter.data.get(position).uuid, DeviceInfo.getUuid())) {
            return AppResources.LayoutIds.item_liveroom_hotchats_cur_user;
        }
        return AppResources.LayoutIds.item_liveroom_hotchats_common_user;
    }

    public static final void setDataBody(HotChatAdapter adapter, List<LiveChatDataEntity> data, JoinPoint joinPoint) {
        // Keeps the caller's list object itself as the backing data, then redraws every row.
        adapter.data = data;
        adapter.notifyDataSetChanged();
    }

    public static final void setUIBody(HotChatAdapter adapter, ViewHelper holder, int itemPosition, LiveChatDataEntity data, List<Object> payLoads, JoinPoint joinPoint) throws Throwable {
        // Mode "1" loads the avatar with a default placeholder and passes VISIBLE for the avatar
        // and level container, GONE for the level text and icon.
        if (TextUtils.equals(adapter.displayMode, "1")) {
            ImageLoader.display((ImageView) holder.findView(AppResources.ViewIds.iv_avatar),data.avatar, AppResources.Drawable2.icon_default_avatar_70);
            holder.setTextColorRes(AppResources.ViewIds.iv_avatar,View.VISIBLE);
            holder.setTextColorRes(AppResources.ViewIds.tv_level,View.GONE);
            holder.setTextColorRes(AppResources.ViewIds.iv_level,View.GONE);
            holder.setTextColorRes(AppResources.ViewIds.rl_level,View.VISIBLE);
        } else if (TextUtils.equals(adapter.displayMode, "2") && (data.level > 0 || data.role == 11)) {
            // Reached only in mode "2" with a positive level or role 11; mode "2" with level 0 and
            // role 5, for example, falls to the last branch, which passes GONE only for rl_level.
            holder.setTextColorRes(AppResources.ViewIds.iv_avatar,View.GONE);
            // Role 11 gets the host logo and no number; other entries get the VIP logo with their
            // level as text.
            if (data.role == 11) {
                holder.setImageRes(AppResources.ViewIds.iv_level, AppResources.Drawable2.icon_live_host_logo);
                holder.setTextColorRes(AppResources.ViewIds.tv_level,View.GONE);
            } else {
                holder.setImageRes(AppResources.ViewIds.iv_level, AppResources.Drawable2.icon_live_vip_logo);
                holder.setText(AppResources.ViewIds.tv_level,String.valueOf(data.level));
                holder.setTextColorRes(AppResources.ViewIds.tv_level,View.VISIBLE);
            }
            holder.setTextColorRes(AppResources.ViewIds.iv_level,View.VISIBLE);
            holder.setTextColorRes(AppResources.ViewIds.rl_level,View.VISIBLE);
        } else {
            holder.setTextColorRes(AppResources.ViewIds.rl_level,View.GONE);
        }
        // Content must be set before the width check below, which measures the TextView's current
        // text.
        holder.setText(AppResources.ViewIds.content, LiveChatSpanUtils.buildByType(adapter.context,data, (TextView) holder.findView(AppResources.ViewIds.content)));
        // Types 2 and 3 reserve extra width in the measurement.
        boolean shouldHssGiftDraw = data.type == 2 || data.type == 3;
        boolean lineExceedWidth = adapter.isNotSingle(holder, AppResources.ViewIds.content, shouldHssGiftDraw);
        // Text that would overflow one line gets the larger background; text that fits keeps the
        // plain one.
        holder.getView().setBackgroundResource(lineExceedWidth? AppResources.Drawable2.shape_live_barrage_land_more_bg : AppResources.Drawable2.shape_live_barrage_land_bg);
        // Lets code holding the row view read back its entry.
        holder.getView().setTag(data);
    }

    public static final boolean isNotSingleBody(HotChatAdapter adapter, ViewHelper holder, int resID, boolean hssGift, JoinPoint joinPoint) {
        TextView contentTv = (TextView) holder.findView(resID);
        Paint paint = contentTv.getPaint();
        paint.setTextSize(paint.getTextSize());
        // Measures the whole text as one unbroken line with the view's own paint, so wrapping is
        // ignored.
        float textLineWidth = paint.measureText(contentTv.getText().toString());
        float spaceWidth = paint.measureText(" ");
        float boundLineWidth = adapter.maxTextWidth;
        if (!TextUtils.isEmpty(adapter.displayMode)) {
            // Applies whenever displayMode is non-empty, which includes the default "1" as well as
            // "2".
            textLineWidth += adapter.context.getResources().getDimension(AppResources.Dimens.live_barrage_avator_width) - spaceWidth;
        }
        if (hssGift) {
            textLineWidth += adapter.context.getResources().getDimension(AppResources.Dimens.live_barrage_avator_width) - spaceWidth;
        }
        // Example: maxTextWidth 880, avatar dimension 60, space 10 and text 780 on a gift row give
        // 780 + 50 + 50 = 880, which is not greater, so the row still counts as one line.
        return (textLineWidth > boundLineWidth);
    }

    /****************************************    aop-begin    *****************************************/
    public static JoinPoint.StaticPart ajc$JPgetItemViewType = null;
    /**
     * Null until the static initializer fills them; each wrapper passes its own part when creating
     * a join point.
     */
    public static JoinPoint.StaticPart ajc$JPsetData = null;
    public static JoinPoint.StaticPart ajc$JPisNotSingle = null;
    public static JoinPoint.StaticPart ajc$JPsetUI = null;

    /**
     * Builds each static part once, describing the wrapped method's modifiers, name, parameter
     * types and names, and return type.
     */
    private static void ajc$JPClinit() {
        JoinPointFactory cas = new JoinPointFactory("HotChatAdapter.java", HotChatAdapter.class);
        ajc$JPsetData = cas.createStaticPart("method-execution", cas.makeMethodSignature("1", "setData", "com.rallerel.oversea.live.scene.detail.adapter.HotChatAdapter", "java.util.List", "datas", "", "void"), 61);
        ajc$JPgetItemViewType = cas.createStaticPart("method-execution", cas.makeMethodSignature("1", "getItemViewType", "com.rallerel.oversea.live.scene.detail.adapter.HotChatAdapter", "int", "position", "", "int"), 73);
        ajc$JPisNotSingle = cas.createStaticPart("method-execution", cas.makeMethodSignature("2", "isNotSingle", "com.rallerel.oversea.live.scene.detail.adapter.HotChatAdapter", "com.rallerel.imgo.widget.CommonViewHolder:int:boolean", "holder:resID:hssGift", "", "boolean"), 101);
        ajc$JPsetUI = cas.createStaticPart("method-execution", cas.makeMethodSignature("1", "setUI", "com.rallerel.oversea.live.scene.detail.adapter.HotChatAdapter", "com.rallerel.imgo.widget.CommonViewHolder:int:com.rallerel.oversea.live.scene.bean.LiveChatDataEntity:java.util.List", "holder:itemPosition:data:payLoads", "", "void"), 121);
    }

    static {
        // Runs at class load, so the static parts are set before any instance method builds a join
        // point.
        ajc$JPClinit();
    }

    @WithTryCatchRuntime
    @Override
    public int getItemViewType(int position) {
        try {
            // Position is boxed because the join point and the invoker carry their arguments as
            // Objects.
            final JoinPoint joinPoint = JoinPointFactory.createJoinPoint(ajc$JPgetItemViewType, this, this, ArgConverter.boxInt(position));
            // The aspect returns an Object, which is unboxed back to the view type.
            Object result = LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotChatLoadInvoker(new Object[]{this, ArgConverter.boxInt(position), joinPoint}).invoke(69648));
            return ArgConverter.unboxInt(result);
        } catch (Throwable throwable) {
            // An override cannot declare Throwable, so the caught throwable is rethrown unchecked
            // rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void setData(@NonNull List<LiveChatDataEntity> data) throws Throwable {
        final JoinPoint joinPoint = JoinPointFactory.createJoinPoint(ajc$JPsetData, this, this, data);
        // Declares throws Throwable, so failures from the aspect propagate without a catch here.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotChatRefreshInvoker(new Object[]{this, data, joinPoint}).invoke(69648));
    }

    @WithTryCatchRuntime
    private boolean isNotSingle(@NonNull ViewHelper holder, int resID, boolean hssGift) throws Throwable {
        final JoinPoint joinPoint = JoinPointFactory.createJoinPointWithArgs(ajc$JPisNotSingle, this, this, new Object[]{holder, ArgConverter.boxInt(resID), ArgConverter.boxBoolean(hssGift)});
        // Receives the same boxed arguments as the join point, plus the adapter and the join
        // point.
        final Object result = LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotChatBindInvoker(new Object[]{this, holder, ArgConverter.boxInt(resID), ArgConverter.boxBoolean(hssGift), joinPoint}).invoke(69648));
        return ArgConverter.unboxBoolean(result);
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(@NonNull ViewHelper holder, int itemPosition, @NonNull LiveChatDataEntity data, @NonNull List<Object> payLoads) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.createJoinPointWithArgs(ajc$JPsetUI, this, this, new Object[]{holder, ArgConverter.boxInt(itemPosition), data, payLoads});
            // No result is needed; any failure is rethrown below.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotChatAddInvoker(new Object[]{this, holder, ArgConverter.boxInt(itemPosition), data, payLoads, joinPoint}).invoke(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged;
        // callers write throw sneakyThrow(...) so the compiler sees the path end.
        throw (T) throwable;
    }
    /****************************************    aop-end    *****************************************/
}
